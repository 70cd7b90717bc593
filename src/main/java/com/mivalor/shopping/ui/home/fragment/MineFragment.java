/*
 * Shows the user's own page: a header with avatar, nickname, id and role tags, wallet figures,
 * three grids of menu shortcuts, an ad image and a two-column list of recommended goods. initView
 * binds the views, builds the adapters and requests the ad. onResume and onHiddenChanged then
 * choose which block to show by login state and ask the presenter for profile and goods data.
 * Presenter results come back through resultInfo keyed by a tag string, and the profile result
 * fills the header and then triggers the wallet request. Many taps check login first and show the
 * login prompt instead of navigating when the user is signed out.
 */
package com.mivalor.shopping.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseFragment;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.JZUtils;
import com.mivalor.shopping.common.utils.SPUtils;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.goods.bean.MerchantInfoBean;
import com.mivalor.shopping.ui.home.bean.BannerBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.mine.activity.BrowseHistoryActivity;
import com.mivalor.shopping.ui.mine.activity.GoodsCollectActivity;
import com.mivalor.shopping.ui.mine.activity.MineCodeActivity;
import com.mivalor.shopping.ui.mine.activity.MineInfoActivity;
import com.mivalor.shopping.ui.mine.activity.SettingActivity;
import com.mivalor.shopping.ui.mine.adapter.LikeGoodsAdapter;
import com.mivalor.shopping.ui.mine.adapter.MineMenuAdapter;
import com.mivalor.shopping.ui.mine.bean.MineInfoBean;
import com.mivalor.shopping.ui.mine.bean.MineMenuBean;
import com.mivalor.shopping.ui.mine.bean.MineWalletBean;
import com.mivalor.shopping.utils.LogicUtils;
import com.mivalor.shopping.utils.LoginUtils;
import com.mivalor.shopping.utils.TimUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * mPresenter, mModel, mContext and rootView come from BaseFragment; the IMainView callbacks below
 * receive the presenter's results.
 */
public class MineFragment extends BaseFragment<RMainPresenter, RMainModel> implements IMainView {

    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tag_tz)
    TextView tag_tz;
    @BindView(R.id.tag_dr)
    TextView tag_dr;
    @BindView(R.id.tag_zb)
    TextView tag_zb;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_views)
    TextView tv_views;
    @BindView(R.id.rv_order)
    SwipeMenuRecyclerView rv_order;
    @BindView(R.id.rv_video)
    SwipeMenuRecyclerView rv_video;
    @BindView(R.id.rv_services)
    SwipeMenuRecyclerView rv_services;
    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView rv_list;

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_points)
    TextView tv_points;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.ns_main)
    NestedScrollView ns_main;
    @BindView(R.id.iv_top_head)
    RoundedImageView iv_top_head;

    /**
     * Each label array is wrapped by Arrays.asList into a fixed-size list backed by the array.
     * Label order fixes the positions that the click listeners below switch on, so moving a label
     * means changing the matching case.
     */
    private static final String[] CHANNEL1 = {"待付款", "待发货", "待收货", "待评价", "退款/售后"};
    private List<String> list1 = Arrays.asList(CHANNEL1);

    private static final String[] CHANNEL2 = {"作品", "草稿", "关注", "收藏", "粉丝"};
    private List<String> list2 = Arrays.asList(CHANNEL2);

    private static final String[] CHANNEL3 = {"团长", "达人", "主播", "加入我们"};
    private List<String> list3 = Arrays.asList(CHANNEL3);

    private LikeGoodsAdapter goodsAdapter;
    private MineMenuAdapter orderAdapter;
    private MineMenuAdapter videoAdapter;
    private MineMenuAdapter serviceAdapter;
    private List<MineMenuBean> orderBeans;
    private List<MineMenuBean> videoBeans;
    private List<MineMenuBean> serviceBeans;
    /**
     * Null until the first "mineInfo" result arrives; the ll_id tap checks for that, while
     * setTopUI assumes it is set.
     */
    private MineInfoBean infoBean;
    /**
     * Holds the first banner of the latest non-empty "getAd" result and stays null until one
     * arrives.
     */
    private BannerBean adBean;
    private List<HomeGoodBean> listGoods = new ArrayList<>();

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Views must be bound before initRv, which uses the bound recycler views; the ad requested
        // here is requested again on every onResume.
        ButterKnife.bind(this, rootView);

        initRv();

        mPresenter.getAd(mContext, "001");
    }

    private void initRv() {
        // The three menu grids share one item layout and differ only in labels and column count.
        // Their columns are 5, 5 and 4, matching the label counts, so each grid fills a single
        // row.
        orderAdapter = new MineMenuAdapter(mContext, list1, R.layout.item_mine_menu);
        videoAdapter = new MineMenuAdapter(mContext, list2, R.layout.item_mine_menu);
        serviceAdapter = new MineMenuAdapter(mContext, list3, R.layout.item_mine_menu);
        goodsAdapter = new LikeGoodsAdapter(mContext, listGoods, R.layout.item_like_goods);

        //我的订单过滤
        rv_order.setLayoutManager(new GridLayoutManager(mContext, 5));
        rv_order.setAdapter(orderAdapter);

        //我的视频过滤
        rv_video.setLayoutManager(new GridLayoutManager(mContext, 5));
        rv_video.setAdapter(videoAdapter);

        //我的专属过滤
        rv_services.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_services.setAdapter(serviceAdapter);

        //猜你喜欢
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_list.setAdapter(goodsAdapter);

        orderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object bean, int position) {
                if (!LoginUtils.isLogin(mContext)) {
                    LoginUtils.showLogin(mContext);
                    return;
                }
                // Position 3 opens the review page. Every other position opens the order list with
                // type = position + 1, so the first entry sends type=1 and the fifth sends type=5.
                if (position == 3) {
                    WebUtils.openWeb(mContext, WebConstants.WEB_ORDER_EVALUATES);
                } else
                    WebUtils.openWeb(mContext, WebConstants.WEB_ORDER_LIST + "?type=" + (position + 1));
            }

            @Override
            public void onItemLongClick(View view, Object bean, int position) {

            }
        });

        videoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object bean, int position) {
                // Positions 0, 1 and 3 open the video list with type 0, 1 and 2. Positions 2 and 4
                // open the fans page with type 0 and 1. Unlike the order grid, this grid does no
                // login check.
                switch (position) {
                    case 0:
                        WebUtils.openWeb(mContext, WebConstants.WEB_VIDEO_LIST + "?type=0");
                        break;
                    case 1:
                        WebUtils.openWeb(mContext, WebConstants.WEB_VIDEO_LIST + "?type=1");
                        break;
                    case 2:
                        WebUtils.openWeb(mContext, WebConstants.WEB_VIDEO_FANS + "?type=0");
                        break;
                    case 3:
                        WebUtils.openWeb(mContext, WebConstants.WEB_VIDEO_LIST + "?type=2");
                        break;
                    case 4:
                        WebUtils.openWeb(mContext, WebConstants.WEB_VIDEO_FANS + "?type=1");
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, Object bean, int position) {

            }
        });

        serviceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object bean, int position) {
                // Only positions 0 to 2 have a case, so a tap on position 3, the fourth label,
                // matches none and does nothing.
                switch (position) {
                    case 0:
                        WebUtils.openWeb(mContext, WebConstants.WEB_TEAM_LEADER);
                        break;
                    case 1:
                        WebUtils.openWeb(mContext, WebConstants.WEB_DAREN);
                        break;
                    case 2:
                        WebUtils.openWeb(mContext, WebConstants.WEB_VIDEO_ANCHOR);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, Object bean, int position) {

            }
        });

        goodsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object bean, int position) {
                // The item is read from the adapter's current data, not from bean.
                ActivityUtils.startActivityForSerializable(mContext, Constants.intentKey, goodsAdapter.getData().get(position), GoodsDetailActivity.class);
            }

            @Override
            public void onItemLongClick(View view, Object bean, int position) {

            }
        });

        ns_main.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is passed through JZUtils.getDipWithPx before the thresholds apply. The
                // small top avatar stays invisible up to 20, then fades in linearly over the next
                // 120 and stays opaque. For example, newY 80 gives (80 - 20) / 120 = 0.5, and newY
                // 200 gives 1.5, which is clamped to 1.
                int newY = JZUtils.getDipWithPx(mContext, scrollY);
                if (newY > 20) {
                    // The cast to float comes before the division; integer division would turn
                    // every value below 1 into 0.
                    float alpha = (float) (newY - 20) / 120;
                    if (alpha > 1) {
                        alpha = 1.0f;
                    }
                    iv_top_head.setAlpha(alpha);
                } else
                    iv_top_head.setAlpha(0.0f);

            }
        });
    }

    /**
     * Called only from the "mineInfo" branch of resultInfo, after infoBean is assigned, and it
     * reads infoBean and its roles without null checks. Both avatars load the same URL and fall
     * back to avatar_default when loading fails. Each tag gets bg_red_3 when its flag is true and
     * bg_d2_3 otherwise. tag_tz and tag_dr both follow isIs_daren, and tag_zb follows isIs_zhubo.
     */
    private void setTopUI() {
        tv_nick.setText(infoBean.getNick_name());
        tv_id.setText("ID:" + infoBean.getMember_code());
        Glide.with(mContext).load(infoBean.getAvatar_url()).apply(new RequestOptions()
                .error(R.mipmap.avatar_default))
                .into(iv_head);

        Glide.with(mContext).load(infoBean.getAvatar_url()).apply(new RequestOptions()
                .error(R.mipmap.avatar_default))
                .into(iv_top_head);

        if (infoBean.getRoles().isIs_daren())
            tag_tz.setBackgroundResource(R.drawable.bg_red_3);
        else
            tag_tz.setBackgroundResource(R.drawable.bg_d2_3);

        if (infoBean.getRoles().isIs_daren())
            tag_dr.setBackgroundResource(R.drawable.bg_red_3);
        else
            tag_dr.setBackgroundResource(R.drawable.bg_d2_3);

        if (infoBean.getRoles().isIs_zhubo())
            tag_zb.setBackgroundResource(R.drawable.bg_red_3);
        else
            tag_zb.setBackgroundResource(R.drawable.bg_d2_3);

        tv_collect.setText(infoBean.getCollect());
        tv_views.setText(infoBean.getView());
    }

    @Override
    @OnClick({R.id.iv_message, R.id.iv_setting, R.id.iv_head, R.id.ll_balance, R.id.ll_money, R.id.ll_wallet_all
            , R.id.tv_login, R.id.ll_id, R.id.ll_order_all, R.id.iv_code, R.id.ll_mine_collect, R.id.ll_mine_history,
            R.id.iv_ad, R.id.cs_code, R.id.iv_top_head})
    public void onClick(View view) {
        // Branches on the clicked view's id. The message and settings icons both open
        // SettingActivity, and both avatars open MineInfoActivity. Each login-gated branch returns
        // right after showing the login prompt, so nothing else runs for that tap.
        switch (view.getId()) {
            case R.id.iv_message:
            case R.id.iv_setting:
                ActivityUtils.startActivity(mContext, SettingActivity.class);
                break;
            case R.id.iv_head:
            case R.id.iv_top_head:
                if (!LoginUtils.isLogin(mContext)) {
                    LoginUtils.showLogin(mContext);
                    return;
                }
                ActivityUtils.startActivity(mContext, MineInfoActivity.class);
                break;
            case R.id.ll_balance:
                if (!LoginUtils.isLogin(mContext)) {
                    LoginUtils.showLogin(mContext);
                    return;
                }
                WebUtils.openWeb(mContext, WebConstants.WEB_WALLET_BALANCE);
                break;
            case R.id.ll_money:
                if (!LoginUtils.isLogin(mContext)) {
                    LoginUtils.showLogin(mContext);
                    return;
                }
                WebUtils.openWeb(mContext, WebConstants.WEB_YT_MONEY);
                break;
            case R.id.ll_wallet_all:
                if (!LoginUtils.isLogin(mContext)) {
                    LoginUtils.showLogin(mContext);
                    return;
                }
                WebUtils.openWeb(mContext, WebConstants.WEB_WALLET);
                break;
            case R.id.ll_order_all:
                if (!LoginUtils.isLogin(mContext)) {
                    LoginUtils.showLogin(mContext);
                    return;
                }
                WebUtils.openWeb(mContext, WebConstants.WEB_ORDER_LIST);
                break;
            case R.id.tv_login:
                LoginUtils.showLogin(mContext);
                break;
            case R.id.ll_id:
                // Copies the member code only once profile data has loaded; before that the tap
                // does nothing.
                if (infoBean != null) {
                    JZUtils.copyString(mContext, infoBean.getMember_code());
                }
                break;
            case R.id.iv_code:
                if (!LoginUtils.isLogin(mContext)) {
                    LoginUtils.showLogin(mContext);
                    return;
                }
                ActivityUtils.startActivity(mContext, MineCodeActivity.class);
                break;
            case R.id.ll_mine_collect:
                if (!LoginUtils.isLogin(mContext)) {
                    LoginUtils.showLogin(mContext);
                    return;
                }
                ActivityUtils.startActivity(mContext, GoodsCollectActivity.class);
                break;
            case R.id.ll_mine_history:
                if (!LoginUtils.isLogin(mContext)) {
                    LoginUtils.showLogin(mContext);
                    return;
                }
                ActivityUtils.startActivity(mContext, BrowseHistoryActivity.class);
                break;
            // adBean is handed over as it stands, and it is null until a non-empty "getAd" result
            // has arrived.
            case R.id.iv_ad:
                LogicUtils.handleRedirect(mContext, adBean);
                break;
            case R.id.cs_code:
                if (!LoginUtils.isLogin(mContext)) {
                    LoginUtils.showLogin(mContext);
                    return;
                }
                // Sends a fixed merchant id and the userId stored in SPUtils. The reply comes back
                // under the "getMerchantInfo" tag in resultInfo.
                String merchantId = "u-1705557391713";
                String userId = SPUtils.getString(mContext, "userId", "");
                mPresenter.getMerchantInfo(mContext, merchantId, userId);
                break;
        }
    }

    /**
     * Failed requests are ignored here, and views keep whatever they showed before.
     */
    @Override
    public void fail(final Object error) {

    }


    @Override
    public void resultInfo(final Object response) {

    }

    @Override
    public void resultInfo(final Object response, final String tag) {
        // Each tag names the presenter request that produced the response, and the ResponseBean
        // result is cast to the type that request returns. An unknown tag is ignored. "mineInfo"
        // chains the wallet request, so wallet figures refresh only after profile data has loaded.
        switch (tag) {
            case "mineInfo":
                infoBean = (MineInfoBean) ((ResponseBean) response).getResult();
                setTopUI();
                mPresenter.walletInfo(mContext);
                break;
            case "walletInfo":
                ResponseBean bean = (ResponseBean) response;
                tv_balance.setText(((MineWalletBean) bean.getResult()).getBalance());
                tv_points.setText(((MineWalletBean) bean.getResult()).getCoin());
                break;
            case "likeGoods":
                ResponseBean goodsRes = (ResponseBean) response;
                goodsAdapter.setNewData(((List<HomeGoodBean>) (goodsRes.getResult())));
                break;
            case "getAd":
                ResponseBean adRes = (ResponseBean) response;
                // Only the first banner is used; an empty list leaves iv_ad and adBean unchanged.
                if (((List<BannerBean>) (adRes.getResult())).size() > 0) {
                    adBean = ((List<BannerBean>) (adRes.getResult())).get(0);
                    iv_ad.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(adBean.getImage_url()).into(iv_ad);
                }
                break;
            case "getMerchantInfo":
                ResponseBean<MerchantInfoBean> merchantRes = (ResponseBean) response;
                // The chat opens with the merchant id returned in the response, not the one sent
                // in the request.
                String merchantId = merchantRes.getResult().getMerchantId();
                TimUtils.chatWithUserId(mContext, merchantId);
                break;
        }
    }

    @Override
    public void onResume() {
//        可见时调用
        super.onResume();
        // When signed in, the profile request later overwrites the header. When signed out, the
        // avatar and counters are reset to defaults at once, because no profile result will
        // arrive. Goods and the ad are requested in both cases.
        if (LoginUtils.isLogin(mContext)) {
            mPresenter.mineInfo(mContext);
            ll_info.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(R.mipmap.avatar_default).into(iv_head);
            ll_info.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
            tv_collect.setText("0");
            tv_views.setText("0");
            tv_balance.setText("0.00");
            tv_points.setText("0.00");
        }
        mPresenter.likeGoods(mContext);

        mPresenter.getAd(mContext, "001");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again repeats the login check and the profile and goods requests
        // from onResume. It does not reset the avatar or counters when signed out, and it does not
        // request the ad.
        if (!hidden) {
            if (LoginUtils.isLogin(mContext)) {
                mPresenter.mineInfo(mContext);
                ll_info.setVisibility(View.VISIBLE);
                tv_login.setVisibility(View.GONE);
            } else {
                ll_info.setVisibility(View.GONE);
                tv_login.setVisibility(View.VISIBLE);
            }
            mPresenter.likeGoods(mContext);
        }
    }

}
