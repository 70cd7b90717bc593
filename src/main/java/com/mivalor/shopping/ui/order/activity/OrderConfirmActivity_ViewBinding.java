/*
 * Ties OrderConfirmActivity's fields to views found under a source view, and sends clicks on five
 * views to the activity's single onClick. The one-argument constructor uses the window's decor
 * view as the source, so the activity's layout must already be set. Binding fills the fields in a
 * fixed order and stops at the first missing id or wrong type. unbind undoes it, clearing every
 * field and listener so neither side keeps the other. A binding is single use, and a second unbind
 * throws.
 */
package com.mivalor.shopping.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivalor.shopping.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds OrderConfirmActivity's views and click handlers against the window's decor view.
 * Every lookup is required: activity_order_confirm must hold all of these ids.
 */
public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, where null marks the binding as already
   * released.
   */
  private OrderConfirmActivity target;

  /**
   * The five clickable views are kept only so that unbind can detach their listeners.
   */
  private View ivBackView;

  private View tvConfirmView;

  private View rlCardView;

  private View rlCoinView;

  private View rlAddressView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Uses the decor view as the lookup root, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast for the field if one exists, stored
    // for unbind, then given a listener.
    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // is not a TextView, and the description string is used only in that message.
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_coins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_coins'", TextView.class);
    target.tv_use_coins = Utils.findRequiredViewAsType(source, R.id.tv_use_coins, "field 'tv_use_coins'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener ignores repeat taps that arrive before the first one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeMenuRecyclerView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // Field names differ from the ids here: gray_logo binds iv_logo_gray, black_logo binds
    // iv_logo_black, and tag_always binds tv_tag_always.
    target.gray_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo_gray, "field 'gray_logo'", ImageView.class);
    target.black_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo_black, "field 'black_logo'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tag_always = Utils.findRequiredViewAsType(source, R.id.tv_tag_always, "field 'tag_always'", TextView.class);
    target.iv_card_left = Utils.findRequiredViewAsType(source, R.id.iv_card_left, "field 'iv_card_left'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rl_card' and method 'onClick'");
    target.rl_card = Utils.castView(view, R.id.rl_card, "field 'rl_card'", RelativeLayout.class);
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_card_left = Utils.findRequiredViewAsType(source, R.id.tv_card_left, "field 'tv_card_left'", TextView.class);
    target.iv_coins = Utils.findRequiredViewAsType(source, R.id.iv_coins, "field 'iv_coins'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    // iv_back and rl_coin get click handling only; the activity has no field for them, so only
    // this binding holds the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coin, "method 'onClick'");
    rlCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to these views.
    target.tv_area = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_fee = null;
    target.tv_price = null;
    target.tv_card = null;
    target.tv_coins = null;
    target.tv_use_coins = null;
    target.tv_total = null;
    target.tv_confirm = null;
    target.rv_list = null;
    target.tv_tag = null;
    target.gray_logo = null;
    target.black_logo = null;
    target.tv_empty = null;
    target.tag_always = null;
    target.iv_card_left = null;
    target.rl_card = null;
    target.rl_address = null;
    target.tv_card_left = null;
    target.iv_coins = null;
    target.tv_title = null;
    target.ll_address = null;

    // Detaching the listeners removes the views' path back to the activity through the click
    // callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    rlCoinView.setOnClickListener(null);
    rlCoinView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
