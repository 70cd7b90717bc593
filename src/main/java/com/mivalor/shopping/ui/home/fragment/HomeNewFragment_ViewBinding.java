/*
 * Binds a HomeNewFragment to its inflated layout. The constructor looks up eleven views by id and
 * stores them in the fragment's fields. It also attaches listeners to four more views, and all
 * four forward their clicks to the fragment's onClick. Those four views are kept in this object so
 * unbind can detach their listeners. unbind is meant to run once: it nulls every field it set and
 * throws if it is called again.
 */
package com.mivalor.shopping.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivalor.shopping.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the fragment gets no field for
   * it.
   */
  private View rlSearchView;

  private View ivClassView;

  private View imgHomeMsgView;

  private View ivScanView;

  /**
   * Must run on the UI thread. Each required lookup fails with an exception that names the field
   * or method when source lacks the id or the view has another type, so a layout change shows up
   * here rather than later as a null field.
   */
  @UiThread
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.banner_zone = Utils.findRequiredViewAsType(source, R.id.banner_zone, "field 'banner_zone'", Banner.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rv_zone = Utils.findRequiredViewAsType(source, R.id.rv_zone, "field 'rv_zone'", SwipeMenuRecyclerView.class);
    target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", SwipeMenuRecyclerView.class);
    target.mLine = Utils.findRequiredView(source, R.id.main_line, "field 'mLine'");
    target.sLine = Utils.findRequiredView(source, R.id.second_line, "field 'sLine'");
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tv_num'", TextView.class);
    View view;
    // One local is reused for the four clickable views. Each DebouncingOnClickListener passes the
    // clicked view to target.onClick, which must tell the sources apart by id. Taps that follow
    // each other quickly are dropped by the debouncing base class.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_class, "method 'onClick'");
    ivClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_msg, "method 'onClick'");
    imgHomeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    ivScanView = view;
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
    HomeNewFragment target = this.target;
    // A null target marks an instance that is already unbound, so a second call fails here. target
    // is cleared before the fields, so this check still holds if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.banner_zone = null;
    target.tv_tip = null;
    target.refreshLayout = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.rv_zone = null;
    target.rv_class = null;
    target.mLine = null;
    target.sLine = null;
    target.tv_num = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment after unbind.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivClassView.setOnClickListener(null);
    ivClassView = null;
    imgHomeMsgView.setOnClickListener(null);
    imgHomeMsgView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
