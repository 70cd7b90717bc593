/*
 * Shows a two-pane category browser: a left list of first-level categories and a right list of the
 * second-level entries for whichever left item is chosen. initView binds the views and builds both
 * adapters, then asks the presenter for the first-level list and the ad, plus the recommended list
 * when no category name came in the extras. Each reply comes back through resultInfo keyed by a
 * type string, which fills leftBeans or rightBeans and refreshes the matching adapter. Tapping a
 * left item moves the selection and requests the right-pane data for that item's code.
 */
package com.mivalor.shopping.ui.goods.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.goods.adapter.ClassLeftAdapter;
import com.mivalor.shopping.ui.goods.adapter.ClassRightAdapter;
import com.mivalor.shopping.ui.goods.bean.GoodsClassBean;
import com.mivalor.shopping.ui.goods.bean.SecondClassBean;
import com.mivalor.shopping.ui.home.activity.SearchActivity;
import com.mivalor.shopping.ui.home.bean.BannerBean;
import com.mivalor.shopping.utils.LogicUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_left)
    SwipeMenuRecyclerView rv_left;

    @BindView(R.id.rv_right)
    SwipeMenuRecyclerView rv_right;

    private ClassLeftAdapter leftAdapter;
    private ClassRightAdapter rightAdapter;

    /**
     * Both lists are handed to the adapters in initRv and afterwards only cleared or added to,
     * each change followed by notifyDataSetChanged.
     */
    private List<GoodsClassBean> leftBeans = new ArrayList<>();
    private List<SecondClassBean> rightBeans = new ArrayList<>();
    /**
     * The chosen left item: set to the recommended entry when the first-level list arrives and to
     * the tapped item on each click.
     */
    private GoodsClassBean classBean;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    /**
     * First banner of the "getAd" reply; stays null until a reply with at least one entry arrives,
     * and is what an ad tap passes to the redirect helper.
     */
    private BannerBean adBean;

    @BindView(R.id.class_null)
    LinearLayout class_null;

    /**
     * Category name from the "name" extra; when set, the first-level reply selects the item with
     * exactly that name and loads its second level, and the recommended list is not requested at
     * start.
     */
    private String defaultClass;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            defaultClass = extras.getString("name");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_class;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        tv_title.setText("分类");

        // initRv runs before loadData so both adapters exist before any reply calls
        // notifyDataSetChanged on them.
        initRv();
        loadData();
        tv_tip.setText(LogicUtils.getInstance().getSearchTip());
        // The reply comes back in resultInfo with type "getAd".
        mPresenter.getAd(mContext, "003");
    }

    private void loadData() {
        // Without a preset name the recommended entry starts selected, so its right-pane list is
        // fetched now; with a name, the right pane is filled once the first-level reply finds the
        // match.
        if (defaultClass == null)
            mPresenter.recommendClassList(mContext);
        mPresenter.firstClassList(mContext);
    }

    private void initRv() {
        leftAdapter = new ClassLeftAdapter(mContext, leftBeans, R.layout.item_class_left);
        rv_left.setLayoutManager(new LinearLayoutManager(mContext));
        rv_left.setAdapter(leftAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rightAdapter = new ClassRightAdapter(mContext, rightBeans, R.layout.item_class_right);
        rv_right.setLayoutManager(manager);
        rv_right.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object t, int position) {
                // Clears every flag and then sets only the tapped one, so exactly one left item is
                // marked; every bean also gets selectIndex equal to the position, e.g. tapping the
                // third row stores 2 in all of them.
                for (GoodsClassBean bean : leftBeans) {
                    bean.setSelected(false);
                }
                leftBeans.get(position).setSelected(true);
                classBean = leftBeans.get(position);
                for (GoodsClassBean bean : leftBeans) {
                    bean.setSelectIndex(position);
                }
                // A full refresh is used because the flags and selectIndex of every row changed,
                // not only the two rows whose selection moved.
                leftAdapter.notifyDataSetChanged();

                // "-1" marks the "recommended for you" entry
                if (classBean.getL1_code().equals("-1"))
                    mPresenter.recommendClassList(mContext);
                else
                    mPresenter.secondClassList(mContext, classBean.getL1_code());
            }

            @Override
            public void onItemLongClick(View v, Object t, int position) {

            }
        });

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.rl_search, R.id.iv_ad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search:
                ActivityUtils.startActivity(mContext, SearchActivity.class);
                break;
            case R.id.iv_ad:
                // adBean is only set once an ad reply with entries has arrived.
                LogicUtils.handleRedirect(mContext, adBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void resultInfo(Object result, String type) {
        switch (type) {
            case "firstClassList":
                ResponseBean<List<GoodsClassBean>> firstClassResponse = (ResponseBean<List<GoodsClassBean>>) result;
                List<GoodsClassBean> response = firstClassResponse.getResult();
                // A synthetic first entry with code "-1" goes ahead of the server list, so server
                // item i sits at adapter position i + 1; e.g. a match at response index 2 stores
                // selectIndex 3.
                GoodsClassBean classBean = new GoodsClassBean();
                classBean.setName("为你推荐");
                classBean.setL1_code("-1");
                // Names are compared exactly, and the second level is requested for each match;
                // the synthetic entry stays unselected in this branch.
                if (defaultClass != null) {
                    for (int i = 0, j = response.size(); i < j; i++) {
                        GoodsClassBean bean = response.get(i);
                        if (bean.getName().equals(defaultClass)) {
                            bean.setSelected(true);
                            bean.setSelectIndex(i + 1);
                            mPresenter.secondClassList(mContext, bean.getL1_code());
                        }
                    }
                } else {
                    // Without a preset name the synthetic entry at position 0 is the selected one,
                    // matching the recommended request made in loadData.
                    classBean.setSelectIndex(0);
                    classBean.setSelected(true);
                }
                this.classBean = classBean;
                leftBeans.add(classBean);
                leftBeans.addAll(response);
                leftAdapter.notifyDataSetChanged();
                break;
            // Second-level and recommended replies share one shape and replace the whole right
            // list.
            case "secondClassList":
            case "recommendClassList":
                ResponseBean<List<SecondClassBean>> classResponse = (ResponseBean<List<SecondClassBean>>) result;
                rightBeans.clear();
                rightBeans.addAll(classResponse.getResult());
                // An empty reply shows the class_null placeholder; any entries hide it again.
                if (rightBeans.size() < 1) {
                    class_null.setVisibility(View.VISIBLE);
                } else {
                    class_null.setVisibility(View.GONE);
                }
                rightAdapter.notifyDataSetChanged();

                break;
            case "getAd":
                ResponseBean<List<BannerBean>> adResponse = (ResponseBean<List<BannerBean>>) result;
                // Only the first banner is used; an empty list leaves adBean and iv_ad untouched.
                if (adResponse.getResult().size() > 0) {
                    adBean = adResponse.getResult().get(0);
                    iv_ad.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(adBean.getImage_url()).into(iv_ad);
                }
                break;
        }
    }

    /**
     * Replies without a type string and failed requests are ignored, so the lists keep whatever
     * they last showed.
     */
    @Override
    public void resultInfo(Object result) {

    }

    @Override
    public void fail(Object result) {

    }
}
