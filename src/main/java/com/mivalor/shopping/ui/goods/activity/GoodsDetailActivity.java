/*
 * Shows one product's detail page and turns a purchase tap into an order request. Opening the page
 * reads a HomeGoodBean from the intent extras. initView builds the lists, the banner and the spec
 * dialog and sends the side requests, while onResume requests the goods info for the bean's
 * spu_type. Every presenter reply comes back through resultInfo(Object, String), where the type
 * string picks a branch, and the replies chain: goodsInfo leads to specList, specList to specInfo,
 * specInfo to the freight check, and the freight reply enables the buy buttons. Buying sends a
 * marketable check together with an order request built by addToOrder, and an order reply opens
 * OrderConfirmActivity with the stored request body, the address and the sku.
 */
package com.mivalor.shopping.ui.goods.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseBean;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.JZUtils;
import com.mivalor.shopping.common.utils.LogUtil;
import com.mivalor.shopping.common.utils.SPUtils;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.common.utils.TimeUtils;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.dialog.GoodSpecDialog;
import com.mivalor.shopping.ui.goods.adapter.GoodsBannerHolder;
import com.mivalor.shopping.ui.goods.adapter.GoodsBigImageAdapter;
import com.mivalor.shopping.ui.goods.adapter.PlatformAdapter;
import com.mivalor.shopping.ui.goods.adapter.StoreGoodsAdapter;
import com.mivalor.shopping.ui.goods.bean.GoodsDetailBean;
import com.mivalor.shopping.ui.goods.bean.GoodsInfoBean;
import com.mivalor.shopping.ui.goods.bean.IsMarketableBean;
import com.mivalor.shopping.ui.goods.bean.MerchantInfoBean;
import com.mivalor.shopping.ui.goods.bean.PlatformBean;
import com.mivalor.shopping.ui.goods.bean.SpecInfoBean;
import com.mivalor.shopping.ui.goods.bean.SpecItemBean;
import com.mivalor.shopping.ui.goods.bean.SpecListBean;
import com.mivalor.shopping.ui.goods.bean.XinrenGoBean;
import com.mivalor.shopping.ui.home.activity.CartActivity;
import com.mivalor.shopping.ui.home.activity.HomeActivity;
import com.mivalor.shopping.ui.home.activity.SearchActivity;
import com.mivalor.shopping.ui.home.bean.BannerBean;
import com.mivalor.shopping.ui.home.bean.CollectBean;
import com.mivalor.shopping.ui.home.bean.GroupInfoBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.home.bean.HomeVideoInfoBean;
import com.mivalor.shopping.ui.home.bean.KillBean;
import com.mivalor.shopping.ui.home.bean.ShareLinkBean;
import com.mivalor.shopping.ui.mine.activity.AddressListActivity;
import com.mivalor.shopping.ui.mine.adapter.LikeGoodsAdapter;
import com.mivalor.shopping.ui.mine.bean.AddressBean;
import com.mivalor.shopping.ui.order.activity.OrderConfirmActivity;
import com.mivalor.shopping.ui.order.bean.FreightAvailBean;
import com.mivalor.shopping.utils.LogicUtils;
import com.mivalor.shopping.utils.LoginUtils;
import com.mivalor.shopping.utils.PayUtils;
import com.mivalor.shopping.utils.TimUtils;
import com.mivalor.shopping.utils.WeChatUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the IMainView for its RMainPresenter: initPresenter wires the two, requests go out
 * through mPresenter, and answers arrive on resultInfo or fail. Most state lives in fields that
 * the reply branches fill. The click handlers check several of these fields for null first, so a
 * tap made before a reply has arrived often does less or nothing.
 */
public class GoodsDetailActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView{

    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_delivery)
    TextView tv_delivery;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    @BindView(R.id.rv_goods)
    SwipeMenuRecyclerView rv_goods;
    @BindView(R.id.rv_store)
    SwipeMenuRecyclerView rv_store;
    @BindView(R.id.rv_apps)
    SwipeMenuRecyclerView rv_apps;
    @BindView(R.id.rv_detail)
    SwipeMenuRecyclerView rv_detail;
    @BindView(R.id.rv_spec)
    SwipeMenuRecyclerView rv_spec;
    @BindView(R.id.rv_services)
    SwipeMenuRecyclerView rv_services;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_price)
    RelativeLayout rl_price;
    @BindView(R.id.rl_detail_bottom)
    RelativeLayout rl_detail_bottom;
    @BindView(R.id.rl_service)
    RelativeLayout rl_service;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.ll_detail_brand)
    LinearLayout ll_brand;
    @BindView(R.id.iv_brand)
    RoundedImageView iv_brand;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_brand_desc)
    TextView tv_brand_desc;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_give)
    TextView tv_give;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.img_spec_right)
    ImageView img_spec_right;
    /**
     * The group strip filled by setGroupInfo: the missing-member text plus hour, minute and second
     * fields that TimeUtils drives as a countdown.
     */
    @BindView(R.id.tv_group_num)
    TextView tv_group_num;
    @BindView(R.id.tv_group_time)
    TextView tv_group_time;
    @BindView(R.id.tv_group_time_hour)
    TextView tv_group_hour;
    @BindView(R.id.tv_group_time_minute)
    TextView tv_group_minute;
    @BindView(R.id.tv_group_time_second)
    TextView tv_group_second;
    @BindView(R.id.ll_goods_group)
    LinearLayout ll_group;
    @BindView(R.id.iv_group_head1)
    RoundedImageView group_head1;
    @BindView(R.id.iv_group_head2)
    RoundedImageView group_head2;
    @BindView(R.id.iv_group_head3)
    RoundedImageView group_head3;
    @BindView(R.id.tv_unread_num)
    TextView tv_unread_num;
    @BindView(R.id.tv_comments)
    TextView tv_comments;
    @BindView(R.id.tv_store)
    TextView tv_store;
    @BindView(R.id.iv_ad_image)
    ImageView iv_ad;
    @BindView(R.id.ll_spec)
    LinearLayout ll_spec;
    /**
     * The seckill box, shown by the goodsInfo reply for seckill goods. The three time fields also
     * carry the countdown for groupBuy, xinren-go and yang-tao-fu goods, even though the box is
     * hidden for those types.
     */
    @BindView(R.id.tv_kill_price)
    TextView tv_kill_price;
    @BindView(R.id.tv_day_price)
    TextView tv_day_price;
    @BindView(R.id.tv_kill_time_hour)
    TextView tv_kill_hour;
    @BindView(R.id.tv_kill_time_minute)
    TextView tv_kill_minute;
    @BindView(R.id.tv_kill_time_second)
    TextView tv_kill_second;
    @BindView(R.id.cl_goods_kill)
    ConstraintLayout cl_goods_kill;
    @BindView(R.id.ll_store)
    LinearLayout ll_store;

    /**
     * Built once in initRv over the lists below. Reply handlers change those lists in place and
     * then notify the matching adapter.
     */
    private PlatformAdapter platformAdapter;
    private LikeGoodsAdapter goodsAdapter;
    private StoreGoodsAdapter storeGoodsAdapter;
    private GoodsBigImageAdapter detailImageAdapter,specImageAdapter,serviceImageAdapter;

    @BindView(R.id.ll_store_recommend)
    LinearLayout recommend;
    @BindView(R.id.tv_item_type1)
    TextView tv_type1;
    @BindView(R.id.tv_item_type2)
    TextView tv_type2;
    @BindView(R.id.tv_under_price)
    TextView tv_under_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_spec_select)
    TextView tv_spec_select;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.rl_platform)
    RelativeLayout rl_platform;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.goods_null)
    LinearLayout ll_goods_null;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Backing lists for the adapters and the banner. bannerList is also passed whole to
     * ImagePreviewActivity on a banner tap. availList holds the latest freight answer, and only
     * its first entry is read.
     */
    private List<HomeGoodBean> listGoods = new ArrayList<>();
    private List<HomeGoodBean> storeGoods = new ArrayList<>();
    private List<PlatformBean> platformBeans = new ArrayList<>();
    private List<String> detailList = new ArrayList<>();
    private List<String> specList = new ArrayList<>();
    private List<String> serviceList = new ArrayList<>();
    private List<HomeVideoInfoBean> bannerList = new ArrayList<>();
    private List<FreightAvailBean> availList = new ArrayList<>();

    /**
     * Set once in getBundleExtras and used as the key for the goods, spec, comment, store and
     * collect requests.
     */
    private String spuCode = "";
    /**
     * Copied from the bean only when it is non-null, so the equals calls in the back handlers
     * never see null. The value "Share" makes leaving the page open HomeActivity.
     */
    private String share = "";
    /**
     * Bean from the intent. Its spu_type picks the goods request in onResume, the order call in
     * addToOrder and which buttons respond. getBundleExtras is the only place it is set.
     */
    private HomeGoodBean goodBean;
    /**
     * Goods info from the latest goodsInfo reply, replaced on each onResume request. It is null
     * until then, which the share, shop-service and buy handlers check for.
     */
    private GoodsInfoBean infoBean;
    /**
     * Info for the default sku, from the specInfo reply. It supplies the sku code for orders, for
     * the freight check and for share links.
     */
    private SpecInfoBean specInfoBean;
    private BannerBean adBean;
    /**
     * Spec rows from the specList reply. handleSelectItem marks each row's default value in place
     * before the dialog is rebuilt with them.
     */
    private List<SpecListBean> specListBeans;
    /**
     * Set only for spu_type group, from the groupInfo reply requested in onResume. When it allows
     * sharing, tv_bottom asks for a share link instead of an order.
     */
    private GroupInfoBean groupInfoBean;
    private KillBean killBean;
    private AddressBean addressBean;
    /**
     * The last order body and its skus_info list, built by addToOrder. The order replies pass both
     * on to OrderConfirmActivity.
     */
    private Map<String, Object> postMap;
    /**
     * Local collect state. It is set from the isCollect reply and flipped at once on each iv_like
     * tap, before the server answers.
     */
    private Boolean isCollect = false;
    private List<Map> postData = new ArrayList<>();
    private GoodSpecDialog specDialog;
    /**
     * True when the goods can't be bought. That happens on a negative left_ts, on a countdown that
     * ran out, or on a killNum reply with no stock left. While it is true, tv_bottom toasts
     * instead of buying.
     */
    private Boolean isNull = false;
    private GoodsDetailBean detailBean;
    /**
     * Set by the isLimited reply when the user has reached the purchase limit. While it is true,
     * tv_bottom is blocked.
     */
    private boolean isLimit = false;
    /**
     * The latest getIsMarketable value. A value of -1 makes the order replies toast and stop
     * instead of opening the confirm page. It starts at 0 and only the checkIsMarketable reply
     * writes it.
     */
    private int isMarketable;
    /**
     * True when the freight check says the address can't be delivered to. It blocks tv_buy and
     * tv_bottom and is passed to the spec dialog.
     */
    private boolean isIs_deny = false;
    /**
     * Blocks tv_bottom with the account toast. It also keeps the isLimited and killNum replies
     * from marking the goods limited or sold out, and keeps FreightAvail from turning the buttons
     * red.
     */
    private boolean isAccountInfo = false;
    /**
     * While this is true, each onResume reloads the default address for a logged-in user. An
     * address picked in AddressListActivity clears it, so the picked address is kept.
     */
    private boolean isAddress = true;
    /**
     * The answer of the isShowXinrengou reply for xinren-go goods. False blocks tv_bottom for
     * those goods and keeps FreightAvail from turning the buttons red.
     */
    private boolean isShowXinrengou = true;

    /**
     * Reads the HomeGoodBean stored under Constants.intentKey and takes spuCode from it. With null
     * extras, goodBean stays null and spuCode stays empty.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            goodBean = (HomeGoodBean) extras.getSerializable(Constants.intentKey);
            spuCode = goodBean.getSpu_code();
            if(goodBean.getShare() != null){
                share = goodBean.getShare();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding comes first because every step below touches the bound views.
        ButterKnife.bind(this);

        // Kept invisible until the goodsInfo reply makes it visible.
        ll_main.setVisibility(View.INVISIBLE);

        // Buttons start grey and disabled. For a logged-in user they come back when the address
        // reply has no address, when the freight reply arrives, when the xinren-go check allows
        // buying, or when the address picker returns. A guest gets them enabled right away in the
        // else branch below.
        tv_buy.setBackgroundResource(R.drawable.shape_good_buy_ng);
        tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
        tv_buy.setEnabled(false);
        tv_bottom.setEnabled(false);
        tv_add.setEnabled(false);

        // The adapters and the banner are created before any request goes out, so they exist when
        // a reply notifies or updates them.
        initRv();
        initBanner();
        loadAllData();
        // This first dialog is built while the spec fields are still null. The specList reply
        // rebuilds it, and so does each handler before showing it.
        initDialog();
        tv_tip.setText(LogicUtils.getInstance().getSearchTip());

        // Ad slot request. The getAd reply shows the first entry's image.
        mPresenter.getAd(mContext,"002");
        // The address is loaded here and again in each onResume while isAddress is true.
        if (LoginUtils.isLogin(mContext)) {
            mPresenter.getAddress(mContext);
        }else {
            tv_buy.setBackgroundResource(R.drawable.shape_good_buy);
            tv_bottom.setBackgroundResource(R.drawable.bg_red_20);
            tv_add.setEnabled(true);
            tv_buy.setEnabled(true);
            tv_bottom.setEnabled(true);
        }
        initChat();
        isNull = false;
    }

    /**
     * Leaves the unread badge hidden, with the text 0.
     */
    private void initChat(){
        tv_unread_num.setVisibility(View.VISIBLE);
        tv_unread_num.setVisibility(View.GONE);
        tv_unread_num.setText(String.format("%s", 0));
    }

    /**
     * Replaces the spec dialog with a new one built from the current field values. The dialog
     * receives the references as they are at construction, so later reassignments of
     * specListBeans, specInfoBean or addressBean don't reach it. That is why the handlers call
     * this again before each show.
     */
    private void initDialog() {
        if (specDialog != null) {
            specDialog.dismiss();
            specDialog = null;
        }
        specDialog = new GoodSpecDialog(
                mContext,
                specListBeans,
                infoBean,
                goodBean,
                specInfoBean,
                addressBean,
                isIs_deny,
                new BackListener() {
                    @Override
                    public void onBackListener() {
                    }

                    @Override
                    public void onBackListener(Object object) {
                        // The callback gets a HashMap with name, price and priceWas. The name
                        // always replaces the spec label. Both price labels change only when price
                        // is non-null, even if priceWas is null.
                        HashMap map = (HashMap) object;
                        String result = (String) map.get("name");
                        String price = (String) map.get("price");
                        String priceWas = (String) map.get("priceWas");
                        tv_spec_select.setText(result);
                        if(price != null){
                            tv_price.setText(price);
                            tv_under_price.setText(priceWas);
                        }
                    }
                }
        );
    }

    /**
     * Sends, all at once, the requests that need only spuCode, and each reply lands in its own
     * resultInfo branch in no set order. The goods info itself is requested from onResume instead,
     * with the type-specific codes. The collect check sends {"spu_code": spuCode} through
     * StringUtil.getSign.
     */
    private void loadAllData() {
        mPresenter.parityPrice(mContext,spuCode);
        mPresenter.goodsDetail(mContext,spuCode);
        mPresenter.likeGoods(mContext);
        mPresenter.goodsComments(mContext,spuCode);
        mPresenter.storeGoods(mContext,spuCode);
        Map<String, Object> postIs = new HashMap<>();
        postIs.put("spu_code",spuCode);
        mPresenter.isCollect(mContext, StringUtil.getSign(postIs));
    }

    /**
     * Asks for the spec rows of the default sku, sending its attribute value ids as a Number
     * array, for example {"spu_code":C,"values":[11,25]}. It is called from the goodsInfo reply,
     * so infoBean and its default sku must already be set. The specList reply then marks the
     * defaults.
     */
    private void loadSpecList() {
        Map<String, Object> postSecList = new HashMap<>();
        List list = infoBean.getDefault_sku().getAttribute_values();
        Number[] values = (Number[]) list.toArray(new Number[list.size()]);
        postSecList.put("spu_code",spuCode);
        postSecList.put("values",values);
        mPresenter.specList(mContext, StringUtil.getSign(postSecList));
    }

    /**
     * Fills the header from infoBean and goodBean after each goodsInfo reply. Typed goods show the
     * default sku's price and plain goods show the spu price. The struck-out old price is hidden
     * when goodBean has none or "0.00". For xinren-go the old price comes from infoBean rather
     * than goodBean. The specInfo reply later redoes the old-price label for the sku.
     */
    private void setInfo() {
        if(!infoBean.getSpu_type().equals("default")){
            tv_price.setText(infoBean.getDefault_sku().getPrice());
        }else {
            tv_price.setText(infoBean.getPrice());
        }
        if (goodBean.getPrice_was()==null || goodBean.getPrice_was().equals("0.00")) {
            tv_under_price.setVisibility(View.GONE);
        } else {
            tv_under_price.setVisibility(View.VISIBLE);
            if (infoBean.getSpu_type().equals("xinren-go")){
                tv_under_price.setText("¥" + infoBean.getPrice_was());
            }else {
                tv_under_price.setText("¥" + goodBean.getPrice_was());
            }
            tv_under_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // An is_coin of 1 shows the coin amount and the gift row. Any other value hides both.
        if (infoBean.getIs_coin() == 1) {
            tv_give.setVisibility(View.VISIBLE);
            tv_give.setText(infoBean.getCoin_num()+"优品币");
            ll_gift.setVisibility(View.VISIBLE);
        } else {
            tv_give.setVisibility(View.GONE);
            ll_gift.setVisibility(View.GONE);
        }

        // Shows one or two tag labels. Zero tags, null tags or three and more tags hide both
        // labels, so a third tag is never shown.
        if (goodBean.getTags() != null && goodBean.getTags().size() == 1) {
            tv_type1.setVisibility(View.VISIBLE);
            tv_type2.setVisibility(View.GONE);
            tv_type1.setText(goodBean.getTags().get(0));
        } else if (goodBean.getTags() != null && goodBean.getTags().size() == 2) {
            tv_type1.setVisibility(View.VISIBLE);
            tv_type2.setVisibility(View.VISIBLE);
            tv_type1.setText(goodBean.getTags().get(0));
            tv_type2.setText(goodBean.getTags().get(1));
        } else {
            tv_type1.setVisibility(View.GONE);
            tv_type2.setVisibility(View.GONE);
        }
        tv_name.setText(infoBean.getSpu_title());
        tv_store.setText(infoBean.getMerchant_name());
        tv_num.setText(""+infoBean.getPv());
        tv_service.setText(JZUtils.safeStr(infoBean.getService_info()));
        // Without brand_info, the brand views keep their layout defaults. An empty slogan hides
        // only the slogan line.
        if(infoBean.getBrand_info() != null){
            tv_brand.setText(infoBean.getBrand_info().getName());
            if(TextUtils.isEmpty(infoBean.getBrand_info().getSlogan())){
                tv_brand_desc.setVisibility(View.GONE);
            }else {
                tv_brand_desc.setText(infoBean.getBrand_info().getSlogan());
            }
            Glide.with(mContext).load(infoBean.getBrand_info().getLogo_url()).into(iv_brand);
        }

        // Rebuilt from scratch each time, because every onResume brings a new goodsInfo reply. A
        // video, when present, takes page 0 and the images follow. For example, a video plus three
        // images gives four pages, with the images at 1 to 3. video_info must be non-null.
        bannerList.clear();
        if (!TextUtils.isEmpty(infoBean.getVideo_info().getVideo_url())) {
            HomeVideoInfoBean videoInfo = infoBean.getVideo_info();
            if (TextUtils.isEmpty(videoInfo.getPoster_url())) {
                // 视频无封面时用第一张商品图
                videoInfo.setPoster_url(infoBean.getSpu_image().get(0));
            }
            bannerList.add(videoInfo);
        }
        for (int i = 0; i < infoBean.getSpu_image().size(); i++) {
            HomeVideoInfoBean imageItem = new HomeVideoInfoBean();
            imageItem.setPoster_url(infoBean.getSpu_image().get(i));
            bannerList.add(imageItem);
        }
        banner.update(bannerList);

        // Typed goods hide the collect icon. The tap handler behind it is still bound.
        if (goodBean.getSpu_type() !=null && !goodBean.getSpu_type().equals("default")){
            iv_like.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the three image lists of the goodsDetail reply to the adapters' lists. Only the spec
     * section hides itself when empty; the detail and service lists simply show nothing. This runs
     * once per goodsDetail request, and that request is sent only from loadAllData.
     */
    private void setDetails() {
        detailList.addAll(detailBean.getDetail_content());
        detailImageAdapter.notifyDataSetChanged();

        specList.addAll(detailBean.getSpec_content());
        if (specList.size() <1){
            ll_spec.setVisibility(View.GONE);
            rv_spec.setVisibility(View.GONE);
        }
        specImageAdapter.notifyDataSetChanged();

        serviceList.addAll(detailBean.getService_content());
        serviceImageAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a one-merchant order with quantity 1 of the current sku. For example:
     * {"skus_info":[{"merchant_code":M,"skus":{S:1},"spu_type":T}],"spu_type":T}. group goes to
     * groupBuy, seckill to killBuy, and groupBuy, xinren-go and yang-tao-fu to orderBuy. Other
     * types, and goods opened without a type, send no request but still store the body. Requires
     * specInfoBean.
     */
    private void addToOrder(){
        Map<String, Object> postSkuCodes = new HashMap<>();
        postSkuCodes.put(specInfoBean.getSku_code(),1);
        Map<String, Object> postInfo = new HashMap<>();
        postInfo.put("merchant_code",infoBean.getMerchant_code());
        postInfo.put("skus",postSkuCodes);
        postInfo.put("spu_type",goodBean.getSpu_type());
        List<Map> postSkusInfo = new ArrayList<>();
        postSkusInfo.add(postInfo);
        Map<String, Object> postOrder = new HashMap<>();
        postOrder.put("skus_info",postSkusInfo);
        postOrder.put("spu_type",goodBean.getSpu_type());
        if("group".equals(goodBean.getSpu_type())){
            postOrder.put("group_code",goodBean.getGroup_code());
            mPresenter.groupBuy(mContext,StringUtil.getSign(postOrder));
        }else if("seckill".equals(goodBean.getSpu_type())){
            postOrder.put("kill_code",goodBean.getSeckill_code());
            mPresenter.killBuy(mContext,StringUtil.getSign(postOrder));
        }else if ("groupBuy".equals(goodBean.getSpu_type())){
            postOrder.put("group_buy_zone",goodBean.getGroup_buy_zone());
            postOrder.put("group_buy_class",goodBean.getGroup_buy_class());
            mPresenter.orderBuy(mContext,StringUtil.getSign(postOrder));
        }else if ("xinren-go".equals(goodBean.getSpu_type())){
            mPresenter.orderBuy(mContext,StringUtil.getSign(postOrder));
        }else if ("yang-tao-fu".equals(goodBean.getSpu_type())){
            mPresenter.orderBuy(mContext,StringUtil.getSign(postOrder));
        }

        // Stored after the request is sent. The order replies read these fields, so they hold the
        // body from the most recent tap.
        postData = postSkusInfo;
        postMap = postOrder;
    }

    /**
     * Shows the group strip for spu_type group: the missing-member count, a bottom label chosen by
     * whether sharing is allowed, and up to three member avatars. A member list of any other size,
     * such as 0 or 4, loads no avatars, and a failed load shows ic_group_null. It also swaps the
     * detail bottom bar for rl_bottom and starts a countdown whose end is ignored.
     */
    private void setGroupInfo() {
        ll_group.setVisibility(View.VISIBLE);
        tv_group_num.setText("还需"+groupInfoBean.getNeed_member_num()+"人成团，");
        if(groupInfoBean.isIs_can_share()){
            tv_bottom.setText("邀请好友");
        }else {
            tv_bottom.setText("拼团购买");
        }
        if (groupInfoBean.getMembers().size() == 1){
            Glide.with(mContext).load(groupInfoBean.getMembers().get(0))
                    .apply(new RequestOptions().error(R.mipmap.ic_group_null))
                    .into(group_head1);
        }else if (groupInfoBean.getMembers().size() == 2){
            Glide.with(mContext).load(groupInfoBean.getMembers().get(0))
                    .apply(new RequestOptions().error(R.mipmap.ic_group_null))
                    .into(group_head1);
            Glide.with(mContext).load(groupInfoBean.getMembers().get(1))
                    .apply(new RequestOptions().error(R.mipmap.ic_group_null))
                    .into(group_head2);
        }else if (groupInfoBean.getMembers().size() == 3){
            Glide.with(mContext).load(groupInfoBean.getMembers().get(0))
                    .apply(new RequestOptions().error(R.mipmap.ic_group_null))
                    .into(group_head1);
            Glide.with(mContext).load(groupInfoBean.getMembers().get(1))
                    .apply(new RequestOptions().error(R.mipmap.ic_group_null))
                    .into(group_head2);
            Glide.with(mContext).load(groupInfoBean.getMembers().get(2))
                    .apply(new RequestOptions().error(R.mipmap.ic_group_null))
                    .into(group_head3);
        }

        rl_bottom.setVisibility(View.VISIBLE);
        rl_detail_bottom.setVisibility(View.GONE);

        int[] leftTime = {groupInfoBean.getLeft_ts()};
        TimeUtils.setTime(this,leftTime[0],tv_group_hour,tv_group_minute,tv_group_second,new BackListener() {
            @Override
            public void onBackListener() {
            }

            @Override
            public void onBackListener(Object object) {
            }
        });
    }

    /**
     * Wires each list to its adapter and layout. The three image sections stack vertically, liked
     * goods sit in a two-column grid, and store goods and price-compare platforms scroll sideways.
     */
    private void initRv() {
        platformAdapter = new PlatformAdapter(mContext,platformBeans, R.layout.item_platform);

        detailImageAdapter = new GoodsBigImageAdapter(mContext,detailList, R.layout.item_big_image);
        specImageAdapter = new GoodsBigImageAdapter(mContext,specList,R.layout.item_big_image);
        serviceImageAdapter = new GoodsBigImageAdapter(mContext,serviceList,R.layout.item_big_image);

        rv_detail.setLayoutManager(new LinearLayoutManager(mContext));
        rv_spec.setLayoutManager(new LinearLayoutManager(mContext));
        rv_services.setLayoutManager(new LinearLayoutManager(mContext));

        rv_detail.setAdapter(detailImageAdapter);
        rv_spec.setAdapter(specImageAdapter);
        rv_services.setAdapter(serviceImageAdapter);

        goodsAdapter = new LikeGoodsAdapter(mContext,listGoods, R.layout.item_like_goods);
        storeGoodsAdapter = new StoreGoodsAdapter(mContext,storeGoods, R.layout.item_store_goods);
        rv_goods.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_goods.setAdapter(goodsAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_store.setLayoutManager(manager);
        rv_store.setAdapter(storeGoodsAdapter);
        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        rv_apps.setLayoutManager(manager2);
        rv_apps.setAdapter(platformAdapter);

        goodsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // The liked list is looked up by position and the store list by the clicked
                // object. Both open another copy of this page with a HomeGoodBean, which
                // getBundleExtras reads back.
                HomeGoodBean item = listGoods.get(position);
                ActivityUtils.startActivityForSerializable(mContext, Constants.intentKey,
                        item, GoodsDetailActivity.class);
            }

            @Override
            public void onItemLongClick(View view, Object o, int position) {
            }
        });
        storeGoodsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                HomeGoodBean item = (HomeGoodBean) o;
                ActivityUtils.startActivityForSerializable(mContext, Constants.intentKey,
                        item, GoodsDetailActivity.class);
            }

            @Override
            public void onItemLongClick(View view, Object o, int position) {
            }
        });
        platformAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // A platform tap opens that platform's fb_spu_url in the in-app web page.
                PlatformBean platformBean = platformBeans.get(position);
                WebUtils.openWeb(mContext,platformBean.getFb_spu_url());
            }

            @Override
            public void onItemLongClick(View view, Object o, int position) {
            }
        });
    }

    /**
     * The banner starts over the empty bannerList; setInfo fills the list and calls update. A tap
     * sends the tapped position and the whole list, video entry included, to ImagePreviewActivity
     * with the opening animation turned off.
     */
    private void initBanner() {
        banner.setAutoPlay(false)
                .setPages(bannerList, new GoodsBannerHolder())
                .setBannerStyle(2)
                .start();

        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putSerializable("list", (Serializable) bannerList);
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setClass(GoodsDetailActivity.this, ImagePreviewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Marks each spec row's default value, writes the chosen names joined with ';' to the spec
     * label, then requests the default sku's info. With several attribute values, row i takes
     * value i, and rows past the end of the list are skipped. With one value, every row is matched
     * against it. With none, the method returns without touching the label or loading spec info.
     * For example, values [11,25] against rows {11:Red,12:Blue} and {24:M,25:L} give "Red;L".
     */
    private void handleSelectItem(){
        List<String> values = new ArrayList<>();
        for (int i = 0; i < specListBeans.size(); i++) {
            SpecListBean spec = specListBeans.get(i);
            Number selecedId;
            if (infoBean.getDefault_sku().getAttribute_values().size() > 1) {
                if (infoBean.getDefault_sku().getAttribute_values().size() > i) {
                    //充当每行中的默认选择规格
                    selecedId = infoBean.getDefault_sku().getAttribute_values().get(i);
                } else {
                    continue;
                }
            } else {
                if (infoBean.getDefault_sku().getAttribute_values().size() >= 1) {
                    selecedId = infoBean.getDefault_sku().getAttribute_values().get(0);
                } else {
                    return;
                }
            }
            List<SpecItemBean> items = spec.getValues();
            for (SpecItemBean item : items) {
                // Ids are compared with equals, so the value id and the attribute value must be
                // the same boxed type for a match.
                if (selecedId.equals(item.getValue_id())) {
                    item.setSelected(true);
                    values.add(item.getName());
                } else {
                    item.setSelected(false);
                }
            }
        }
        String result = String.join(";", values);
        tv_spec_select.setText(result);
        loadSpecInfo();
    }

    /**
     * Sends the default sku's attribute value ids in the same shape as loadSpecList. The specInfo
     * reply stores the sku and starts the freight check.
     */
    private void loadSpecInfo() {
        Map<String,Object> postSpec = new HashMap<>();
        List list = infoBean.getDefault_sku().getAttribute_values();
        Number[] values = (Number[]) list.toArray(new Number[infoBean.getDefault_sku().getAttribute_values().size()]);
        postSpec.put("spu_code",spuCode);
        postSpec.put("values",values);
        mPresenter.specInfo(mContext,StringUtil.getSign(postSpec));
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * One handler for every bound tap. Each case reads fields that the replies fill, so what a tap
     * does depends on which replies have arrived.
     */
    @OnClick({R.id.iv_detail_back, R.id.iv_like, R.id.iv_share,
            R.id.ll_cart, R.id.tv_bottom, R.id.rl_select,
            R.id.rl_delivery,R.id.tv_buy, R.id.rl_search,
            R.id.iv_ad_image, R.id.tv_add, R.id.ll_shop_service,
            R.id.rl_comments})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                ActivityUtils.startActivity(mContext, SearchActivity.class);
                break;
            // The row ignores taps for seckill, groupBuy and xinren-go goods. The goodsInfo reply
            // also hides the spec arrow for those three types.
            case R.id.rl_select:
                if (goodBean.getSpu_type()!=null && (goodBean.getSpu_type().equals("seckill") || goodBean.getSpu_type().equals("groupBuy")||goodBean.getSpu_type().equals("xinren-go"))){
                    break;
                }else {
                    // The dialog opens only after the spec list and the default sku's info have
                    // arrived. A default sku with no attribute values toasts instead.
                    if(specListBeans != null && specDialog !=null && specInfoBean != null){
                        if(infoBean.getDefault_sku().getAttribute_values().size()>0){
                            initDialog();
                            specDialog.show();
                        }else {
                            showToast("本商品暂无规格");
                        }
                    }
                }
                break;
            // Same gate as rl_select, but for every type: once the spec data is in, it opens a
            // freshly built dialog.
            case R.id.tv_add:
                if(specListBeans != null && specDialog !=null && specInfoBean != null){
                    if(infoBean.getDefault_sku().getAttribute_values().size()>0){
                        initDialog();
                        specDialog.show();
                    }else {
                        showToast("本商品暂无规格");
                    }
                }
                break;
            case R.id.tv_buy:
                // Before the spec list and the default sku's info have arrived, this only sends the
                // marketable check (without a sku until its info is in) and places no order. Before
                // the goods info it does nothing.
                if(isIs_deny){
                    ToastUtils.toastLong(mContext,"该地区不支持配送，请更换地址！");
                    return;
                }
                if(specListBeans != null && specDialog !=null && specInfoBean != null){
                    if(infoBean.getDefault_sku().getAttribute_values().size()>0){
                        initDialog();
                        specDialog.show();
                    }else {
                        showToast("本商品暂无规格");
                    }
                }else if (infoBean != null) {
                    Map<String,Object> postIsMar = new HashMap<>();
                    postIsMar.put("spu_code",infoBean.getSpu_code());
                    postIsMar.put("sku_code",specInfoBean == null ? null : specInfoBean.getSku_code());
                    postIsMar.put("spu_type",infoBean.getSpu_type());
                    postIsMar.put("kill_code",goodBean.getSeckill_code());
                    mPresenter.checkIsMarketable(mContext,StringUtil.getSign(postIsMar));
                }
                break;
            // The checks run in a fixed order, and each returns with its own toast: purchase
            // limit, sold out, account, delivery area, then the xinren-go one-per-user rule.
            // infoBean must be set by then, because its spu_type is read without a null check.
            case R.id.tv_bottom:
                if(isLimit){
                    ToastUtils.toastLong(mContext,"商品已达最大购买数量");
                    return;
                }
                if (isNull) {
                    ToastUtils.toastLong(mContext,"该商品已售罄");
                    return;
                }
                if(isAccountInfo){
                    ToastUtils.toastLong(mContext,"请前往[设置]页面开通电子账户和绑定银行卡后，继续参与拼团活动。");
                    return;
                }
                if(isIs_deny){
                    ToastUtils.toastLong(mContext,"该地区不支持配送，请更换地址！");
                    return;
                }
                if(infoBean.getSpu_type().equals("xinren-go")){
                    if(!isShowXinrengou){
                        ToastUtils.toastLong(mContext,"专区特惠商品限购一份");
                        return;
                    }
                }
                // The marketable check and the order go out together. The order reply reads
                // isMarketable as left by the checkIsMarketable reply that arrived last, or 0 if
                // none has arrived.
                Map<String,Object> postIsMar = new HashMap<>();
                postIsMar.put("spu_code",infoBean.getSpu_code());
                postIsMar.put("sku_code",specInfoBean == null ? null : specInfoBean.getSku_code());
                postIsMar.put("spu_type",infoBean.getSpu_type());
                postIsMar.put("kill_code",goodBean.getSeckill_code());
                mPresenter.checkIsMarketable(mContext,StringUtil.getSign(postIsMar));
                // A shareable group requests a share link instead of placing an order. No order is
                // placed before the spec info reply has given the sku.
                if(groupInfoBean != null && groupInfoBean.isIs_can_share()){
                    Map<String,Object> postShare = new HashMap<>();
                    postShare.put("gsg_code", groupInfoBean.getGsg_code());
                    postShare.put("group_code", goodBean.getGroup_code());
                    mPresenter.shareLink(mContext, StringUtil.getSign(postShare));
                }else if (specInfoBean != null) {
                    addToOrder();
                }
                break;
            // finish() only marks the page to close, so the HomeActivity start right after it
            // still runs. That start happens only when the page was opened from a share.
            case R.id.iv_detail_back:
                ToastUtils.toastCancel();
                finish();
                if(share.equals("Share")){
                    ActivityUtils.startActivity(mContext,HomeActivity.class);
                }
                break;
            case R.id.ll_cart:
                ActivityUtils.startActivity(mContext,CartActivity.class);
                break;
            case R.id.ll_shop_service:
                // The merchant is known once the goods info reply is in.
                if (infoBean == null) {
                    break;
                }
                mPresenter.getMerchantInfo(mContext,infoBean.getMerchant_code(), SPUtils.getString(mContext,"userId",""));
                break;
            case R.id.iv_share:
                // Nothing is shared before the goods info reply is in. Query values are
                // concatenated as they are, so a null field (the sku before the spec info reply)
                // appears as the text "null".
                if (infoBean == null) {
                    break;
                }
                String url = WebConstants.host + "/#/" + WebConstants.WEB_DETAIL_SHARE +
                        "?spu_code=" + infoBean.getSpu_code() + "&spu_type="+goodBean.getSpu_type()+
                        "&group_code="+goodBean.getGroup_code()+"&kill_code="+goodBean.getSeckill_code()+
                        "&spec_select="+tv_spec_select.getText()+"&sku_code="+(specInfoBean == null ? null : specInfoBean.getSku_code())+
                        "&group_buy_zone="+goodBean.getGroup_buy_zone()+"&group_buy_class="+goodBean.getGroup_buy_class();
                // The first spu image is loaded as a bitmap and shrunk tenfold by sizeCompress,
                // then passed to WeChatUtils.shareWeb as the thumbnail. Nothing is shared until
                // the load finishes, and a failed load shares nothing.
                Glide.with(mContext).asBitmap()
                        .load(infoBean.getSpu_image().get(0))
                        .into(new SimpleTarget<Bitmap>(){
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                //这里的resource 就是我们要的bitmap对象，此时拿着去分享吧
                               WeChatUtils.shareWeb(mContext,PayUtils.WXAPPID,url,"优品好物分享",infoBean.getSpu_title(), sizeCompress(resource,10));
                            }
                        });
                break;
            // Guests are sent to login. Otherwise the icon and isCollect flip at once and the
            // matching request goes out. Removal sends {"spu_codes":[spuCode]}. Adding sends the
            // spu code with its type and activity codes, which needs infoBean to be set.
            case R.id.iv_like:
                if(!LoginUtils.isLogin(mContext)){
                    LoginUtils.showLogin(mContext);
                    return;
                }
                if(isCollect){
                    iv_like.setImageResource(R.mipmap.good_nav_unlike);
                    List spuCodes = new ArrayList();
                    spuCodes.add(spuCode);
                    String[] spuCodeArray = (String[]) spuCodes.toArray(new String[spuCodes.size()]);
                    Map<String, Object> postCollect = new HashMap<>();
                    postCollect.put("spu_codes",spuCodeArray);
                    mPresenter.deleteCollect(mContext, StringUtil.getSign(postCollect));
                    isCollect = false;
                }else {
                    iv_like.setImageResource(R.mipmap.good_nav_like);
                    Map<String, Object> postCollect = new HashMap<>();
                    postCollect.put("spu_code", spuCode);
                    postCollect.put("spu_type",infoBean.getSpu_type());
                    postCollect.put("group_buy_zone",goodBean.getGroup_buy_zone());
                    postCollect.put("group_buy_class",goodBean.getGroup_buy_class());
                    postCollect.put("kill_code",goodBean.getSeckill_code());
                    mPresenter.goodsCollect(mContext, StringUtil.getSign(postCollect));
                    isCollect = true;
                }
                break;
            // Opens the evaluation web page for this spu code.
            case R.id.rl_comments:
                String url2 = WebConstants.WEB_GOODS_EVALUATES+"?code="+spuCode;
                WebUtils.openWeb(mContext,url2);
                break;
            // adBean is set only by the getAd reply, which is also the only place the ad view is
            // made visible.
            case R.id.iv_ad_image:
                LogicUtils.handleRedirect(mContext,adBean);
                break;
            // The buttons are greyed and disabled while the address list is open, and
            // onActivityResult turns them back on. 3001 is the request code; onActivityResult
            // looks only at the result code.
            case R.id.rl_delivery:
                tv_buy.setBackgroundResource(R.drawable.shape_good_buy_ng);
                tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                tv_buy.setEnabled(false);
                tv_bottom.setEnabled(false);
                tv_add.setEnabled(false);
                ActivityUtils.startActivityForResult(mContext, Constants.intentKey, "select",
                        3001, AddressListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Scales src down by the integer factor size into a new ARGB_8888 bitmap, drawing the whole
     * source into the smaller rectangle. For example, 1080x1920 with size 10 gives 108x192. Both
     * sides use integer division, so src must be at least size pixels in each dimension; otherwise
     * createBitmap gets a zero side and throws.
     */
    public static Bitmap sizeCompress(Bitmap src, int size) {
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth() / size,src.getHeight() / size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect dst = new Rect(0, 0,src.getWidth() / size,src.getHeight() / size);
        canvas.drawBitmap(src, null, dst, null);
        return bitmap;
    }

    @Override
    public void resultInfo(Object object) {
    }

    /**
     * Dispatches every presenter reply on its type string. Each branch casts object to the
     * ResponseBean body it expects, so each type must arrive with that body. Unknown types are
     * ignored.
     */
    @Override
    public void resultInfo(Object object, String type) {
        switch (type) {
            // A null spu_code marks goods that no longer exist. In that case only the invalid view
            // is shown, so no spec or freight request follows. Otherwise the branch for the type
            // sets up the bottom bar and the countdown, and then setInfo and loadSpecList run for
            // every type.
            case "goodsInfo":
                isNull = false;
                ll_main.setVisibility(View.VISIBLE);
                infoBean = ((ResponseBean<GoodsInfoBean>) object).getResult();
                if (infoBean.getSpu_code() == null){
                    tv_title.setText("商品失效");
                    ll_goods_null.setVisibility(View.VISIBLE);
                }else {
                    // Also asks for the remaining stock, and the killNum reply may then mark the
                    // goods sold out.
                    if (infoBean.getSpu_type().equals("seckill")) {
                        mPresenter.killNum(mContext, goodBean.getSeckill_code());
                        cl_goods_kill.setVisibility(View.VISIBLE);
                        tv_day_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tv_day_price.setText("¥" + infoBean.getPrice_was());
                        tv_kill_price.setText("¥" + infoBean.getPrice());
                        tv_bottom.setText("立即秒杀");
                        rl_bottom.setVisibility(View.VISIBLE);
                        rl_detail_bottom.setVisibility(View.GONE);
                        rl_price.setVisibility(View.GONE);
                        iv_share.setVisibility(View.VISIBLE);
                        img_spec_right.setVisibility(View.GONE);

                        // A negative left_ts marks the goods sold out at once and starts no
                        // countdown. Otherwise TimeUtils counts down from left_ts, and its
                        // no-argument callback marks the goods sold out when the countdown ends.
                        if(infoBean.getLeft_ts()<0){
                            isNull = true;
                            ToastUtils.toastLong(mContext,"商品已售罄");
                            tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                        }else {
                            TimeUtils.setTime(this, infoBean.getLeft_ts(),tv_kill_hour,tv_kill_minute,tv_kill_second,new BackListener() {
                                @Override
                                public void onBackListener() {
                                    isNull = true;
                                    tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                                }

                                @Override
                                public void onBackListener(Object object) {
                                }
                            });
                        }

                    } else if (infoBean.getSpu_type().equals("groupBuy")) {
                        cl_goods_kill.setVisibility(View.GONE);
                        tv_bottom.setText("拼团购买");
                        rl_bottom.setVisibility(View.VISIBLE);
                        rl_detail_bottom.setVisibility(View.GONE);
                        rl_price.setVisibility(View.VISIBLE);
                        iv_share.setVisibility(View.VISIBLE);
                        img_spec_right.setVisibility(View.GONE);

                        if(infoBean.getLeft_ts()<0){
                            isNull = true;
                            ToastUtils.toastLong(mContext,"商品已售罄");
                            tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                        }else {
                            TimeUtils.setTime(this, infoBean.getLeft_ts(),tv_kill_hour,tv_kill_minute,tv_kill_second,new BackListener() {
                                @Override
                                public void onBackListener() {
                                    isNull = true;
                                    tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                                }

                                @Override
                                public void onBackListener(Object object) {
                                }
                            });
                        }
                    } else if (infoBean.getSpu_type().equals("xinren-go")) {
                        cl_goods_kill.setVisibility(View.GONE);
                        tv_bottom.setText("立即购买");
                        rl_bottom.setVisibility(View.VISIBLE);
                        rl_detail_bottom.setVisibility(View.GONE);
                        rl_price.setVisibility(View.VISIBLE);
                        iv_share.setVisibility(View.VISIBLE);
                        img_spec_right.setVisibility(View.GONE);

                        if(infoBean.getLeft_ts()<0){
                            isNull = true;
                            ToastUtils.toastLong(mContext,"商品已售罄");
                            tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                        }else {
                            TimeUtils.setTime(this, infoBean.getLeft_ts(),tv_kill_hour,tv_kill_minute,tv_kill_second,new BackListener() {
                                @Override
                                public void onBackListener() {
                                    isNull = true;
                                    tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                                }

                                @Override
                                public void onBackListener(Object object) {
                                }
                            });
                        }

                        mPresenter.isShowXinrengou(mContext);
                    } else if (infoBean.getSpu_type().equals("yang-tao-fu")) {
                        cl_goods_kill.setVisibility(View.GONE);
                        tv_bottom.setText("立即购买");
                        rl_bottom.setVisibility(View.VISIBLE);
                        rl_detail_bottom.setVisibility(View.GONE);
                        rl_price.setVisibility(View.VISIBLE);
                        iv_share.setVisibility(View.VISIBLE);

                        if(infoBean.getLeft_ts()<0){
                            isNull = true;
                            ToastUtils.toastLong(mContext,"商品已售罄");
                            tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                        }else {
                            TimeUtils.setTime(this, infoBean.getLeft_ts(),tv_kill_hour,tv_kill_minute,tv_kill_second,new BackListener() {
                                @Override
                                public void onBackListener() {
                                    isNull = true;
                                    tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                                }

                                @Override
                                public void onBackListener(Object object) {
                                }
                            });
                        }
                    }
                    setInfo();
                    loadSpecList();
                }
                break;
            // Only requested for spu_type group, from onResume.
            case "groupInfo":
                groupInfoBean = ((ResponseBean<GroupInfoBean>) object).getResult();
                setGroupInfo();
                break;
            // Opens the confirm page for a group order unless the latest marketable check gave -1.
            // It forwards the reply body, postMap, postData, the group code, the address and the
            // sku, so specInfoBean must still be set.
            case "groupBuy":
                if(isMarketable == -1){
                    ToastUtils.toastLong(mContext,"商品已下架");
                    return;
                }
                ResponseBean<Object> bodyGroup = (ResponseBean) object;
                Bundle bundle = new Bundle();
                // The result, postMap and postData are cast to Serializable for the Bundle. The
                // HashMap and ArrayList that addToOrder builds satisfy this.
                bundle.putSerializable(Constants.intentKey, (Serializable) bodyGroup.getResult());
                bundle.putSerializable("post", (Serializable) postMap);
                bundle.putSerializable("postData", (Serializable) postData);
                bundle.putString("type", "group");
                bundle.putString("code", goodBean.getGroup_code());
                bundle.putSerializable("addressBean", addressBean);
                bundle.putSerializable("spuCode",spuCode);
                bundle.putSerializable("sku_code",specInfoBean.getSku_code());
                ActivityUtils.startActivityForBundle(mContext, bundle, OrderConfirmActivity.class);
                break;
            // An empty list leaves the ad hidden and adBean null.
            case "getAd":
                ResponseBean<List<BannerBean>> bodyAd = (ResponseBean) object;
                if (bodyAd.getResult().size() > 0) {
                    adBean = bodyAd.getResult().get(0);
                    iv_ad.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(adBean.getImage_url()).into(iv_ad);
                }
                break;
            // Sets the icon and the local state from the server's answer.
            case "isCollect":
                CollectBean bodyCollect = ((ResponseBean<CollectBean>) object).getResult();
                if (bodyCollect.getIs_added()) {
                    iv_like.setImageResource(R.mipmap.good_nav_like);
                    isCollect = true;
                } else {
                    iv_like.setImageResource(R.mipmap.good_nav_unlike);
                    isCollect = false;
                }
                break;
            // Handles groupBuy, xinren-go and yang-tao-fu orders. The type extra carries the
            // spu_type, and only groupBuy adds its zone as code plus its class.
            case "orderBuy":
                if(isMarketable == -1){
                    ToastUtils.toastLong(mContext,"商品已下架");
                    return;
                }
                ResponseBean<Object> bodyOrder = (ResponseBean) object;
                Bundle bundleOrder = new Bundle();
                bundleOrder.putSerializable(Constants.intentKey, (Serializable) bodyOrder.getResult());
                bundleOrder.putSerializable("post", (Serializable) postMap);
                bundleOrder.putSerializable("postData", (Serializable) postData);
                bundleOrder.putString("type", goodBean.getSpu_type());
                if(goodBean.getSpu_type().equals("groupBuy")){
                    bundleOrder.putString("code", goodBean.getGroup_buy_zone());
                    bundleOrder.putString("group_buy_class",goodBean.getGroup_buy_class());
                }
                bundleOrder.putSerializable("group_code",goodBean.getGroup_code());
                bundleOrder.putSerializable("addressBean", addressBean);
                bundleOrder.putSerializable("spuCode",spuCode);
                bundleOrder.putSerializable("sku_code",specInfoBean.getSku_code());
                ActivityUtils.startActivityForBundle(mContext, bundleOrder, OrderConfirmActivity.class);
                break;
            // Same as the group reply, with the seckill code passed as code.
            case "killBuy":
                if(isMarketable == -1){
                    ToastUtils.toastLong(mContext,"商品已下架");
                    return;
                }
                ResponseBean<Object> bodyKill = (ResponseBean) object;
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable(Constants.intentKey, (Serializable) bodyKill.getResult());
                bundle2.putSerializable("post", (Serializable) postMap);
                bundle2.putSerializable("postData", (Serializable) postData);
                bundle2.putString("type", "seckill");
                bundle2.putString("code", goodBean.getSeckill_code());
                bundle2.putSerializable("addressBean", addressBean);
                bundle2.putSerializable("spuCode",spuCode);
                bundle2.putSerializable("sku_code",specInfoBean.getSku_code());
                ActivityUtils.startActivityForBundle(mContext, bundle2, OrderConfirmActivity.class);
                break;
            // Appends without clearing, since this reply is requested once, from initView.
            case "likeGoods":
                List<HomeGoodBean> resultLike = ((ResponseBean<List<HomeGoodBean>>) object).getResult();
                listGoods.addAll(resultLike);
                goodsAdapter.notifyDataSetChanged();
                break;
            // Marks the default values first, so the rebuilt dialog opens with them selected.
            case "specList":
                specListBeans = ((ResponseBean<List<SpecListBean>>) object).getResult();
                handleSelectItem();
                initDialog();
                break;
            // Redoes the old-price label for the default sku. A null reply, a missing price or
            // "0.00" hides it, and xinren-go keeps the spu price from infoBean. It then runs the
            // freight check, which needs the sku this reply carries.
            case "specInfo":
                specInfoBean = ((ResponseBean<SpecInfoBean>) object).getResult();
                if(specInfoBean != null){
                    if (specInfoBean.getPrice_was()==null || specInfoBean.getPrice_was().equals("0.00")) {
                        tv_under_price.setVisibility(View.GONE);
                    } else {
                        tv_under_price.setVisibility(View.VISIBLE);
                        if(infoBean.getSpu_type().equals("xinren-go")){
                            tv_under_price.setText("¥" + infoBean.getPrice_was());
                        }else {
                            tv_under_price.setText("¥" + specInfoBean.getPrice_was());
                        }
                        tv_under_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }else {
                    tv_under_price.setVisibility(View.GONE);
                }
                isFreightAvail();
                break;
            // Replaces the platform list rather than appending to it. The price-compare row shows
            // only when the list is non-empty.
            case "parityPrice":
                List<PlatformBean> platformResult = ((ResponseBean<List<PlatformBean>>) object).getResult();
                platformBeans.clear();
                platformBeans.addAll(platformResult);
                platformAdapter.notifyDataSetChanged();
                if(platformBeans.size()>0){
                    rl_platform.setVisibility(View.VISIBLE);
                }else {
                    rl_platform.setVisibility(View.GONE);
                }
                break;
            // Replaces the store list, and hides both store sections when the list is empty.
            case "storeGoods":
                storeGoods.clear();
                ResponseBean<List<HomeGoodBean>> bodyStore = (ResponseBean) object;
                storeGoods.addAll(bodyStore.getResult());
                storeGoodsAdapter.notifyDataSetChanged();
                if(storeGoods.size()>0){
                    ll_store.setVisibility(View.VISIBLE);
                    recommend.setVisibility(View.VISIBLE);
                }else {
                    ll_store.setVisibility(View.GONE);
                    recommend.setVisibility(View.GONE);
                }
                break;
            // Fills the detail, spec and service image sections.
            case "goodsDetail":
                detailBean = ((ResponseBean<GoodsDetailBean>) object).getResult();
                setDetails();
                break;
            // With an address on file, only the label changes and the buttons wait for the freight
            // reply. Without one, the label asks for an address and the buttons are enabled
            // straight away.
            case "getAddress":
                addressBean = ((ResponseBean<AddressBean>) object).getResult();
                if(addressBean.getAddress() !=null){
                    tv_delivery.setText(addressBean.getPcas());
                }else {
                    tv_delivery.setText("请选择收货地址");
                    tv_buy.setBackgroundResource(R.drawable.shape_good_buy);
                    tv_bottom.setBackgroundResource(R.drawable.bg_red_20);
                    tv_add.setEnabled(true);
                    tv_buy.setEnabled(true);
                    tv_bottom.setEnabled(true);
                }
                break;
            // Reads the count through BaseBean, so the label reads, for example, "12条评论".
            case "goodsComments":
                ResponseBean bodyComments = (ResponseBean) object;
                tv_comments.setText(((BaseBean) bodyComments.getResult()).getCount()+"条评论");
                break;
            // The limit counts only while the account, delivery and sold-out flags are all clear.
            // It then blocks tv_bottom and greys it.
            case "isLimited":
                isLimit = false;
                KillBean bodyLimit = ((ResponseBean<KillBean>) object).getResult();
                if (!isAccountInfo & !isIs_deny && !isNull && bodyLimit.isIs_limit()) {
                    isLimit = true;
                    tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                    ToastUtils.toastLong(mContext,"商品已达最大购买数量");
                }else {
                    isLimit = false;
                }
                break;
            // Ignored when goodsInfo has already found a negative left_ts. With no stock left and
            // the other flags clear, the goods become sold out. Otherwise isNull is cleared, and a
            // logged-in user is checked against the purchase limit.
            case "killNum":
                killBean = ((ResponseBean<KillBean>) object).getResult();
                if(infoBean!=null && infoBean.getLeft_ts()<0){
                    return;
                }
                if (!isAccountInfo & !isIs_deny && !isNull && killBean.getLeft_num()<1) {
                    isNull = true;
                    tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                } else {
                    isNull = false;
                    if (LoginUtils.isLogin(mContext)){
                        mPresenter.isLimited(mContext,goodBean.getSeckill_code());
                    }
                }
                break;
            // Any freight reply re-enables all three buttons, and only the first entry decides the
            // rest. A deliverable address turns the buttons red unless the account or xinren-go
            // flags keep them grey. An undeliverable one sets isIs_deny, greys the buttons and
            // toasts. An empty list only logs, leaving isIs_deny false.
            case "FreightAvail":
                tv_add.setEnabled(true);
                isIs_deny = false;
                ResponseBean<List<FreightAvailBean>> bodyFreight = (ResponseBean) object;
                availList.clear();
                availList.addAll(bodyFreight.getResult());
                tv_buy.setEnabled(true);
                tv_bottom.setEnabled(true);
                if (availList.size() > 0) {
                    LogUtil.d("配送距离" + availList.get(0).isIs_deny());
                    if (!availList.get(0).isIs_deny()) {
                        // 可以配送
                        isIs_deny = false;
                        if (!isAccountInfo && isShowXinrengou){
                            tv_buy.setBackgroundResource(R.drawable.shape_good_buy);
                            tv_bottom.setBackgroundResource(R.drawable.bg_red_20);
                        }
                    }else {
                        isIs_deny = true;
                        ToastUtils.toastLong(mContext,"该地区不支持配送，请更换地址！");
                        tv_buy.setBackgroundResource(R.drawable.shape_good_buy_ng);
                        tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                    }
                }else {
                    LogUtil.d("配送距离配送失败");
                }
                break;
            // Stores the value for the order replies to read. It doesn't block anything by itself
            // here beyond the toast.
            case "checkIsMarketable":
                IsMarketableBean marketableBean = ((ResponseBean<IsMarketableBean>) object).getResult();
                isMarketable = marketableBean.getIsMarketable();
                if(isMarketable == -1){
                    ToastUtils.toastLong(mContext,"商品已下架");
                    return;
                }
                break;
            // Opens a chat with the merchant id returned for the merchant code that
            // ll_shop_service sent.
            case "getMerchantInfo":
                MerchantInfoBean result = ((ResponseBean<MerchantInfoBean>) object).getResult();
                String merchantId = result.getMerchantId();
                TimUtils.chatWithUserId(mContext, merchantId);
                break;
            // Only a non-null reply with show set allows buying; it turns the buttons red and
            // enables tv_buy and tv_bottom. Anything else sets the flag false, greys the buttons
            // and toasts the one-per-user rule, leaving tv_buy and tv_bottom as they were. tv_add
            // is enabled in both cases.
            case "isShowXinrengou":
                isShowXinrengou = true;
                tv_add.setEnabled(true);
                XinrenGoBean info = ((ResponseBean<XinrenGoBean>) object).getResult();
                if(info != null && info.isShow()){
                    isShowXinrengou = true;
                    tv_buy.setBackgroundResource(R.drawable.shape_good_buy);
                    tv_bottom.setBackgroundResource(R.drawable.bg_red_20);
                    tv_buy.setEnabled(true);
                    tv_bottom.setEnabled(true);
                }else {
                    isShowXinrengou = false;
                    ToastUtils.toastLong(mContext,"专区特惠商品限购一份");
                    tv_buy.setBackgroundResource(R.drawable.shape_good_buy_ng);
                    tv_bottom.setBackgroundResource(R.drawable.bg_red_eb3_20);
                }
                break;

            // Passes the returned share_path to WebUtils.copyPassword.
            case "shareLink":
                ShareLinkBean resultLink = ((ResponseBean<ShareLinkBean>) object).getResult();
                WebUtils.copyPassword(mContext, resultLink.getShare_path());
                break;
            default:
                break;
        }
    }

    /**
     * Failures are only logged, so the views and buttons that depend on a failed request stay as
     * they were. For example, the buttons can stay disabled if the freight check fails.
     */
    @Override
    public void fail(Object object) {
        LogUtil.d("接口调用失败" + object);
    }

    /**
     * Reloads the goods info on every return to the page, which reruns setInfo and the spec chain.
     * The arguments go in the order spu, type, seckill code, group code, sku, zone, class, and
     * each type fills only its own codes. Group goods also reload the group strip. A null or
     * "default" type sends spuCode alone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(LoginUtils.isLogin(mContext)) {
            if(isAddress) {
                mPresenter.getAddress(mContext);
            }
        }
        if (goodBean.getSpu_type() !=null && !goodBean.getSpu_type().equals("default")){
            if (goodBean.getSpu_type().equals("seckill")){
                mPresenter.goodsInfo(mContext,spuCode,goodBean.getSpu_type(),goodBean.getSeckill_code(),null,null,null,null);
            }else if(goodBean.getSpu_type().equals("group")){
                mPresenter.goodsInfo(mContext,spuCode,goodBean.getSpu_type(),null,goodBean.getGroup_code(),null,null,null);
                mPresenter.groupInfo(mContext,goodBean.getGroup_code());
            }else if(goodBean.getSpu_type().equals("groupBuy")){
                mPresenter.goodsInfo(mContext,spuCode,goodBean.getSpu_type(),null,goodBean.getGroup_code(),goodBean.getSku_code(),goodBean.getGroup_buy_zone(),goodBean.getGroup_buy_class());
            }else if(goodBean.getSpu_type().equals("xinren-go")){
                mPresenter.goodsInfo(mContext,spuCode,goodBean.getSpu_type(),null,null,goodBean.getSku_code(),null,null);
            }else {
                mPresenter.goodsInfo(mContext,spuCode,goodBean.getSpu_type(),null,null,goodBean.getSku_code(),null,null);
            }
        }else{
            mPresenter.goodsInfo(mContext,spuCode,null,null,null,null,null,null);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing back cancels any toast still showing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ToastUtils.toastCancel();
        }
        // Opened from a shared link, releasing the back key leaves to HomeActivity, as the back
        // button does. Other keys take their usual course.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && share.equals("Share")){
            finish();
            ActivityUtils.startActivity(mContext,HomeActivity.class);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Handles the address list's answer for any request code. Result 3002 carries the picked
     * AddressBean under "address". A non-empty one replaces addressBean, clears isAddress so the
     * onResume that follows keeps it, and runs the freight check; an empty one changes nothing.
     * Any other result, including a back press, reloads the default address for a logged-in user
     * and re-enables the buttons.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 3002){
            AddressBean address = (AddressBean) data.getSerializableExtra("address");
            if(!TextUtils.isEmpty(address.getAddress())) {
                isAddress = false;
                addressBean = address;
                tv_delivery.setText(address.getPcas());
                isFreightAvail();
            }
        }else {
            if (LoginUtils.isLogin(mContext)) {
                mPresenter.getAddress(mContext);
            }
            tv_buy.setBackgroundResource(R.drawable.shape_good_buy);
            tv_bottom.setBackgroundResource(R.drawable.bg_red_20);
            tv_add.setEnabled(true);
            tv_buy.setEnabled(true);
            tv_bottom.setEnabled(true);
        }
    }

    /**
     * Asks whether the address can take one unit of the default sku, for example
     * {"pcas":P,"skus_info":[{"merchant_code":M,"skus":{S:1}}]}. Without an address it returns and
     * sends nothing; otherwise specInfoBean and infoBean must be set. It is called from the
     * specInfo reply and after an address is picked.
     */
    private void isFreightAvail(){
        if (addressBean == null){
            return;
        }
        Map<String, Object> postSkuCodes = new HashMap<>();
        postSkuCodes.put(specInfoBean.getSku_code(),1);
        Map<String, Object> postInfo = new HashMap<>();
        postInfo.put("merchant_code",infoBean.getMerchant_code());
        postInfo.put("skus",postSkuCodes);
        List<Map> postSkusInfo = new ArrayList<>();
        postSkusInfo.add(postInfo);
        Map<String, Object> postOrder = new HashMap<>();
        postOrder.put("pcas",addressBean.getPcas());
        postOrder.put("skus_info",postSkusInfo);
        mPresenter.FreightAvail(mContext,StringUtil.getSign(postOrder));
    }

    /**
     * Dismisses the dialog before the activity goes, so its window isn't left showing over a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (specDialog!=null){
            specDialog.dismiss();
        }
        super.onDestroy();
    }
}
