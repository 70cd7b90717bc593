/*
 * Connects LoginActivity's annotated fields and click handler to the views under a root view, and
 * undoes that on unbind. The constructor looks up each id with the library's required lookups and
 * casts each view to its field type. Each of the seven clickable ids gets a debouncing listener
 * that forwards to target.onClick, and each clicked view is kept in its own field so unbind can
 * detach its listener. unbind nulls the target's view fields and every listener, and can run only
 * once.
 */
package com.mivalor.shopping.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivalor.shopping.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null the bindings are gone, and a second unbind throws.
   */
  private LoginActivity target;

  private View tvCodeView;
  private View ivSelectView;
  private View ivBackView;
  private View tvAgreementView;
  private View tvLog1View;
  private View tvLog2View;
  private View tvLoginView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * for the lookups to succeed.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is a required one, so the layout must contain each id. The description
    // string names the field or method for the library's error message.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    // The debouncing wrapper drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_company_code = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'et_company_code'", EditText.class);
    target.vw_company_code = Utils.findRequiredView(source, R.id.vw_company_code, "field 'vw_company_code'");
    // iv_back, tv_agreement, tv_log1 and tv_log2 have no field in the activity, so only their
    // views are kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log1, "method 'onClick'");
    tvLog1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log2, "method 'onClick'");
    tvLog2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_code = null;
    target.iv_select = null;
    target.tv_login = null;
    target.et_company_code = null;
    target.vw_company_code = null;

    // The stored views are the only way left to detach the listeners, since the target's fields
    // were nulled above.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvLog1View.setOnClickListener(null);
    tvLog1View = null;
    tvLog2View.setOnClickListener(null);
    tvLog2View = null;
  }
}
