/*
 * Connects CartFragment's layout to it: it fills the fragment's view fields and forwards clicks on
 * six views to CartFragment.onClick. ButterKnife.bind in CartFragment.initView creates it, and
 * unbind clears the fields and removes the listeners.
 */
package com.mivalor.shopping.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivalor.shopping.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CartFragment_ViewBinding implements Unbinder {
    private CartFragment target;

    /**
     * Views that got a click listener, kept so unbind can remove it.
     */
    private View tvCheckoutView;
    private View ivBackView;
    private View llManageView;
    private View tvCancelView;
    private View llAllView;
    private View tvLoginView;

    public CartFragment_ViewBinding(CartFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has another type; the text names
        // the field in that error.
        target.rv_cart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rv_cart'", SwipeMenuRecyclerView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeMenuRecyclerView.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        View view;
        // tv_checkout is both a field and a click source, so the view is found once, cast into the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_checkout, "field 'tv_checkout' and method 'onClick'");
        target.tv_checkout = Utils.castView(view, R.id.tv_checkout, "field 'tv_checkout'", TextView.class);
        tvCheckoutView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive too close together,
        // then forwards to target.onClick, which chooses the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_manage, "field 'll_manage' and method 'onClick'");
        target.ll_manage = Utils.castView(view, R.id.ll_manage, "field 'll_manage'", LinearLayout.class);
        llManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
        target.cart_null = Utils.findRequiredViewAsType(source, R.id.ll_cart_null, "field 'cart_null'", LinearLayout.class);
        target.cart_bottom = Utils.findRequiredViewAsType(source, R.id.rl_cart_bottom, "field 'cart_bottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
        // ll_all and tv_login have no field; only their clicks are bound.
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
        llAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CartFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the fragment no longer holds the views.
        target.rv_cart = null;
        target.rv_list = null;
        target.iv_select = null;
        target.tv_checkout = null;
        target.tv_price = null;
        target.iv_back = null;
        target.ll_manage = null;
        target.ll_total = null;
        target.cart_null = null;
        target.cart_bottom = null;
        target.tv_cancel = null;
        target.ll_login = null;

        // Removes each listener so the views no longer call into the fragment.
        tvCheckoutView.setOnClickListener(null);
        tvCheckoutView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llManageView.setOnClickListener(null);
        llManageView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        llAllView.setOnClickListener(null);
        llAllView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
    }
}
