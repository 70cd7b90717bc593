/*
 * Binds the view fields of MineInfoActivity to views found by id under a root view, and sends
 * clicks on five views to the activity's onClick. The clickable views are kept in their own fields
 * so that unbind can remove their listeners and then clear every reference. unbind must run at
 * most once, since a second call throws.
 */
package com.mivalor.shopping.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private MineInfoActivity target;

  private View viewTvPhone;

  private View viewRbBoy;

  private View viewRbGirl;

  private View viewIvBack;

  private View viewRlHead;

  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    viewTvPhone = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches target.onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
    target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb_boy, "field 'rb_boy' and method 'onClick'");
    target.rb_boy = Utils.castView(view, R.id.rb_boy, "field 'rb_boy'", RadioButton.class);
    viewRbBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_girl, "field 'rb_girl' and method 'onClick'");
    target.rb_girl = Utils.castView(view, R.id.rb_girl, "field 'rb_girl'", RadioButton.class);
    viewRbGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_back and rl_head have no matching fields; they are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    viewRlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineInfoActivity target = this.target;
    // A second unbind fails fast instead of clearing references that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_head = null;
    target.tv_id = null;
    target.tv_phone = null;
    target.et_info = null;
    target.et_nick = null;
    target.rb_boy = null;
    target.rb_girl = null;

    // Removing the listeners drops their references to the activity held by the views.
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewRbBoy.setOnClickListener(null);
    viewRbBoy = null;
    viewRbGirl.setOnClickListener(null);
    viewRbGirl = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlHead.setOnClickListener(null);
    viewRlHead = null;
  }
}
