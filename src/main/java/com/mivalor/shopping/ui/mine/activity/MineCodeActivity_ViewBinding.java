/*
 * Generated ButterKnife binder for MineCodeActivity. It looks up every annotated view under the
 * root, stores it in the activity's fields and attaches debounced click listeners that call
 * onClick. unbind clears those fields and listeners, and throws if called twice.
 */
package com.mivalor.shopping.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;

public class MineCodeActivity_ViewBinding implements Unbinder {
  private MineCodeActivity target;

  /**
   * These references let unbind detach click listeners, including on iv_back and ll_copy, which
   * have no activity fields.
   */
  private View ivRightView;

  private View llSaveView;

  private View ivBackView;

  private View llCopyView;

  public MineCodeActivity_ViewBinding(MineCodeActivity target) {
    // The decor view serves as the lookup root, covering the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MineCodeActivity_ViewBinding(final MineCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_right and ll_save are both stored as fields and wired for clicks; the other click targets
    // are wired only.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onClick'");
    target.ll_save = Utils.castView(view, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    llSaveView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onClick'");
    llCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCodeActivity target = this.target;
    // Guards against unbinding twice by checking the reference that the first call sets to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_right = null;
    target.iv_code = null;
    target.tv_nick = null;
    target.tv_id = null;
    target.iv_head = null;
    target.rl_photo = null;
    target.ll_save = null;

    // Detaching listeners drops the views' references back to the activity before the stored views
    // are released.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCopyView.setOnClickListener(null);
    llCopyView = null;
  }
}
