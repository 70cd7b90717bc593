/*
 * Shows the order centre as two segments, each a ViewPager of five OrderListFragment pages with a
 * MagicIndicator title strip above it. initView binds the views, builds both pagers, links each
 * strip to its pager, then shows the segment chosen by the "type" extra and jumps to the
 * "tabIndex" page. The segment buttons call changeSegment, which only swaps which of ll_online and
 * ll_offline is visible, so each pager keeps its own current page while hidden. Clicks reach
 * onClick through OrderListActivity_ViewBinding.
 */
package com.mivalor.shopping.ui.order.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.base.BaseFragment;
import com.mivalor.shopping.common.base.TabPagerAdapter;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.view.ScaleTransitionPagerTitleView;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.ui.order.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class OrderListActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {
    /**
     * Tab titles for the online pager (CHANNELS1) and the offline pager (CHANNELS2); their lengths
     * set how many fragments initViewPager creates for each pager.
     */
    private static final String[] CHANNELS1 = new String[]{"全部", "待付款", "待发货", "待收货", "已完成"};
    private static final String[] CHANNELS2 = new String[]{"全部", "待推荐", "待使用", "已完成", "已取消"};
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_offline)
    TextView tv_offline;
    @BindView(R.id.ll_online)
    LinearLayout ll_online;
    @BindView(R.id.ll_offline)
    LinearLayout ll_offline;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator1;
    @BindView(R.id.viewPager1)
    ViewPager viewPager1;
    @BindView(R.id.magic_indicator2)
    MagicIndicator magicIndicator2;
    @BindView(R.id.viewPager2)
    ViewPager viewPager2;
    /**
     * type selects the segment: 0 is online and any value above 0 is offline. tabIndex is the page
     * to open in that segment; 0 leaves the first page.
     */
    private int type = 0;
    private int tabIndex = 0;//是否跳转到某个指定的分页

    private List<String> onlineTitles = Arrays.asList(CHANNELS1);
    private List<String> offlineTitles = Arrays.asList(CHANNELS2);

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            type = extras.getInt("type");
            tabIndex = extras.getInt("tabIndex");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding must come first, because every later step reads the bound views.
        ButterKnife.bind(this);
        tv_title.setText("订单中心");
        initViewPager();
        initMagicIndicator();
        // The jumps run after the adapters are set, because a ViewPager without an adapter ignores
        // setCurrentItem. Example: type 1 and tabIndex 2 show ll_offline and move viewPager2 to
        // its third page. A tabIndex of 0 needs no call because pages start at 0.
        changeSegment(type);
        if (type > 0) {
            if (tabIndex > 0) viewPager2.setCurrentItem(tabIndex);
        } else {
            if (tabIndex > 0) viewPager1.setCurrentItem(tabIndex);
        }
    }

    private void initViewPager() {
        // One fragment is made per title. The first constructor argument is 0 for the online pager
        // and 1 for the offline pager, and the second is the tab position. Both adapters share the
        // activity's support fragment manager.
        List<BaseFragment> mFragments1 = new ArrayList<>();
        List<BaseFragment> mFragments2 = new ArrayList<>();

        for (int i = 0; i < onlineTitles.size(); i++) {
            mFragments1.add(new OrderListFragment(0, i));
        }
        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragments1);
        viewPager1.setAdapter(mAdapter);

        for (int i = 0; i < offlineTitles.size(); i++) {
            mFragments2.add(new OrderListFragment(1, i));
        }
        TabPagerAdapter mAdapter1 = new TabPagerAdapter(getSupportFragmentManager(), mFragments2);
        viewPager2.setAdapter(mAdapter1);
    }

    private void initMagicIndicator() {
        // getIndicator returns null, so no indicator line is drawn. The selected tab is marked
        // only by its title turning from black to #C82700. Clicking a title moves the paired pager
        // to that index.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return onlineTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(onlineTitles.get(index));
                titleView.setTextSize(15);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setPadding(25, 0, 25, 0);
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#C82700"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager1.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator1.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the strip, so
        // swiping keeps the highlighted title in step with the page.
        ViewPagerHelper.bind(magicIndicator1, viewPager1);

        CommonNavigator commonNavigator1 = new CommonNavigator(mContext);
        // Same setup for the offline strip, with titles taken from offlineTitles and clicks
        // driving viewPager2.
        commonNavigator1.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return onlineTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(offlineTitles.get(index));
                titleView.setTextSize(15);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setPadding(25, 0, 25, 0);
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#C82700"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager2.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator2.setNavigator(commonNavigator1);
        ViewPagerHelper.bind(magicIndicator2, viewPager2);
    }

    @Override
    public void initPresenter() {
        // Hands this activity, as the view, and mModel to the presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_online, R.id.tv_offline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_online:
                changeSegment(0);
                break;
            case R.id.tv_offline:
                changeSegment(1);
                break;
        }
    }

    /**
     * Any i above 0 selects offline, otherwise online. The selected button gets the bg_red_13
     * background and white text, and the other gets a transparent background and black text. Only
     * the chosen layout stays visible; GONE also takes the hidden one out of the layout.
     */
    private void changeSegment(int i) {
        if (i > 0) {
            tv_online.setBackgroundResource(R.color.transparen);
            tv_offline.setBackgroundResource(R.drawable.bg_red_13);
            tv_online.setTextColor(Color.parseColor("#000000"));
            tv_offline.setTextColor(Color.parseColor("#FFFFFF"));
            ll_offline.setVisibility(View.VISIBLE);
            ll_online.setVisibility(View.GONE);
        } else {
            tv_offline.setBackgroundResource(R.color.transparen);
            tv_online.setBackgroundResource(R.drawable.bg_red_13);
            tv_offline.setTextColor(Color.parseColor("#000000"));
            tv_online.setTextColor(Color.parseColor("#FFFFFF"));
            ll_online.setVisibility(View.VISIBLE);
            ll_offline.setVisibility(View.GONE);
        }
    }

    @Override
    public void resultInfo(Object entity) {
    }

    @Override
    public void resultInfo(Object entity, String from) {
    }

    @Override
    public void fail(Object entity) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

}
