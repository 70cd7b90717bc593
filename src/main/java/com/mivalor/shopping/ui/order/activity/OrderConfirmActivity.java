/*
 * Shows an order confirmation screen for goods passed in through intent extras, and drives a chain
 * of presenter requests whose answers all come back through resultInfo, keyed by method name. An
 * address comes from the extras, a getAddress request or the address picker; updateAddress then
 * re-requests order data for the current spuType. That response reloads the coin balance and gift
 * cards, and the balance response triggers the price request whose result feeds the coin dialog,
 * the totals and submission. A freight check per address decides whether the confirm button is
 * enabled and flags goods in the shared beanList that the adapter draws.
 */
package com.mivalor.shopping.ui.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.LogUtil;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.dialog.OrderCardDialog;
import com.mivalor.shopping.ui.dialog.OrderCoinDialog;
import com.mivalor.shopping.ui.goods.bean.IsMarketableBean;
import com.mivalor.shopping.ui.mine.activity.AddressListActivity;
import com.mivalor.shopping.ui.mine.bean.AddressBean;
import com.mivalor.shopping.ui.order.adapter.OrderConfirmBrandAdapter;
import com.mivalor.shopping.ui.order.bean.BalanceCoinBean;
import com.mivalor.shopping.ui.order.bean.FreightAvailBean;
import com.mivalor.shopping.ui.order.bean.OrderCardBean;
import com.mivalor.shopping.ui.order.bean.OrderConfirmDataBean;
import com.mivalor.shopping.ui.order.bean.OrderConfirmGoodsBean;
import com.mivalor.shopping.ui.order.bean.OrderConfirmStoreBean;
import com.mivalor.shopping.ui.order.bean.OrderCreateResultBean;
import com.mivalor.shopping.ui.order.bean.OrderPriceBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderConfirmActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_coins)
    TextView tv_coins;
    @BindView(R.id.tv_use_coins)
    TextView tv_use_coins;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView rv_list;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.iv_logo_gray)
    ImageView gray_logo;
    @BindView(R.id.iv_logo_black)
    ImageView black_logo;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_tag_always)
    TextView tag_always;
    @BindView(R.id.iv_card_left)
    ImageView iv_card_left;
    @BindView(R.id.rl_card)
    RelativeLayout rl_card;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_card_left)
    TextView tv_card_left;
    @BindView(R.id.iv_coins)
    ImageView iv_coins;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    private OrderConfirmBrandAdapter adapter;

    /**
     * Store groups with their goods, taken from dataBean.getSkus() in getBundleExtras and shared
     * with the adapter, so flags set on goods show after notifyDataSetChanged; later order-data
     * responses replace dataBean but leave this list as it is.
     */
    private List<OrderConfirmStoreBean> beanList = new ArrayList<>();
    /**
     * skus_info list for the freight check; when non-empty it takes priority over the skus_info
     * inside postMap.
     */
    private List<Map> postData = new ArrayList<>();
    /**
     * Request body reused to reload order data; updateAddress writes pcas and the spuType-specific
     * keys into it, so it must be non-null whenever an address with a name is shown.
     */
    private Map<String, Object> postMap;
    /**
     * Order kind checked across the class as "cart", "group", "seckill", "groupBuy", "xinren-go",
     * "direct" or "yang-tao-fu"; any other value follows the default branches.
     */
    private String spuType;
    private OrderConfirmDataBean dataBean;
    /**
     * Sent as group_code, kill_code or group_buy_zone depending on spuType, both when reloading
     * order data and when submitting.
     */
    private String code;
    private String spuCode;
    private String sku_code;
    private String group_buy_class;
    private String group_code;
    /**
     * Coin balance from the latest balanceCoins response.
     */
    private double totalCoins = 0;
    private boolean isAllowedUseCoin = true;
    /**
     * Coin amount used by the last price request; compared with totalCoins to decide whether the
     * coin dialog is rebuilt.
     */
    private double useCoins = 0;
    private OrderCoinDialog coinDialog;
    private OrderCardDialog cardDialog;

    private List<OrderCardBean> cardBeanList = new ArrayList<>();
    /**
     * Card chosen in the card dialog, or null when none is used.
     */
    private OrderCardBean cardBean;
    /**
     * Latest orderPrice result; stays null until the first price response arrives.
     */
    private OrderPriceBean priceBean;
    private AddressBean addressBean;
    private List<AddressBean> addressList = new ArrayList<>();
    private List<FreightAvailBean> availList = new ArrayList<>();

    /**
     * When extras are present, the intentKey bean must be non-null, because beanList is read from
     * it straight away. The "type" value drives every spuType branch below; goods without a type
     * are ordered as "default" ones.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            dataBean = (OrderConfirmDataBean) extras.getSerializable(Constants.intentKey);
            beanList = dataBean.getSkus();
            spuType = extras.getString("type", "default");
            // Either postData or the "post" map may be absent; isFreightAvail checks both before
            // choosing one.
            postData = (List<Map>) extras.getSerializable("postData");
            postMap = (Map<String, Object>) extras.getSerializable("post");
            code = extras.getString("code");
            group_code = extras.getString("group_code");
            spuCode = extras.getString("spuCode");
            sku_code = extras.getString("sku_code");
            group_buy_class = extras.getString("group_buy_class");
            addressBean = (AddressBean) extras.getSerializable("addressBean");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Confirm and address rows start locked; setAvailUi unlocks them after a freight check, or
        // confirm is unlocked below when no address is known yet.
        tv_confirm.setClickable(false);
        rl_address.setClickable(false);
        tv_title.setText("填写订单");
        setUI();
        initRv();
        // Each goods item becomes a {spu_code, spu_type} entry so the server can compute the
        // usable coin balance for this order.
        List<Map> freightList = new ArrayList<>();
        for (OrderConfirmStoreBean bean : beanList) {
            for (OrderConfirmGoodsBean goodsBean : bean.getList()) {
                Map map = new HashMap();
                map.put("spu_code", goodsBean.getSpu_code());
                map.put("spu_type", goodsBean.getSpu_type());
                freightList.add(map);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("spuList", freightList);
        mPresenter.balanceCoins(mContext, StringUtil.getSign(params));
        // An address from the extras with text is shown at once and checked for freight; otherwise
        // the server is asked for one.
        if (addressBean != null && !TextUtils.isEmpty(addressBean.getAddress())) {
            updateAddress();
            isFreightAvail();
        } else {
            tv_confirm.setClickable(true);
            mPresenter.getAddress(mContext);
        }
        // Card loading runs apart from the address flow, using the spu codes of the starting
        // dataBean.
        loadCardList();
    }

    /**
     * Requests the freight check for the current address's pcas; addressBean must be non-null.
     * When neither postData nor postMap holds items, no request is sent and both rows stay locked.
     */
    private void isFreightAvail() {
        tv_confirm.setClickable(false);
        rl_address.setClickable(false);
        if (postData != null && postData.size() > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("pcas", addressBean.getPcas());
            params.put("skus_info", postData);
            mPresenter.FreightAvail(mContext, StringUtil.getSign(params));
        } else if (postMap != null && postMap.size() > 0 && postMap.get("skus_info") != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("pcas", addressBean.getPcas());
            params.put("skus_info", postMap.get("skus_info"));
            mPresenter.FreightAvail(mContext, StringUtil.getSign(params));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the address list on every resume so that an address edited or deleted on
        // another screen is matched again, or replaced by the empty state, in the addressList
        // handler.
        mPresenter.addressList(mContext);
    }

    private void initCardDialog() {
        cardDialog = new OrderCardDialog(mContext, this.cardBeanList, new BackListener() {
            @Override
            public void onBackListener() {
            }

            @Override
            public void onBackListener(Object o) {
                // The dialog reports an index into cardBeanList, with -1 meaning no card.
                int pos = (int) o;
                if (pos > -1) {
                    cardBean = cardBeanList.get(pos);
                } else { //不使用
                    cardBean = null;
                }

                // The price is recomputed with the full balance, not the last chosen amount: with
                // 200 coins after choosing 50, picking a card sends 200 again.
                double coins = isAllowedUseCoin ? totalCoins : 0;
                getTotalPrice(coins);
            }
        });
    }

    private void initCoinDialog() {
        // Built only when the last price request used the whole balance. With totalCoins 200,
        // choosing 80 sets useCoins to 80, so the next response keeps the existing dialog; when
        // coins are not allowed, getTotalPrice(0) with a positive balance also skips it.
        if (totalCoins != useCoins) {
            return;
        }
        coinDialog = new OrderCoinDialog(mContext, priceBean, totalCoins, new BackListener() {
            @Override
            public void onBackListener() {
            }

            @Override
            public void onBackListener(Object o) {
                // The dialog returns the chosen coin amount as a double, which becomes the new
                // useCoins.
                double use = (double) o;
                getTotalPrice(use);
            }
        });

    }

    private void loadCardList() {
        Map<String, Object> map = new HashMap<>();
        // The response arrives as "cardList", which rebuilds the card dialog over the new list.
        map.put("spu_codes", dataBean.getSpu_codes());
        mPresenter.cardList(mContext, StringUtil.getSign(map));
    }

    private void getTotalPrice(double coins) {
        // Stored before the request so initCoinDialog can compare it with totalCoins when the
        // response arrives.
        useCoins = coins;
        Map<String, Object> map = new HashMap<>();
        map.put("total_price", dataBean.getTotal_info().getTotal_price());
        map.put("total_freight", dataBean.getTotal_info().getTotal_freight());
        // Flags use 1 for use and -1 for not; a card-less request sends the string "0" as card
        // total.
        map.put("is_use_c", coins > 0 ? 1 : -1);
        map.put("total_c", coins);
        map.put("is_use_g", cardBean == null ? -1 : 1);
        map.put("total_g", cardBean != null ? cardBean.getBalance() : "0");
        mPresenter.orderPrice(mContext, StringUtil.getSign(map));
    }

    private void reloadPrice() {
        if (cardBeanList.size() > 0) {
            // Values are compared as exact text, so only "0.00" counts as no discount; the card
            // label changes only when cards exist.
            if (priceBean.getG2m().equals("0.00")) {
                tv_card.setTextColor(Color.parseColor("#000000"));
                tv_card.setText("去选择");
            } else {
                tv_card.setText("减￥" + priceBean.getG2m());
                tv_card.setTextColor(Color.parseColor("#C72322"));
            }
        }
        // With no coin balance the coin label keeps the text set in the balanceCoins handler.
        if (totalCoins > 0) {
            if (isAllowedUseCoin) {
                if (priceBean.getC2m().equals("0.00")) {
                    tv_use_coins.setTextColor(Color.parseColor("#000000"));
                    tv_use_coins.setText("0");
                } else {
                    tv_use_coins.setText("减￥" + priceBean.getC2m());
                    tv_use_coins.setTextColor(Color.parseColor("#C72322"));
                }
            } else {
                tv_coins.setTextColor(Color.parseColor("#666666"));
                tv_use_coins.setTextColor(Color.parseColor("#666666"));
                tv_use_coins.setText("暂不可用");
            }
        }

        // The total is written on every price response, whatever the card and coin state.
        tv_total.setText("￥" + priceBean.getTotal());
    }

    private void setUI() {
        // Reads total_info of the current dataBean; called at start and after each order-data
        // reload.
        tv_fee.setText("￥" + dataBean.getTotal_info().getTotal_freight());
        tv_price.setText("￥" + dataBean.getTotal_info().getTotal_price());
    }

    private void updateAddress() {
        // A non-null name marks a real address; without it the address rows are hidden further
        // down.
        if (addressBean.getName() != null) {
            tv_empty.setVisibility(View.GONE);
            gray_logo.setVisibility(View.GONE);
            if (addressBean.getTag() != null && !addressBean.getTag().equals("")) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(addressBean.getTag());
            } else {
                tv_tag.setVisibility(View.GONE);
            }
            tv_area.setVisibility(View.VISIBLE);
            tv_address.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.VISIBLE);
            black_logo.setVisibility(View.VISIBLE);

            tv_area.setText(addressBean.getPcas());
            tv_address.setText(addressBean.getAddress());
            tv_name.setText(addressBean.getName());
            tv_phone.setText(addressBean.getPhone_num());

            if (addressBean.getIs_default() == 1) {
                tag_always.setVisibility(View.VISIBLE);
            } else {
                tag_always.setVisibility(View.GONE);
            }
            // Storing pcas and re-requesting order data makes the server recompute the order for
            // the new address; every branch's response is handled together in resultInfo.
            postMap.put("pcas", addressBean.getPcas());
            //重置订单信息与优惠信息
            if (spuType.equals("cart")) {
                postMap.put("spu_type", "default");
                mPresenter.cartBuy(mContext, StringUtil.getSign(postMap));

            } else if (spuType.equals("group")) {
                postMap.put("spu_type", "group");
                postMap.put("group_code", code);
                mPresenter.groupBuy(mContext, StringUtil.getSign(postMap));

            } else if (spuType.equals("seckill")) {
                postMap.put("spu_type", "seckill");
                postMap.put("kill_code", code);
                mPresenter.killBuy(mContext, StringUtil.getSign(postMap));

            } else if (spuType.equals("groupBuy")) {
                postMap.put("spu_type", "groupBuy");
                postMap.put("group_buy_zone", code);
                postMap.put("group_buy_class", group_buy_class);
                mPresenter.orderBuy(mContext, StringUtil.getSign(postMap));

            } else if (spuType.equals("xinren-go")) {
                postMap.put("spu_type", "xinren-go");
                mPresenter.orderBuy(mContext, StringUtil.getSign(postMap));
            } else {
                // Remaining kinds such as "direct" or "yang-tao-fu" keep whatever spu_type the
                // incoming map already carried.
                postMap.put("spu_type", postMap.get("spu_type"));
                mPresenter.orderBuy(mContext, StringUtil.getSign(postMap));
            }
        } else {
            // tv_empty and the gray logo are not shown here; the addressList handler turns them on
            // when no match is found.
            tv_tag.setVisibility(View.GONE);
            tv_area.setVisibility(View.GONE);
            tv_address.setVisibility(View.GONE);
            ll_address.setVisibility(View.GONE);
            black_logo.setVisibility(View.GONE);
        }
    }

    private void initRv() {
        adapter = new OrderConfirmBrandAdapter(mContext, beanList, R.layout.item_order_confirm_brand);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setAdapter(adapter);
    }

    /**
     * The coin and card totals come from the latest price response, so nothing is submitted until
     * the first one has arrived.
     */
    private void submitOrder() {
        // Submission needs an address with text, no explicit -1 from a checkIsMarketable response
        // (the field starts at 0) and a price result.
        if (addressBean == null || (addressBean != null && addressBean.getAddress() == null)) {
            showToast("请先选择收货地址");
            return;
        }
        if (isMarketable == -1) {
            ToastUtils.toastLong(mContext, "商品已下架");
            return;
        }
        if (priceBean == null) {
            return;
        }
        // Coins actually applied come from the latest price response, not from useCoins; a
        // positive amount sets is_use_c to 1.
        float coins = Float.parseFloat(priceBean.getC());

        Map<String, Object> map = new HashMap<>();
        if (dataBean != null) {
            // dataBean is set in getBundleExtras and only replaced by server results, so beanList
            // is the fallback.
            map.put("merchant_skus", dataBean.getSkus());
        } else {
            map.put("merchant_skus", beanList);
        }
        map.put("address_id", addressBean.getAddress_id());
        map.put("is_cart", spuType.equals("cart") ? 1 : -1);
        map.put("gc_code", cardBean != null ? cardBean.getGc_code() : "");
        map.put("is_use_g", cardBean != null ? 1 : -1);
        map.put("total_g", priceBean.getG());
        map.put("is_use_c", coins > 0 ? 1 : -1);
        map.put("total_c", priceBean.getC());
        // "direct" is submitted as "default"; every other kind is sent as it stands, with the same
        // extra keys updateAddress uses.
        map.put("spu_type", spuType.equals("direct") ? "default" : spuType);
        if (spuType.equals("group")) {
            map.put("group_code", code);
        } else if (spuType.equals("seckill")) {
            map.put("kill_code", code);
        } else if (spuType.equals("groupBuy")) {
            map.put("group_buy_zone", code);
            map.put("group_buy_class", group_buy_class);
        }
        mPresenter.orderSubmit(mContext, StringUtil.getSign(map));


    }

    private void selectCard() {
        // The card dialog is built in the cardList handler, so it exists whenever this list is
        // non-empty.
        if (cardBeanList.size() == 0) {
            return;
        }
        cardDialog.show();
    }

    /**
     * The coin dialog exists only once a price has been computed with the full balance; until then
     * a tap does nothing.
     */
    private void selectCoin() {
        // coinDialog stays null until a price has been computed with the full balance, so an early
        // tap is ignored.
        if (totalCoins == 0 || !isAllowedUseCoin || coinDialog == null) {
            return;
        }
        coinDialog.show();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.rl_card, R.id.rl_coin, R.id.rl_address})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_card:
                selectCard();
                break;
            case R.id.rl_coin:  //央淘馆不能用央淘币
                // For "yang-tao-fu" orders the coin row does nothing.
                if (spuType.equals("yang-tao-fu")) {
                    return;
                }
                selectCoin();
                break;
            case R.id.rl_address:
                // Confirm stays locked while the picker is open; onActivityResult decides when it
                // opens again.
                tv_confirm.setClickable(false);
                ActivityUtils.startActivityForResult(mContext, Constants.intentKey, "select", 3001, AddressListActivity.class);
                break;
            case R.id.tv_confirm:
                // A "yang-tao-fu" order is submitted only when the remaining total is zero; before
                // the first price arrives, submitOrder itself returns early.
                if (spuType.equals("yang-tao-fu") && priceBean != null && !isZero(priceBean.getTotal())) {
                    ToastUtils.toastLong(mContext, "央淘币余额不足，无法提交订单");
                } else {
                    submitOrder();
                }
                break;
        }
    }

    /**
     * Accepts unsigned digits with at most one point and at least one digit after it, then
     * compares the parsed value with zero: "0.00" and ".0" give true, "12.50" gives false, and
     * "-0" or "5." fail the pattern and give false.
     */
    public boolean isZero(String aStr) {
        String eL = "[0-9]*\\.?[0-9]+";
        Pattern p = Pattern.compile(eL);
        Matcher m = p.matcher(aStr);
        if (!m.matches()) {
            return false;
        }
        double num = Double.parseDouble(aStr);
        return (num == 0);
    }

    @Override
    public void resultInfo(Object object) {
    }

    private int isMarketable;

    /**
     * Dispatches each presenter response by the name of the request that produced it.
     */
    @Override
    public void resultInfo(Object object, String methodName) {
        switch (methodName) {
            case "getAddress":
                ResponseBean<AddressBean> bean0 = (ResponseBean<AddressBean>) object;
                addressBean = bean0.getResult();
                // A result without address text means the user has none yet, so the address row is
                // unlocked for picking; updateAddress then hides rows when the name is null.
                if (addressBean.getAddress() != null) {
                    isFreightAvail();
                } else {
                    rl_address.setClickable(true);
                }
                updateAddress();
                break;
            case "cartBuy":
            case "orderBuy":
            case "killBuy":
            case "groupBuy":
                // All four order-data requests share this handling: dataBean and the price labels
                // refresh, then coin balance and cards are reloaded, which in turn trigger a new
                // price request.
                ResponseBean<OrderConfirmDataBean> bean1 = (ResponseBean<OrderConfirmDataBean>) object;
                dataBean = bean1.getResult();
                setUI();
                List<Map> list = new ArrayList<>();
                for (OrderConfirmStoreBean bean : beanList) {
                    for (OrderConfirmGoodsBean goodsBean : bean.getList()) {
                        Map map = new HashMap();
                        map.put("spu_code", goodsBean.getSpu_code());
                        map.put("spu_type", goodsBean.getSpu_type());
                        list.add(map);
                    }
                }
                Map<String, Object> params = new HashMap<>();
                params.put("spuList", list);
                mPresenter.balanceCoins(mContext, StringUtil.getSign(params));
                loadCardList();
                break;
            case "checkIsMarketable":
                ResponseBean<IsMarketableBean> bean2 = (ResponseBean<IsMarketableBean>) object;
                // Only -1 blocks; any other value continues straight into submitOrder.
                isMarketable = bean2.getResult().getIsMarketable();
                if (isMarketable == -1) {
                    ToastUtils.toastLong(mContext, "商品已下架");
                    return;
                }
                submitOrder();
                break;

            case "cardList":
                ResponseBean<List<OrderCardBean>> bean3 = (ResponseBean<List<OrderCardBean>>) object;
                // The card dialog is rebuilt over the new list each time; a previously chosen
                // cardBean is kept.
                cardBeanList = bean3.getResult();
                initCardDialog();
                if (cardBeanList.size() > 0) {
                    tv_card_left.setTextColor(Color.parseColor("#000000"));
                    tv_card.setTextColor(Color.parseColor("#000000"));
                    tv_card.setText("去选择");
                } else {
                    tv_card_left.setTextColor(Color.parseColor("#666666"));
                    tv_card.setTextColor(Color.parseColor("#666666"));
                    tv_card.setText("暂不可用");
                }
                break;
            case "orderPrice":
                ResponseBean<OrderPriceBean> bean4 = (ResponseBean<OrderPriceBean>) object;
                priceBean = bean4.getResult();
                // priceBean is stored first so a newly built coin dialog receives the current
                // prices.
                initCoinDialog();
                reloadPrice();
                // "yang-tao-fu" orders hide the card row and arrow icons and drop the right
                // margins; a non-zero total shows a warning and switches the confirm background.
                if(spuType.equals("yang-tao-fu")){
                    iv_coins.setVisibility(View.GONE);
                    iv_card_left.setVisibility(View.GONE);
                    rl_card.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams   layoutParams = (RelativeLayout.LayoutParams) tv_use_coins.getLayoutParams();
                    layoutParams.rightMargin = 0;
                    tv_use_coins.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams   params1 = (RelativeLayout.LayoutParams) tv_card.getLayoutParams();
                    params1.rightMargin = 0;
                    tv_card.setLayoutParams(params1);
                    if(!isZero(priceBean.getTotal())){
                        ToastUtils.toastLong(mContext, "央淘币余额不足，无法提交订单");
                        tv_confirm.setBackgroundResource(R.drawable.bg_red_eb3_20);
                        return;
                    }
                }

                break;
            case "orderSubmit":
                ResponseBean<OrderCreateResultBean> bean5 = (ResponseBean<OrderCreateResultBean>) object;
                String orders = String.join(",", bean5.getResult().getOrders());
                // The pay page receives the comma-joined order ids with total, card and coin
                // amounts from the latest price, and this screen then closes.
                WebUtils.openFullWeb(mContext, WebConstants.WEB_PAY + "?orders=" + orders + "&price=" + priceBean.getTotal()
                        + "&card_amount=" + priceBean.getG() + "&coin_amount=" + priceBean.getC());
                finish();
                break;
            case "balanceCoins":
                ResponseBean<BalanceCoinBean> balanceBean = (ResponseBean<BalanceCoinBean>) object;
                totalCoins = balanceBean.getResult().getCoins();
                isAllowedUseCoin = balanceBean.getResult().isAllowedUseCoin();
                // When coins are allowed the price is requested with the whole balance, otherwise
                // with 0, so every balance response leads to a price request.
                if (isAllowedUseCoin) {
                    if (totalCoins > 0) {
                        tv_coins.setTextColor(Color.parseColor("#000000"));
                    } else {
                        tv_coins.setTextColor(Color.parseColor("#666666"));
                        tv_use_coins.setTextColor(Color.parseColor("#666666"));
                        tv_use_coins.setText("暂无可用");
                    }
                    getTotalPrice(totalCoins);

                } else {
                    tv_coins.setTextColor(Color.parseColor("#666666"));
                    tv_use_coins.setTextColor(Color.parseColor("#666666"));
                    tv_use_coins.setText("暂不可用");
                    getTotalPrice(0);
                }
                // totalCoins is a double, so a balance of 200 shows as "200.0".
                tv_coins.setText("央淘币（共" + totalCoins + "个）");

                break;
            case "addressList":
                ResponseBean<List<AddressBean>> listResponse2 = (ResponseBean<List<AddressBean>>) object;
                addressList.clear();
                addressList.addAll(listResponse2.getResult());
                boolean missing = true;
                // Re-matches the current address by address_id; a match replaces addressBean with
                // the fresh copy and refreshes its text without changing visibility.
                if (addressBean != null && addressBean.getAddress_id() != null) {
                    for (AddressBean addressBean1 : addressList) {
                        if (addressBean.getAddress_id().equals(addressBean1.getAddress_id())) {
                            addressBean = addressBean1;
                            tv_area.setText(addressBean.getPcas());
                            tv_address.setText(addressBean.getAddress());
                            tv_name.setText(addressBean.getName());
                            tv_phone.setText(addressBean.getPhone_num());
                            missing = false;
                        }
                    }
                }
                // With no address, or no matching id, the empty state is shown.
                if (missing) {
                    tv_empty.setVisibility(View.VISIBLE);
                    gray_logo.setVisibility(View.VISIBLE);
                    tv_tag.setVisibility(View.GONE);
                    tv_area.setVisibility(View.GONE);
                    tv_address.setVisibility(View.GONE);
                    ll_address.setVisibility(View.GONE);
                    black_logo.setVisibility(View.GONE);
                }
                break;
            case "FreightAvail":
                ResponseBean<List<FreightAvailBean>> listResponseBean = (ResponseBean<List<FreightAvailBean>>) object;
                availList.clear();
                availList.addAll(listResponseBean.getResult());
                // An empty list leaves confirm and address rows locked from isFreightAvail.
                if (availList.size() > 0) {
                    LogUtil.d("配送距离" + availList.get(0).isIs_deny());
                    setAvailUi();
                } else {
                    LogUtil.d("配送距离配送失败");
                    return;
                }

                break;
            default:
                break;
        }
    }

    /**
     * 设置商品是否可售 界面
     */
    private void setAvailUi() {
        // denied becomes true if any item is refused delivery to the chosen address.
        boolean denied = false;
        // Each goods item whose spu_code matches a denied freight entry gets its avail flag set to
        // true.
        for (FreightAvailBean freight : availList) {
            if (freight.isIs_deny()) {
                denied = true;
                for (OrderConfirmStoreBean bean : beanList) {
                    for (OrderConfirmGoodsBean goodsBean : bean.getList()) {
                        LogUtil.d("商品spucode" + goodsBean.getSpu_code());
                        LogUtil.d("商品spucodeDDD" + freight.getSpu_code());
                        if (goodsBean.getSpu_code().equals(freight.getSpu_code())) {
                            goodsBean.setAvail(true);
                        }
                    }
                }
            }
        }
        // Confirm is unlocked only when no item is denied, and then every goods flag is cleared;
        // the address row is unlocked either way so another address can be picked.
        tv_confirm.setClickable(false);
        if (denied) {
            tv_confirm.setBackgroundResource(R.drawable.bg_red_eb3_20);
        } else {
            tv_confirm.setClickable(true);
            tv_confirm.setBackgroundResource(R.drawable.bg_red_20);
            for (OrderConfirmStoreBean bean : beanList) {
                for (OrderConfirmGoodsBean goodsBean : bean.getList()) {
                    goodsBean.setAvail(false);
                }
            }
        }
        rl_address.setClickable(true);
        // Redraws rows so the updated goods flags show.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(Object object) {
        // Failures of any request are only logged, so rows locked before a freight check stay
        // locked.
        LogUtil.d("配送失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3002 carries the picked address under "address"; a picked address without
        // text leaves confirm locked.
        if (resultCode == 3002) {
            tv_confirm.setClickable(false);
            AddressBean bean = (AddressBean) data.getSerializableExtra("address");
            if (!TextUtils.isEmpty(bean.getAddress())) {
                addressBean = bean;
                updateAddress();
                // A new address reloads order data and re-runs the freight check, which decides
                // whether confirm opens.
                isFreightAvail();
            }
        } else {
            // Any other result reloads the server's address and unlocks confirm.
            mPresenter.getAddress(mContext);
            tv_confirm.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialogs before the activity goes so their windows are not left attached.
        if (cardDialog != null) {
            cardDialog.dismiss();
        }
        if (coinDialog != null) {
            coinDialog.dismiss();
        }
        super.onDestroy();
    }
}
