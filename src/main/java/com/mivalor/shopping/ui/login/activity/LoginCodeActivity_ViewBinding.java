/*
 * Wires LoginCodeActivity to its views. et_phone, et_code, tv_code, iv_select and et_company_code
 * become fields on the activity. tv_code, iv_select, tv_agreement, tv_login and iv_back each get a
 * debounced listener that forwards to the activity's single onClick(View). The listener-carrying
 * views are kept privately so unbind() can detach them, and unbind() may run only once.
 */
package com.mivalor.shopping.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivalor.shopping.R;

/**
 * Binds LoginCodeActivity's views and click handlers against the window's decor view.
 * Every lookup is required: activity_login_code must hold all of these ids.
 */
public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  private View tvCodeView;

  private View tvAgreementView;

  private View ivSelectView;

  private View tvLoginView;

  private View ivBackView;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // The one-argument form searches the whole window through its decor view. It only works after
    // the activity's content view is set; before that, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_code and iv_select are fetched once and then cast, so each one's field and listener share
    // one instance.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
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
    target.et_company_code = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'et_company_code'", EditText.class);
    // tv_agreement, tv_login and iv_back only carry handlers. The activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    // Clearing target first makes a repeat call fail with IllegalStateException rather than run
    // against nulled view references.
    LoginCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_code = null;
    target.iv_select = null;
    target.et_company_code = null;

    // Removing each listener drops the captured activity reference that the listener holds through
    // target.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
