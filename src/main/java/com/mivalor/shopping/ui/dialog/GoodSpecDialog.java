/*
 * Lets the user pick one value per spec row and a quantity for a goods item, then add it to the
 * cart or start an order. postList holds the chosen value ids by row position. Each pick requests
 * both spec info and the spec list, and the replies refresh the price, the image, the selection
 * marks and the listener's summary. Quantity limits come from the SpecInfoBean given to the
 * constructor, while sku, price and image come from the latest spec info reply in infoBean.
 * initView must run first, since it binds the views and gives the presenter this view before any
 * request is sent.
 */
package com.mivalor.shopping.ui.dialog;

import android.content.Context;
import android.graphics.Paint;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseDialog;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.goods.adapter.SpecListAdapter;
import com.mivalor.shopping.ui.goods.bean.GoodsInfoBean;
import com.mivalor.shopping.ui.goods.bean.IsMarketableBean;
import com.mivalor.shopping.ui.goods.bean.SpecInfoBean;
import com.mivalor.shopping.ui.goods.bean.SpecItemBean;
import com.mivalor.shopping.ui.goods.bean.SpecListBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.mine.bean.AddressBean;
import com.mivalor.shopping.ui.order.activity.OrderConfirmActivity;
import com.mivalor.shopping.utils.DialogUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom dialog for choosing spec values and a quantity, then adding to the cart or buying. Both
 * actions first send checkIsMarketable for the chosen sku, and every response returns through
 * resultInfo(Object, String) keyed by request type.
 */
public class GoodSpecDialog extends BaseDialog<RMainPresenter, RMainModel> implements IMainView {
    /**
     * Context given by the caller, used for Glide and one toast. Most other calls use the
     * inherited mContext.
     */
    private Context context;
    private SpecListAdapter listAdapter;
    /**
     * Spec rows shown by the adapter. A spec list reply clears and refills this same list in place
     * rather than replacing it.
     */
    private List<SpecListBean> beanList;
    /**
     * One-element skus_info list built by the last addToOrder and passed on to order confirmation
     * only for the orderBuy reply.
     */
    private List<Map> postData = new ArrayList<>();
    /**
     * Latest spec info reply for the current selection. It stays null until the first reply
     * arrives, so the cart, buy and big image paths check it first.
     */
    private SpecInfoBean infoBean;
    /**
     * Spec info given to the constructor. It is read only for min_once and max_once, not refreshed
     * by replies.
     */
    private SpecInfoBean specInfoBean;
    private AddressBean addressBean;
    private String spuCode;
    private String clickType;
    private String merchantCode;
    /**
     * Chosen quantity, starting at 1 or at min_once when that is present.
     */
    private int count = 1;
    private boolean isIs_deny;
    /**
     * Request body of the last order request, added to every order confirmation bundle under
     * "post".
     */
    private Map<String, Object> postMap;
    private BackListener listener;
    /**
     * Chosen attribute value ids, one per spec row by index, starting from the default sku's
     * values and changed in place by item taps.
     */
    private List<Number> postList;
    private GoodsInfoBean goodsInfoBean;
    private HomeGoodBean goodBean;
    @BindView(R.id.iv_image)
    RoundedImageView iv_image;
    @BindView(R.id.big_image)
    ImageView big_image;
    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView rv_list;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_under_price)
    TextView tv_under_price;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.tv_give)
    TextView tv_give;

    /**
     * Only stores the arguments. Nothing is bound or requested until initView runs.
     */
    public GoodSpecDialog(Context context, List<SpecListBean> beanList, GoodsInfoBean goodsInfoBean, HomeGoodBean goodBean, SpecInfoBean specInfoBean, AddressBean addressBean, Boolean isDeny, BackListener listener) {
        super(context, true);
        this.context = context;
        this.beanList = beanList;
        this.listener = listener;
        this.goodsInfoBean = goodsInfoBean;
        this.goodBean = goodBean;
        this.specInfoBean = specInfoBean;
        this.addressBean = addressBean;
        this.isIs_deny = isDeny;


    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_good_spec;
    }

    @Override
    public void initDate() {


    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Buy starts disabled and is enabled only when the address is not denied, or by the type
        // override below.
        tv_buy.setEnabled(false);
        if (isIs_deny) {
            tv_buy.setBackgroundResource(R.drawable.shape_good_buy_ng);
            ToastUtils.toastLong(mContext, "该地区不支持配送，请更换地址！");
        } else {
            tv_buy.setBackgroundResource(R.drawable.shape_good_buy);
            tv_buy.setEnabled(true);
        }
        // This type overrides the delivery check: buy is enabled with its own background and the
        // cart button is hidden. Goods without a type keep the delivery check.
        if ("yang-tao-fu".equals(goodBean.getSpu_type())) {
            tv_buy.setBackgroundResource(R.drawable.bg_red_20);
            tv_buy.setEnabled(true);
            tv_add.setVisibility(View.GONE);
        }
        // Must come before any presenter call, so replies reach resultInfo on this dialog.
        mPresenter.setVM(this, mModel);
        spuCode = goodsInfoBean.getSpu_code();
        merchantCode = goodsInfoBean.getMerchant_code();
        // postList has to be set before handleSelectItem and loadSpecInfo, since both read it.
        postList = goodsInfoBean.getDefault_sku().getAttribute_values();
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));


        // Runs before the adapter is created, so the first bind already shows the default values
        // as selected. infoBean is still null here, so the listener gets only the name.
        handleSelectItem();
        listAdapter = new SpecListAdapter(mContext, beanList, R.layout.item_spec_list);
        rv_list.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item, int position) {
                // A tapped value's id replaces the entry for its row. With postList [11, 21],
                // tapping value 22 in row 1 gives [11, 22]. Spec info and spec list are then both
                // requested for the new ids.
                if (v != null) {
                    Number value_id = (Number) item;
                    postList.set(position, value_id);
                    loadSpecInfo();
                    loadSpecList();
                }
            }

            @Override
            public void onItemLongClick(View v, Object item, int position) {

            }
        });
        // Shows the first spu image until a spec info reply with an existing sku swaps in the sku
        // image.
        Glide.with(context).load(goodsInfoBean.getSpu_image().get(0)).into(iv_image);
        tv_price.setText(goodsInfoBean.getPrice());
        tv_number.setText("商品编号：" + goodsInfoBean.getSpu_code());
        // The quantity field and count start at min_once. Without it they keep the layout text and
        // 1.
        if (specInfoBean.getMin_once() != null) {
            tv_num.setText(specInfoBean.getMin_once());
            count = Integer.parseInt(specInfoBean.getMin_once());
        }
        // First spec info request for the default values. Its reply fills infoBean and the
        // sku-specific UI.
        loadSpecInfo();
    }

    @Override
    public void resultInfo(Object o) {

    }

    @Override
    public void resultInfo(Object o, String type) {
        switch (type) {
            case "specInfo":
                ResponseBean<SpecInfoBean> infoBeanResponse = (ResponseBean<SpecInfoBean>) o;
                infoBean = infoBeanResponse.getResult();
                // setInfoUI changes the views only when the reply says the sku exists.
                setInfoUI();
                break;
            case "specList":
                ResponseBean<List<SpecListBean>> listResponseBean = (ResponseBean<List<SpecListBean>>) o;
                beanList.clear();
                beanList.addAll(listResponseBean.getResult());
                // The values of the last spec row get the last flag for the adapter. Then the
                // selection marks are reapplied against postList and the listener is told the new
                // names.
                List<SpecItemBean> itemList = beanList.get(beanList.size() - 1).getValues();
                for (SpecItemBean bean : itemList) {
                    bean.setLast(true);
                }
                handleSelectItem();
                listAdapter.notifyDataSetChanged();
                break;
            case "addCart":
                ToastUtils.toastLong(mContext, "已添加到购物车");
                break;
            case "orderBuy":
                // The dialog closes before order confirmation opens. The reply's string result
                // goes under Constants.intentKey, next to the order body, the address and the
                // chosen sku.
                dismiss();
                ResponseBean<String> responseBean = (ResponseBean<String>) o;
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constants.intentKey, responseBean.getResult());
                bundle.putSerializable("post", (Serializable) postMap);
                bundle.putSerializable("postData", (Serializable) postData);
                bundle.putString("type", goodBean.getSpu_type());
                bundle.putSerializable("addressBean", addressBean);
                bundle.putSerializable("spuCode", spuCode);
                bundle.putSerializable("sku_code", infoBean.getSku_code());
                ActivityUtils.startActivityForBundle(mContext, bundle, OrderConfirmActivity.class);
                break;
            case "killBuy":
                // Same as orderBuy, but the type is fixed as "seckill", the seckill code is added,
                // and postData is not sent.
                dismiss();
                ResponseBean<String> killResponse = (ResponseBean<String>) o;
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable(Constants.intentKey, killResponse.getResult());
                bundle1.putSerializable("post", (Serializable) postMap);
                bundle1.putString("type", "seckill");
                bundle1.putString("code", goodBean.getSeckill_code());
                bundle1.putSerializable("addressBean", addressBean);
                bundle1.putSerializable("spuCode", spuCode);
                bundle1.putSerializable("sku_code", infoBean.getSku_code());
                ActivityUtils.startActivityForBundle(mContext, bundle1, OrderConfirmActivity.class);
                break;
            case "groupBuy":
                // Same as killBuy, with type "group" and the group code.
                dismiss();
                ResponseBean<String> groupResponse = (ResponseBean<String>) o;
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable(Constants.intentKey, groupResponse.getResult());
                bundle2.putSerializable("post", (Serializable) postMap);
                bundle2.putString("type", "group");
                bundle2.putString("code", goodBean.getGroup_code());
                bundle2.putSerializable("addressBean", addressBean);
                bundle2.putSerializable("spuCode", spuCode);
                bundle2.putSerializable("sku_code", infoBean.getSku_code());
                ActivityUtils.startActivityForBundle(mContext, bundle2, OrderConfirmActivity.class);
                break;
            case "checkIsMarketable":
                ResponseBean<IsMarketableBean> marketableResponse = (ResponseBean<IsMarketableBean>) o;
                // -1 stops with a toast, and nothing else is sent. Any other value goes on to the
                // action stored in clickType.
                if (marketableResponse.getResult().getIsMarketable() == -1) {
                    ToastUtils.toastLong(mContext, "商品已下架");
                    return;
                }
                // clickType records which button started the check. Any value other than "buy" goes
                // to the cart.
                if (clickType.equals("buy")) {
                    addToOrder();
                } else {
                    addToCart();
                }

                break;
        }
    }

    @Override
    public void fail(Object o) {

    }

    /**
     * Marks the item in each row whose value_id equals the chosen id for that row and collects the
     * marked names. It then reports a map of name, plus price and priceWas once infoBean exists,
     * to the caller's listener.
     */
    private void handleSelectItem() {
        List<String> selectedNames = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            SpecListBean listBean = beanList.get(i);
            Number selectId;
            // A single selected value is matched against every spec row
            if (postList.size() > 1) {
                // When postList has more than one entry but fewer than the rows, the extra rows
                // are skipped and keep their earlier marks.
                if (postList.size() > i) {
                    selectId = postList.get(i);
                } else {
                    continue;
                }
            } else {
                selectId = postList.get(0);
            }
            for (SpecItemBean itemBean : listBean.getValues()) {

                if (selectId.equals(itemBean.getValue_id())) {
                    itemBean.setSelected(true);
                    selectedNames.add(itemBean.getName());
                } else {
                    itemBean.setSelected(false);
                }

            }
        }

        // Names are joined with ";" in row order. Picks "Red" and "L" give "Red;L".
        String name = String.join(";", selectedNames);
        Map<String, String> selectInfo = new HashMap<>();
        selectInfo.put("name", name);
        if (infoBean != null) {
            selectInfo.put("price", infoBean.getPrice());
            selectInfo.put("priceWas", infoBean.getPrice_was());
        }
        listener.onBackListener(selectInfo);
    }


    /**
     * One handler for every clickable view, chosen by view id.
     */
    @OnClick({R.id.tv_buy, R.id.tv_num_add, R.id.tv_num_del, R.id.tv_num, R.id.rl_outside, R.id.iv_close, R.id.iv_image, R.id.big_image, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // The chosen sku is known once the first spec info reply has set infoBean.
                if (infoBean == null) {
                    return;
                }
                // Unlike buy, adding to the cart has no delivery-area check. kill_code is sent
                // even for goods that are not seckill, taking whatever getSeckill_code returns.
                Map<String, Object> checkMap = new HashMap<>();
                checkMap.put("spu_code", goodsInfoBean.getSpu_code());
                checkMap.put("sku_code", infoBean.getSku_code());
                checkMap.put("spu_type", goodBean.getSpu_type());
                checkMap.put("kill_code", goodBean.getSeckill_code());
                mPresenter.checkIsMarketable(mContext, StringUtil.getSign(checkMap));
                clickType = "add";

                break;
            case R.id.tv_buy:
                if (isIs_deny) {
                    ToastUtils.toastLong(mContext, "该地区不支持配送；请更换地址！");
                    return;
                }
                // Without a sku for the chosen values (or before the first spec info reply) no check
                // is sent, so no order follows.
                if (infoBean == null || infoBean.getSku_code() == null || infoBean.getSku_code().isEmpty()) {
                    ToastUtils.toastLong(context, "请选择规格");
                    return;
                }
                Map<String, Object> checkMap1 = new HashMap<>();
                checkMap1.put("spu_code", goodsInfoBean.getSpu_code());
                checkMap1.put("sku_code", infoBean.getSku_code());
                checkMap1.put("spu_type", goodBean.getSpu_type());
                checkMap1.put("kill_code", goodBean.getSeckill_code());
                mPresenter.checkIsMarketable(mContext, StringUtil.getSign(checkMap1));

                clickType = "buy";

                break;
            case R.id.big_image:
                hideBigImage();
                break;
            case R.id.rl_outside:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_image:
                showBigImage();
                break;
            case R.id.tv_num_del:
                // An absent min_once counts as 1, where count starts. count never drops below the
                // minimum.
                int minOnce = specInfoBean.getMin_once() != null ? Integer.parseInt(specInfoBean.getMin_once()) : 1;
                // With min_once 2: count 3 becomes 2, and at 2 a toast shows the minimum instead.
                if (count > minOnce) {
                    count--;
                    tv_num.setText(count + "");
                } else {
                    ToastUtils.toastLong(mContext, "该商品 最小起购数量为" + minOnce + "件");
                }

                break;
            case R.id.tv_num_add:
                // An absent max_once sets no maximum, as in the number dialog below.
                if (specInfoBean.getMax_once() == null || count < Integer.parseInt(specInfoBean.getMax_once())) {
                    count++;
                    tv_num.setText(count + "");
                } else {
                    ToastUtils.toastLong(mContext, "该商品最大购买数量为" + specInfoBean.getMax_once() + "件");
                }

                break;
            case R.id.tv_num:
                // Opens a number input dialog seeded with the current count. Only a value inside
                // the limits changes count and the field.
                DialogUtils.showNumberDialog(mContext, String.valueOf(count), new BackListener() {
                    @Override
                    public void onBackListener(Object object) {
                        String s = (String) object;
                        // The typed text is digits. An absent min_once counts as 1 and an absent
                        // max_once sets no maximum. With min 2 and max 10, 5 is accepted, 1 shows
                        // the minimum toast and 12 shows the maximum toast.
                        int min = specInfoBean.getMin_once() != null ? Integer.parseInt(specInfoBean.getMin_once()) : 1;
                        int max = specInfoBean.getMax_once() != null ? Integer.parseInt(specInfoBean.getMax_once()) : Integer.MAX_VALUE;
                        int input = Integer.parseInt(s);
                        if (input >= min && input <= max) {
                            count = Integer.parseInt(s);
                            tv_num.setText(String.valueOf(input));
                        } else if (input < min) {
                            ToastUtils.toastLong(mContext, "该商品最小起购数量为" + min + "件");
                        } else if (input > max) {
                            ToastUtils.toastLong(mContext, "该商品最大购买数量为" + max + "件");
                        } else {
                            ToastUtils.toastLong(mContext, "请输入商品购买数量！");
                        }
                    }

                    @Override
                    public void onBackListener() {

                    }
                });
                break;
        }

    }

    /**
     * Builds the order body {skus_info: [{merchant_code, skus: {sku_code: count}, spu_type}],
     * spu_type} and sends it to the request that matches the spu type. With sku "A1" and count 2,
     * skus is {"A1": 2}.
     */
    private void addToOrder() {
        Map<String, Object> sku_map = new HashMap<>();
        sku_map.put(infoBean.getSku_code(), count);
        Map<String, Object> skus_info_map = new HashMap<>();
        skus_info_map.put("merchant_code", merchantCode);
        skus_info_map.put("skus", sku_map);
        skus_info_map.put("spu_type", goodBean.getSpu_type());
        // Cleared first, so postData holds only this order's entry.
        postData.clear();
        postData.add(skus_info_map);
        Map<String, Object> post = new HashMap<>();
        post.put("skus_info", postData);
        post.put("spu_type", goodBean.getSpu_type());
        if (goodBean.getSpu_type() != null) {
            // "group" sends groupBuy with the group code and "seckill" sends killBuy with the
            // seckill code. "groupBuy" sends orderBuy with zone and class. Any other type, or
            // none, sends a plain orderBuy. The reply type picks the bundle built in resultInfo.
            if (goodBean.getSpu_type().equals("group")) {
                post.put("group_code", goodBean.getGroup_code());
                mPresenter.groupBuy(mContext, StringUtil.getSign(post));
            } else if (goodBean.getSpu_type().equals("seckill")) {
                post.put("kill_code", goodBean.getSeckill_code());
                mPresenter.killBuy(mContext, StringUtil.getSign(post));
            } else if (goodBean.getSpu_type().equals("groupBuy")) {
                post.put("group_buy_zone", goodBean.getGroup_buy_zone());
                post.put("group_buy_class", goodBean.getGroup_buy_class());
                mPresenter.orderBuy(mContext, StringUtil.getSign(post));
            } else {
                mPresenter.orderBuy(mContext, StringUtil.getSign(post));
            }
        } else {
            mPresenter.orderBuy(mContext, StringUtil.getSign(post));
        }

        // Stored so the order reply can pass the same body on to order confirmation.
        postMap = post;
    }

    private void addToCart() {
        Map<String, Object> map = new HashMap<>();
        map.put("sku_code", infoBean.getSku_code());
        map.put("spu_code", spuCode);
        map.put("spu_type", goodBean.getSpu_type());
        // The count is sent as the quantity field's text, as a string, not as the count field.
        map.put("sku_count", tv_num.getText().toString());
        mPresenter.addCart(mContext, StringUtil.getSign(map));
    }


    /**
     * Shows the current sku image full size over the dialog. A tap on it calls hideBigImage.
     */
    private void showBigImage() {
        // The sku image is known once the first spec info reply has set infoBean.
        if (infoBean == null) {
            return;
        }
        big_image.setVisibility(View.VISIBLE);
        Glide.with(context).load(infoBean.getSku_image()).into(big_image);
    }

    private void hideBigImage() {
        big_image.setVisibility(View.GONE);
    }

    /**
     * Sends the chosen value ids as a Number array in row order with the spu code. The reply comes
     * back as "specInfo".
     */
    private void loadSpecInfo() {

        Map<String, Object> map = new HashMap<>();
        Number[] ids = postList.toArray(new Number[postList.size()]);
        map.put("spu_code", spuCode);
        map.put("values", ids);
        mPresenter.specInfo(mContext, StringUtil.getSign(map));
    }

    /**
     * Same body as loadSpecInfo. The reply comes back as "specList" and rebuilds the rows.
     */
    private void loadSpecList() {
        Map<String, Object> map = new HashMap<>();
        Number[] ids = postList.toArray(new Number[postList.size()]);
        map.put("spu_code", spuCode);
        map.put("values", ids);
        mPresenter.specList(mContext, StringUtil.getSign(map));
    }


    /**
     * For an existing sku, shows its image, price, sku code and, when set, the old price struck
     * through. It does nothing when the sku does not exist, so the earlier values stay.
     */
    private void setInfoUI() {
        if (infoBean.getIs_sku_exists()) {
            Glide.with(context).load(infoBean.getSku_image()).into(iv_image);
            tv_price.setText(infoBean.getPrice());
            // The old price is hidden when it is missing or exactly "0.00".
            if (infoBean.getPrice_was() != null && !infoBean.getPrice_was().equals("0.00")) {
                tv_under_price.setVisibility(View.VISIBLE);
                tv_under_price.setText("¥" + infoBean.getPrice_was());
                tv_under_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tv_under_price.setVisibility(View.GONE);
            }
            tv_under_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_number.setText("商品编号：" + infoBean.getSku_code());
            // is_coin 1 shows the gift row with coin_num and a text suffix. Any other value hides
            // the row.
            if (infoBean.getIs_coin() == 1) {
                ll_gift.setVisibility(View.VISIBLE);
                tv_give.setVisibility(View.VISIBLE);
                tv_give.setText(infoBean.getCoin_num() + "央淘币");
            } else {
                ll_gift.setVisibility(View.GONE);
            }
        }

    }


}
