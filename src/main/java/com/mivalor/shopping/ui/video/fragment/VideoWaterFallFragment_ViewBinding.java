/*
 * Connects VideoWaterFallFragment's refresh layout, list and no-more text to views in its layout,
 * failing at once if a required view is absent or of the wrong type. unbind nulls those fields and
 * the target, and calling it again throws IllegalStateException.
 */
package com.mivalor.shopping.ui.video.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivalor.shopping.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class VideoWaterFallFragment_ViewBinding implements Unbinder {
  private VideoWaterFallFragment target;

  public VideoWaterFallFragment_ViewBinding(VideoWaterFallFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeMenuRecyclerView.class);
    target.tv_no_more = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tv_no_more'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoWaterFallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a repeat unbind is caught by the check above.
    this.target = null;

    target.refreshLayout = null;
    target.rv_list = null;
    target.tv_no_more = null;
  }
}
