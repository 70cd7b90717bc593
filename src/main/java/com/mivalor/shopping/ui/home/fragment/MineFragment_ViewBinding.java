/*
 * Wires MineFragment to its root view. Required lookups fill nineteen view fields on the fragment.
 * Fifteen views get a debounced click listener, and every one of them forwards to the fragment's
 * single onClick(View), which must tell them apart by view id. The views that carry listeners are
 * also kept in private fields so unbind() can detach them. Four of these, iv_head, iv_ad, tv_login
 * and iv_top_head, are fields on the fragment as well. The constructor must run before any handler
 * can fire, and unbind() runs once, after which the fragment's view fields are null.
 */
package com.mivalor.shopping.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds MineFragment's views and click handlers from the inflated fragment_mine. unbind() undoes
 * this and may be called only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind() nulls it, and that null is what makes a second unbind() call
   * throw.
   */
  private MineFragment target;

  /**
   * This field and the fourteen below hold every view that received a click listener, whether or
   * not the fragment also keeps it. They exist only so unbind() can remove those listeners.
   */
  private View ivMessageView;

  private View ivSettingView;

  private View ivHeadView;

  private View llBalanceView;

  private View llMoneyView;

  private View llWalletAllView;

  private View tvLoginView;

  private View llIdView;

  private View llOrderAllView;

  private View ivCodeView;

  private View llMineCollectView;

  private View llMineHistoryView;

  private View ivAdView;

  private View csCodeView;

  private View ivTopHeadView;

  /**
   * source must be the root view inflated for the fragment. Each required lookup throws
   * IllegalStateException when the id is absent, with the quoted field or method name in the
   * message. castView also throws when the view has a different class, so a layout that lacks any
   * of these ids fails here rather than at first use.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast. The fragment
    // field, the private copy and the listener therefore all share the same View instance.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops clicks that arrive before the click already being handled
    // has returned to the main looper, so a quick double tap reaches onClick once. Every listener
    // in this constructor calls the same handler and passes the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field lookups with no handler get no private copy. unbind() only has to null the
    // fragment's own reference to them.
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tag_tz = Utils.findRequiredViewAsType(source, R.id.tag_tz, "field 'tag_tz'", TextView.class);
    target.tag_dr = Utils.findRequiredViewAsType(source, R.id.tag_dr, "field 'tag_dr'", TextView.class);
    target.tag_zb = Utils.findRequiredViewAsType(source, R.id.tag_zb, "field 'tag_zb'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_views = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tv_views'", TextView.class);
    // These four lists are checked against SwipeMenuRecyclerView. A different view class under
    // these ids fails the cast here.
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", SwipeMenuRecyclerView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", SwipeMenuRecyclerView.class);
    target.rv_services = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rv_services'", SwipeMenuRecyclerView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeMenuRecyclerView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'iv_ad' and method 'onClick'");
    target.iv_ad = Utils.castView(view, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ns_main = Utils.findRequiredViewAsType(source, R.id.ns_main, "field 'ns_main'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_head, "field 'iv_top_head' and method 'onClick'");
    target.iv_top_head = Utils.castView(view, R.id.iv_top_head, "field 'iv_top_head'", RoundedImageView.class);
    ivTopHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views only carry a handler and never reach a fragment field. The private
    // field is the binding's only reference to each of them.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onClick'");
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet_all, "method 'onClick'");
    llWalletAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id, "method 'onClick'");
    llIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_all, "method 'onClick'");
    llOrderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "method 'onClick'");
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_collect, "method 'onClick'");
    llMineCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_history, "method 'onClick'");
    llMineHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cs_code, "method 'onClick'");
    csCodeView = view;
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
    // target is copied to a local and the field is cleared before anything else. A repeat call
    // then throws instead of touching listeners whose references were already nulled.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment object
    // lives on. Any later use of these fields from the fragment throws NullPointerException.
    target.iv_head = null;
    target.tv_nick = null;
    target.tv_id = null;
    target.tag_tz = null;
    target.tag_dr = null;
    target.tag_zb = null;
    target.tv_collect = null;
    target.tv_views = null;
    target.rv_order = null;
    target.rv_video = null;
    target.rv_services = null;
    target.rv_list = null;
    target.tv_balance = null;
    target.tv_points = null;
    target.iv_ad = null;
    target.ll_info = null;
    target.tv_login = null;
    target.ns_main = null;
    target.iv_top_head = null;

    // Each anonymous listener captures the fragment, so it is detached before the reference is
    // dropped. A listener left attached would keep the fragment reachable from its view.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    llWalletAllView.setOnClickListener(null);
    llWalletAllView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llIdView.setOnClickListener(null);
    llIdView = null;
    llOrderAllView.setOnClickListener(null);
    llOrderAllView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    llMineCollectView.setOnClickListener(null);
    llMineCollectView = null;
    llMineHistoryView.setOnClickListener(null);
    llMineHistoryView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    csCodeView.setOnClickListener(null);
    csCodeView = null;
    ivTopHeadView.setOnClickListener(null);
    ivTopHeadView = null;
  }
}
