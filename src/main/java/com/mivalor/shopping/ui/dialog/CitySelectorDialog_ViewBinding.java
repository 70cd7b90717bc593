/*
 * Binds CitySelectorDialog's annotated view fields to views looked up by id, and routes clicks on
 * tv1, tv2, tv3 and iv_close to the dialog's onClick. The one-argument constructor searches the
 * dialog window's decor view, which is the path ButterKnife.bind(dialog) takes. tv4 and rv_list
 * are only assigned. unbind nulls the fields and removes every listener, and it may run only once.
 */
package com.mivalor.shopping.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivalor.shopping.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CitySelectorDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can be detected.
   */
  private CitySelectorDialog target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View ivCloseView;

  public CitySelectorDialog_ViewBinding(CitySelectorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CitySelectorDialog_ViewBinding(final CitySelectorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    // DebouncingOnClickListener suppresses a click that follows too quickly after another, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views have no click binding, so only a typed lookup and assignment are needed.
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeMenuRecyclerView.class);
    // iv_close has a click handler but no field in the dialog, so only the view and its listener
    // are recorded.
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
  public void unbind() {
    CitySelectorDialog target = this.target;
    // A second call finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.rv_list = null;

    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
