/*
 * Connects GoodSpecDialog's view fields and click handling to the inflated layout. The constructor
 * looks up each id, casts it into the dialog's field, and routes clicks from nine views to the
 * dialog's single onClick. The clickable views are also kept here so that unbind can detach their
 * listeners. Unbind once; after that the dialog's view fields are null.
 */
package com.mivalor.shopping.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds GoodSpecDialog's views and click handlers against the dialog window's decor view.
 * Every lookup is required: dialog_good_spec must hold all of these ids.
 */
public class GoodSpecDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private GoodSpecDialog target;

  /**
   * These fields hold views that carry a click listener, kept only so unbind can remove it. Four
   * of them (count add, count delete, outside, close) have no dialog field and exist only here.
   */
  private View tvBuyView;

  private View tvNumAddView;

  private View tvNumDelView;

  private View tvNumView;

  private View rlOutsideView;

  private View ivCloseView;

  private View ivImageView;

  private View bigImageView;

  private View tvAddView;

  @UiThread
  public GoodSpecDialog_ViewBinding(GoodSpecDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodSpecDialog_ViewBinding(final GoodSpecDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // RoundedImageView. The description string only feeds those error messages.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onClick'");
    target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", RoundedImageView.class);
    ivImageView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread runs the
    // re-enable it posts after each click, so a fast double tap reaches onClick once. Every
    // clickable view below uses the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_image, "field 'big_image' and method 'onClick'");
    target.big_image = Utils.castView(view, R.id.big_image, "field 'big_image'", ImageView.class);
    bigImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get a dialog field but no click handler, so no
    // reference to them is kept here.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tv_num' and method 'onClick'");
    target.tv_num = Utils.castView(view, R.id.tv_num, "field 'tv_num'", TextView.class);
    tvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_under_price = Utils.findRequiredViewAsType(source, R.id.tv_under_price, "field 'tv_under_price'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.tv_give = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tv_give'", TextView.class);
    // No dialog field exists for this view; the description names only the method and appears only
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_num_add, "method 'onClick'");
    tvNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num_del, "method 'onClick'");
    tvNumDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_outside, "method 'onClick'");
    rlOutsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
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
    GoodSpecDialog target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these dialog fields sees null.
    target.iv_image = null;
    target.big_image = null;
    target.rv_list = null;
    target.tv_buy = null;
    target.tv_num = null;
    target.tv_add = null;
    target.tv_under_price = null;
    target.tv_number = null;
    target.tv_price = null;
    target.ll_gift = null;
    target.tv_give = null;

    // Removing the listeners drops the anonymous classes' captured reference to the dialog, so the
    // view tree no longer keeps the dialog reachable.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvNumAddView.setOnClickListener(null);
    tvNumAddView = null;
    tvNumDelView.setOnClickListener(null);
    tvNumDelView = null;
    tvNumView.setOnClickListener(null);
    tvNumView = null;
    rlOutsideView.setOnClickListener(null);
    rlOutsideView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    bigImageView.setOnClickListener(null);
    bigImageView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
