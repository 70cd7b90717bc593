/*
 * Connects SearchActivity's fields and click handling to its views by id, and undoes that in
 * unbind. The constructor looks up each view in the given root, checks its type and assigns it to
 * the target's field. Eight views also get a debouncing click listener that forwards to
 * target.onClick, and those views are kept in this object so unbind can remove their listeners.
 * unbind may run only once; afterwards every bound field on the activity is null.
 */
package com.mivalor.shopping.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivalor.shopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds SearchActivity's views and click handlers against the window's decor view.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private SearchActivity target;

  /**
   * This and the following view fields exist only so unbind can detach their listeners; several of
   * them, such as iv_back, have no matching field on the activity.
   */
  private View ivBackView;

  private View ivClearView;

  private View llBlockView;

  private View llDefaultView;

  private View llSalesView;

  private View llPriceView;

  private View ivSearchLogoView;

  private View etSearchView;

  /**
   * Searches the window's decor view, so every id below must already be in the activity's content
   * view when this runs.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string in its message when the id is missing,
    // so a layout without iv_search_logo cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_search_logo, "field 'search_logo' and method 'onClick'");
    // castView checks the type; the description only shows up in the error when the view is not an
    // ImageView.
    target.search_logo = Utils.castView(view, R.id.iv_search_logo, "field 'search_logo'", ImageView.class);
    ivSearchLogoView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // reset its flag, so a double tap reaches onClick once. That flag is shared by all eight
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have a field but no click handler are looked up and type-checked in one step.
    target.fl_history = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'fl_history'", TagFlowLayout.class);
    target.rl_recommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rl_recommend'", RelativeLayout.class);
    target.fl_recommend = Utils.findRequiredViewAsType(source, R.id.fl_recommend, "field 'fl_recommend'", TagFlowLayout.class);
    target.rl_class = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rl_class'", RelativeLayout.class);
    target.rl_record = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    // et_search is looked up here for the field and again further down for its click listener;
    // both lookups return the same view.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_block = Utils.findRequiredViewAsType(source, R.id.tv_block, "field 'tv_block'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_block, "field 'll_block' and method 'onClick'");
    target.ll_block = Utils.castView(view, R.id.ll_block, "field 'll_block'", LinearLayout.class);
    llBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", SwipeMenuRecyclerView.class);
    target.tv_default = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tv_default'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    // Field names need not match ids: iv_null is bound to iv_search_null, and tv_null to
    // tv_search_null.
    target.iv_null = Utils.findRequiredViewAsType(source, R.id.iv_search_null, "field 'iv_null'", ImageView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_search_null, "field 'tv_null'", TextView.class);
    target.tv_no_more = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tv_no_more'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeMenuRecyclerView.class);
    // iv_back, iv_clear, ll_default, ll_sales and ll_price get only a click handler and no field,
    // so the activity tells them apart only by view id in onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_default, "method 'onClick'");
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sales, "method 'onClick'");
    llSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click listener on the EditText sends taps on it to onClick, in addition to its normal
    // focus and typing.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before being nulled, so the fields below are cleared on the
    // activity even though this binding no longer refers to it.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_logo = null;
    target.fl_history = null;
    target.rl_recommend = null;
    target.fl_recommend = null;
    target.rl_class = null;
    target.rl_record = null;
    target.et_search = null;
    target.scroll_view = null;
    target.refreshLayout = null;
    target.tv_block = null;
    target.ll_block = null;
    target.ll_result = null;
    target.rv_result = null;
    target.tv_default = null;
    target.tv_price = null;
    target.tv_sales = null;
    target.iv_sort = null;
    target.iv_null = null;
    target.tv_null = null;
    target.tv_no_more = null;
    target.rv_list = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable through click handling.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    llBlockView.setOnClickListener(null);
    llBlockView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    llSalesView.setOnClickListener(null);
    llSalesView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    ivSearchLogoView.setOnClickListener(null);
    ivSearchLogoView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
