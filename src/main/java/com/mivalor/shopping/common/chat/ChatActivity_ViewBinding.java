/*
 * Connects ChatActivity's fields and click handlers to its layout. The constructor looks up five
 * views, assigns them to the activity's fields and wires three clickable views to target.onClick.
 * unbind undoes all of it and may run only once. The binding must be created after the activity's
 * content view is set, because the lookups search the window.
 */
package com.mivalor.shopping.common.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivalor.shopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds ChatActivity's views and click handlers against the window's decor view.
 * Every lookup is required: activity_chat must hold all of these ids.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View ivBackView;

  private View ivPhotoView;

  private View tvSendView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // The decor view is the root of the whole window, so views are searched in everything the
    // activity has set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws at once. The quoted text names the field in that
    // error.
    target.rlZhanwei = Utils.findRequiredViewAsType(source, R.id.rl_zhanwei, "field 'rlZhanwei'", RelativeLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Each clickable view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener ignores clicks that come in quick succession, so one tap triggers
    // one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler, which receives the clicked view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onClick'");
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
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
    ChatActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call is caught by the check above.
    this.target = null;

    target.rlZhanwei = null;
    target.et_content = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_title = null;

    // Removing the listeners stops the views from holding on to the activity through them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
