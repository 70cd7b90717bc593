/*
 * Shows the signed-in user's cart as brand groups of items, plus a two-column grid of liked goods,
 * and keeps selection, item counts, a manage (delete) mode and the total price in step with the
 * server. Each tap either flips selection flags on the items in cartList and calls reloadAllState,
 * or sends a signed request through mPresenter. Replies come back to resultInfo by tag and update
 * the lists, the price or the counts. reloadAllState recomputes the brand and select-all flags
 * from the item flags and asks for a new total. Count replies rely on homeGoodBean still naming
 * the tapped item, and the checkout reply relies on postMap holding the body last sent to cartBuy.
 */
package com.mivalor.shopping.ui.home.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseFragment;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.mine.adapter.CartBrandAdapter;
import com.mivalor.shopping.ui.mine.adapter.LikeGoodsAdapter;
import com.mivalor.shopping.ui.mine.bean.CartBrandListBean;
import com.mivalor.shopping.ui.mine.bean.CartGoodListBean;
import com.mivalor.shopping.ui.mine.bean.CartTotalBean;
import com.mivalor.shopping.ui.order.activity.OrderConfirmActivity;
import com.mivalor.shopping.utils.DialogUtils;
import com.mivalor.shopping.utils.LoginUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of RMainPresenter: requests go out through mPresenter, and the replies
 * handled here arrive at resultInfo(Object, String) with a tag naming the request.
 */
public class CartFragment extends BaseFragment<RMainPresenter, RMainModel> implements IMainView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_cart)
    SwipeMenuRecyclerView rv_cart;
    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView rv_list;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_checkout)
    TextView tv_checkout;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_manage)
    LinearLayout ll_manage;
    @BindView(R.id.ll_total)
    LinearLayout ll_total;
    @BindView(R.id.ll_cart_null)
    LinearLayout cart_null;
    @BindView(R.id.rl_cart_bottom)
    RelativeLayout cart_bottom;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private LikeGoodsAdapter goodsAdapter;
    private CartBrandAdapter brandAdapter;

    /**
     * Handed to brandAdapter when it is created; the cartList reply refills it in place and never
     * reassigns it.
     */
    private List<CartBrandListBean> cartList = new ArrayList<>();
    /**
     * Handed to goodsAdapter when it is created; the likeGoods reply gives the adapter its data
     * through setNewData instead.
     */
    private List<HomeGoodBean> listGoods = new ArrayList<>();
    /**
     * Item of the last count tap (add, reduce or change). The addCart, reduceCart and changeCart
     * results change this item's count, so it must still point at that item when the result
     * arrives.
     */
    private HomeGoodBean homeGoodBean;

    /**
     * Matches the select-all icon. It is true only when there is at least one brand and every
     * brand has all its items selected.
     */
    private Boolean isAllSelected = false;
    /**
     * In manage mode the checkout button deletes the selected items instead of buying them, and
     * the total row is hidden.
     */
    private boolean isManage = false;

    private boolean showBack;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }
    /**
     * Body last sent to cartBuy, kept so that the cartBuy reply can pass it on to
     * OrderConfirmActivity under "post".
     */
    private Map<String, Object> postMap;

    private CartGoodListBean goodBean;

    /**
     * showBack stays false here unless getBundleExtras later reads it from the arguments.
     */
    public CartFragment() {
    }

    /**
     * With showBack true the back arrow is shown, and tapping it finishes the hosting activity. It
     * is kept in the arguments too, so a fragment the system re-creates keeps it.
     */
    public CartFragment(boolean showBack) {
        this.showBack = showBack;
        Bundle args = new Bundle();
        args.putBoolean("showBack", showBack);
        setArguments(args);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getBoolean gives false when the key is absent, so arguments without "showBack"
        // hide the back arrow.
        showBack = extras.getBoolean("showBack");
    }

    @Override
    protected void initView() {
        // Must run first: initRv and the showBack check below both use the bound views.
        ButterKnife.bind(this, rootView);
        initRv();
        if (showBack) {
            iv_back.setVisibility(View.VISIBLE);
        } else {
            iv_back.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the liked-goods grid and the cart list. Taps on the cart rows are told apart by the
     * id of the tapped child view.
     */
    private void initRv() {
        goodsAdapter = new LikeGoodsAdapter(mContext, listGoods, R.layout.item_like_goods);
        brandAdapter = new CartBrandAdapter(mContext, cartList, R.layout.item_cart_brand);
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_list.setAdapter(goodsAdapter);
        rv_cart.setLayoutManager(new LinearLayoutManager(mContext));
        rv_cart.setAdapter(brandAdapter);
        goodsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Opens the detail page with the tapped liked item, passed as a Serializable under
                // Constants.intentKey.
                ActivityUtils.startActivityForSerializable(mContext, Constants.intentKey, goodsAdapter.getData().get(position), GoodsDetailActivity.class);
            }

            @Override
            public void onItemLongClick(View view, Object data, int position) {

            }
        });
        // One listener serves every control inside a cart row; data is the brand bean for brand
        // controls and the item bean for item controls.
        brandAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                if (view != null) {
                    switch (view.getId()) {
                        //点击选择品牌
                        case R.id.iv_select:
                        case R.id.tv_name:
                            // Every item of the brand gets the opposite of the brand's current
                            // flag, so a fully selected brand clears and a partly selected one
                            // becomes fully selected; reloadAllState then recomputes the brand
                            // flag.
                            CartBrandListBean brandBean = (CartBrandListBean) data;
                            for (HomeGoodBean goodBean : brandBean.getList()) {
                                goodBean.setSelect(!brandBean.isSelected());
                            }
                            reloadAllState();
                            break;
                        //点击选择商品
                        case R.id.iv_select_good:
                            // A local, so a count request still under way keeps its item.
                            HomeGoodBean selectBean = (HomeGoodBean) data;
                            selectBean.setSelect(!selectBean.getIsSelect());
                            reloadAllState();
                            break;
                        //点击修改商品数量
                        case R.id.tv_num:
                            // Kept in the field because the changeCart reply sets this item's
                            // count to tempNum.
                            homeGoodBean = (HomeGoodBean) data;
                            DialogUtils.showNumberDialog(mContext, String.valueOf(homeGoodBean.getSku_count()), new BackListener() {
                                @Override
                                public void onBackListener(Object back) {
                                    String chaNum = (String) back;
                                    // Kept for the changeCart reply. Example: with min_once "2"
                                    // and max_once "10", an entry of "12" only shows the maximum
                                    // toast, while "5" sends changeCart with sku_count "5", and
                                    // the reply sets the count to 5.
                                    tempNum = Integer.parseInt(chaNum);
                                    int min = Integer.parseInt(homeGoodBean.getMin_once());
                                    int max = Integer.parseInt(homeGoodBean.getMax_once());
                                    if (tempNum < min || tempNum > max) {
                                        if (tempNum < min) {
                                            ToastUtils.toastLong(mContext, "该商品最小起购数量为" + min + "件");
                                        } else if (tempNum > max) {
                                            ToastUtils.toastLong(mContext, "该商品最大购买数量为" + max + "件");
                                        } else {
                                            ToastUtils.toastLong(mContext, "请输入商品购买数量！");
                                        }
                                    } else {
                                        // The typed text itself is sent as the new sku_count.
                                        mPresenter.changeCart(mContext, getCartPostString(chaNum));
                                    }
                                }

                                @Override
                                public void onBackListener() {

                                }
                            });
                            break;
                        case R.id.tv_num_add:
                            homeGoodBean = (HomeGoodBean) data;
                            // Adds one only while the count is below max_once. With a count of 9
                            // and a max of 10, the add is sent and the reply makes the count 10;
                            // the next tap only shows the toast.
                            if (homeGoodBean.getSku_count() < Integer.parseInt(homeGoodBean.getMax_once())) {
                                mPresenter.addCart(mContext, getCartPostString("1"));
                            } else {
                                ToastUtils.toastLong(mContext, "该商品最大购买数量为" + homeGoodBean.getMax_once() + "件");
                            }
                            break;
                        case R.id.tv_num_del:
                            homeGoodBean = (HomeGoodBean) data;
                            // Removes one only while the count is above min_once; at the minimum,
                            // only the toast is shown.
                            if (homeGoodBean.getSku_count() > Integer.parseInt(homeGoodBean.getMin_once())) {
                                mPresenter.reduceCart(mContext, getCartPostString("1"));
                            } else {
                                ToastUtils.toastLong(mContext, "该商品最小起购数量为" + homeGoodBean.getMin_once() + "件");
                            }
                            break;
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, Object data, int position) {

            }
        });
    }

    //修改数量
    private int tempNum;

    /**
     * Reads homeGoodBean, so the field must be set to the tapped item before calling. Returns the
     * body signed by StringUtil.getSign.
     */
    private String getCartPostString(String chaNum) {
        Map<String, Object> post = new HashMap<>();
        post.put("sku_code", homeGoodBean.getSku_code());
        post.put("spu_code", homeGoodBean.getSpu_code());
        post.put("sku_count", chaNum);
        return StringUtil.getSign(post);
    }

    //刷新选择状态
    private void reloadAllState() {
        // Checks every item. Example: brand A has 2 of 2 items selected and brand B has 1 of 3; A
        // is marked selected and B is not, so count is 1 of 2, the select-all icon goes off and
        // the 3 selected items are sent to cartTotal.
        List<HomeGoodBean> goodList = new ArrayList<>();
        int count = 0;
        for (CartBrandListBean cartBean : cartList) {
            int goodCount = 0;
            for (HomeGoodBean good : cartBean.getList()) {
                if (good.getIsSelect()) {
                    goodCount++;
                    int num = good.getSku_count();
                    goodList.add(good);
                }
            }
            // goodCount > 0 keeps a brand with an empty item list from counting as selected.
            if (cartBean.getList().size() == goodCount && goodCount > 0) {
                cartBean.setSelected(true);
                count++;
            } else {
                cartBean.setSelected(false);
            }
        }
        if (cartList.size() == count && count > 0) {
            isAllSelected = true;
            iv_select.setImageResource(R.mipmap.ic_cell_selected);
        } else {
            isAllSelected = false;
            iv_select.setImageResource(R.mipmap.ic_cell_unselected);
        }
        brandAdapter.notifyDataSetChanged();
        // With nothing selected, the price is set to zero here instead of asking the server.
        if (goodList.size() > 0) {
            Map<String, Object> post = new HashMap<>();
            post.put("skus", goodList);
            mPresenter.cartTotal(mContext, StringUtil.getSign(post));
        } else {
            tv_price.setText("￥0.00");
        }

    }


    /**
     * Based on isAllSelected before the change: if everything is selected every item is cleared,
     * otherwise every item is selected.
     */
    private void selectAll() {
        for (CartBrandListBean cartBean : cartList) {
            for (HomeGoodBean good : cartBean.getList()) {
                good.setSelect(!isAllSelected);
            }
        }
        reloadAllState();
    }

    @Override
    @OnClick({R.id.tv_login, R.id.ll_all, R.id.ll_manage, R.id.tv_checkout, R.id.iv_back, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ((Activity) mContext).finish();
                break;
            case R.id.tv_login:
                LoginUtils.showLogin(mContext);
                break;
            case R.id.ll_all:
                selectAll();
                break;
            case R.id.ll_manage:
                startManage();
                break;
            case R.id.tv_cancel:
                cancelManage();
                break;
            case R.id.tv_checkout:
                // The same button deletes in manage mode and checks out otherwise.
                if (isManage) {
                    deleteCarts();
                } else {
                    checkOut();
                }
                break;
        }
    }


    /**
     * 开启管理
     */
    private void startManage() {
        // Hides the manage entry and the total row, shows cancel, relabels checkout and switches
        // the adapter's rows to manage mode; cancelManage undoes each step.
        isManage = true;
        tv_cancel.setVisibility(View.VISIBLE);
        ll_manage.setVisibility(View.GONE);
        tv_checkout.setText("删除");
        brandAdapter.isManage(isManage);
        ll_total.setVisibility(View.GONE);
    }

    private void cancelManage() {
        isManage = false;
        tv_cancel.setVisibility(View.GONE);
        ll_manage.setVisibility(View.VISIBLE);
        tv_checkout.setText("结算");
        brandAdapter.isManage(isManage);
        ll_total.setVisibility(View.VISIBLE);
    }

    /**
     * Collects the sku codes of the selected items. With none selected it returns without a
     * dialog, and the delete request is only sent after the dialog is confirmed.
     */
    private void deleteCarts() {
        List<String> postData = new ArrayList<>();
        for (CartBrandListBean cartBean : cartList) {
            for (HomeGoodBean good : cartBean.getList()) {
                if (good.getIsSelect()) {
                    postData.add(good.getSku_code());
                }
            }
        }
        if (postData.size() == 0) {
            return;
        }
        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定要删除选中的商品吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> post = new HashMap<>();
                post.put("sku_codes", postData);
                mPresenter.cartDel(mContext, StringUtil.getSign(post));
            }
        }).setNegativeButton("取消", null).show();

    }


    /**
     * Builds one entry per selected item with its merchant code, a map from sku code to count, and
     * spu_type. postMap is set before sending so the cartBuy reply can forward it. With nothing
     * selected, nothing is sent.
     */
    private void checkOut() {
        List<Map<String, Object>> postData = new ArrayList<>();
        for (CartBrandListBean cartBean : cartList) {
            for (HomeGoodBean good : cartBean.getList()) {
                if (good.getIsSelect()) {
                    Map<String, Object> skuMap = new HashMap<>();
                    skuMap.put(good.getSku_code(), good.getSku_count());
                    Map<String, Object> post = new HashMap<>();
                    post.put("merchant_code", cartBean.getMerchant_info().getMerchant_code());
                    post.put("skus", skuMap);
                    post.put("spu_type", good.getSpu_type());
                    postData.add(post);
                }
            }
        }
        if (postData.size() > 0) {
            Map<String, Object> post = new HashMap<>();
            post.put("skus_info", postData);
            postMap = post;
            mPresenter.cartBuy(mContext, StringUtil.getSign(post));
        }
    }

    @Override
    public void resultInfo(Object o) {

    }

    @Override
    public void resultInfo(Object data, String tag) {
        // The tags are the names of the presenter calls made in this fragment.
        switch (tag) {
            case "likeGoods":
                ResponseBean<List<HomeGoodBean>> likeGoods = (ResponseBean<List<HomeGoodBean>>) data;
                goodsAdapter.setNewData(likeGoods.getResult());
                break;
            case "cartList":
                ResponseBean<List<CartBrandListBean>> cartBrands = (ResponseBean<List<CartBrandListBean>>) data;
                // The list is cleared and refilled instead of replaced, so brandAdapter keeps the
                // same list. reloadAllState then rebuilds the flags and the total from the items
                // in the reply.
                cartList.clear();
                cartList.addAll(cartBrands.getResult());
                reloadAllState();
                if (cartList.size() > 0) {
                    cart_null.setVisibility(View.GONE);
                    cart_bottom.setVisibility(View.VISIBLE);
                    // Keeps the header in step with manage mode when the list reloads, for example
                    // after a delete.
                    if (isManage) {
                        ll_manage.setVisibility(View.GONE);
                        tv_cancel.setVisibility(View.VISIBLE);
                    } else {
                        ll_manage.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                    }
                } else {
                    cart_null.setVisibility(View.VISIBLE);
                    cart_bottom.setVisibility(View.GONE);
                    ll_manage.setVisibility(View.GONE);
                    tv_cancel.setVisibility(View.GONE);
                }
                break;
            case "cartTotal":
                ResponseBean<CartTotalBean> price = (ResponseBean<CartTotalBean>) data;
                tv_price.setText("￥" + price.getResult().getTotal_amount());
                break;
            case "cartBuy":
                ResponseBean buy = (ResponseBean) data;
                Bundle bundle = new Bundle();
                // Forwards the server's result and the request body, marked with type "cart".
                bundle.putSerializable(Constants.intentKey, (Serializable) buy.getResult());
                bundle.putSerializable("post", (Serializable) postMap);
                bundle.putString("type", "cart");
                ActivityUtils.startActivityForBundle(mContext, bundle, OrderConfirmActivity.class);
                break;
            case "cartDel":
                // After a delete the whole cart is fetched again instead of removing the items
                // locally.
                mPresenter.cartList(mContext);
                break;
            case "addCart":
                // The local count changes by one to match the request, without fetching again;
                // reloadAllState then asks for a new total.
                homeGoodBean.setSku_count(homeGoodBean.getSku_count() + 1);
                reloadAllState();
                break;
            case "reduceCart":
                homeGoodBean.setSku_count(homeGoodBean.getSku_count() - 1);
                reloadAllState();
                break;
            case "changeCart":
                // Uses the value the count dialog checked and sent.
                homeGoodBean.setSku_count(tempNum);
                reloadAllState();
                break;
        }
    }

    @Override
    public void fail(Object fail) {

    }

    /**
     * When logged in, fetches the cart and the liked goods and hides the login prompt; otherwise
     * shows the prompt and hides the manage entry.
     */
    private void reloadPageUI() {
        if (LoginUtils.isLogin(mContext)) {
            mPresenter.cartList(mContext);
            mPresenter.likeGoods(mContext);
            ll_login.setVisibility(View.GONE);
        } else {
            ll_login.setVisibility(View.VISIBLE);
            ll_manage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadPageUI();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reloadPageUI();
        }
    }
}
