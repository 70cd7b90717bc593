/*
 * Top-level video page: a tab strip over a ViewPager, with one waterfall list per tab. initView
 * binds the views, sets the title, hides the back button and asks the presenter for the tabs. When
 * resultInfo gets the "videoTabs" result, it stores the tabs and only then builds the indicator
 * and the pages, since both read the tabs list. Tapping a title or swiping the pager keeps the two
 * in step.
 */
package com.mivalor.shopping.ui.video.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseFragment;
import com.mivalor.shopping.common.base.TabPagerAdapter;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.view.ScaleTransitionPagerTitleView;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.video.bean.VideoTabBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class VideoPagerFragment extends BaseFragment<RMainPresenter, RMainModel> implements IMainView {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Null until the "videoTabs" result arrives; every reader of it runs after that point.
     */
    private List<VideoTabBean> tabs;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_video_pager;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        // Views must be bound before the title and back button are touched below.
        ButterKnife.bind(this, rootView);

        tv_title.setText("看看");
        iv_back.setVisibility(View.GONE);

        // The reply is handled in resultInfo under the id "videoTabs".
        mPresenter.videoTabs(mContext);

    }

    // one waterfall page per video tab
    private void initViewPager(){
        List<BaseFragment> frags = new ArrayList<>();
        for(int i = 0;i<tabs.size();i++){
            // Each page gets its tab's value, which that page sends as the type of its list
            // requests.
            frags.add(new VideoWaterFallFragment(tabs.get(i).getValue()));
        }
        // Uses the child fragment manager, since the pages live inside this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags);
        viewPager.setAdapter(adapter);
    }

    private void initMagicIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // The title text is the tab's label, while the value goes to the page instead.
                simplePagerTitleView.setText(tabs.get(index).getLabel());
                simplePagerTitleView.setTextSize(16);
                int pad = 25;
                simplePagerTitleView.setPadding(pad, 0, pad, 0);
                // Normal and selected colors are the same, so color alone does not mark the chosen
                // tab; the line indicator does.
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab position captured when the title view is made. It
                        // matches the page index because both lists are built from tabs in the
                        // same order.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 24dp width set next, rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setYOffset(UIUtil.dip2px(context, 8));
                indicator.setColors(Color.parseColor("#C72E29"));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and line position following the pager's scrolls and page
        // changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void resultInfo(Object object, String methodNameId) {
        switch (methodNameId){
            case "videoTabs":
                ResponseBean bean = (ResponseBean) object;
                // Unchecked cast; a result that is not a list of VideoTabBean fails only when its
                // elements are read.
                tabs = (List<VideoTabBean>) bean.getResult();

                // Both builders read tabs, so tabs must be assigned first.
                initMagicIndicator();
                initViewPager();

                break;
            default:
                break;
        }
    }

    @Override
    public void resultInfo(Object object) {

    }

    /**
     * Nothing is done on failure; the tab strip and pager are only built after a successful tab
     * result.
     */
    @Override
    public void fail(Object object) {

    }
}
