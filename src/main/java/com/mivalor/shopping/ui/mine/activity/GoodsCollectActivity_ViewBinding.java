/*
 * Generated ButterKnife binder for GoodsCollectActivity. It finds each annotated view under a root
 * view, assigns it to the activity's field and routes the listed clicks to the activity's onClick.
 * unbind reverses both steps and may run only once.
 */
package com.mivalor.shopping.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivalor.shopping.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class GoodsCollectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private GoodsCollectActivity target;

  /**
   * Click-only views are kept here so unbind can detach their listeners even when the activity has
   * no field for them.
   */
  private View tvEmptyView;

  private View tvEditView;

  private View tvCheckoutView;

  private View llAllView;

  private View ivBackView;

  private View ivSearchView;

  public GoodsCollectActivity_ViewBinding(GoodsCollectActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCollectActivity_ViewBinding(final GoodsCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its variants throw IllegalStateException if the id is missing from the
    // layout, naming the field in the message.
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.collect_list, "field 'rvCollect'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'onClick'");
    target.tvEmpty = Utils.castView(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    tvEmptyView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // being posted, so double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cart_bottom = Utils.findRequiredViewAsType(source, R.id.rl_cart_bottom, "field 'cart_bottom'", RelativeLayout.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // tv_checkout, ll_all, iv_back and iv_search have no fields and only receive click listeners.
    view = Utils.findRequiredView(source, R.id.tv_checkout, "method 'onClick'");
    tvCheckoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCollectActivity target = this.target;
    // A second call throws rather than silently clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollect = null;
    target.tvEmpty = null;
    target.cart_bottom = null;
    target.iv_select = null;
    target.tv_edit = null;
    target.et_search = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // at the activity.
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvCheckoutView.setOnClickListener(null);
    tvCheckoutView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
