/*
 * Connects GoodsClassActivity to its layout: the constructor looks up each required view by id and
 * assigns it to the matching activity field, then puts a debouncing click listener on the ad
 * image, back button and search bar that forwards to the activity's onClick. Those three views are
 * kept in fields so unbind can later detach their listeners and clear every reference.
 */
package com.mivalor.shopping.ui.goods.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivalor.shopping.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class GoodsClassActivity_ViewBinding implements Unbinder {
  private GoodsClassActivity target;

  /**
   * The back button, ad image and search bar views, held only so unbind can remove their
   * listeners.
   */
  private View view7f08012e;

  private View view7f08012b;

  private View view7f080266;

  /**
   * Binds against the window's decor view, so the ids are searched across the whole window and the
   * content view has to be set already.
   */
  public GoodsClassActivity_ViewBinding(GoodsClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsClassActivity_ViewBinding(final GoodsClassActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_left = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rv_left'", SwipeMenuRecyclerView.class);
    target.rv_right = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rv_right'", SwipeMenuRecyclerView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // iv_ad is both a field and a click target, so it is found once as a plain View, cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'iv_ad' and method 'onClick'");
    target.iv_ad = Utils.castView(view, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    view7f08012b = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.class_null = Utils.findRequiredViewAsType(source, R.id.class_null, "field 'class_null'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f08012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    view7f080266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsClassActivity target = this.target;
    // Since target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_left = null;
    target.rv_right = null;
    target.tv_tip = null;
    target.iv_ad = null;
    target.class_null = null;

    // Removing each listener before dropping the view reference stops the views from keeping the
    // activity reachable through the anonymous listeners.
    view7f08012b.setOnClickListener(null);
    view7f08012b = null;
    view7f08012e.setOnClickListener(null);
    view7f08012e = null;
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
  }
}
