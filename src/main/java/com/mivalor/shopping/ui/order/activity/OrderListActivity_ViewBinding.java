/*
 * Looks up OrderListActivity's views by id, stores them in its fields and routes clicks on
 * tv_online, tv_offline and iv_back to target.onClick; unbind reverses this. The one-argument
 * constructor searches the activity's decor view. The three click views are kept in fields so that
 * unbind can drop their listeners after target's fields are cleared.
 */
package com.mivalor.shopping.ui.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivalor.shopping.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    private View tvOnlineView;
    private View tvOfflineView;
    private View ivBackView;

    public OrderListActivity_ViewBinding(OrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field
        // when the id is missing from source. A layout without one of these ids therefore fails
        // here, not later through a null field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_online, "field 'tv_online' and method 'onClick'");
        target.tv_online = Utils.castView(view, R.id.tv_online, "field 'tv_online'", TextView.class);
        tvOnlineView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap on a segment runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_offline, "field 'tv_offline' and method 'onClick'");
        target.tv_offline = Utils.castView(view, R.id.tv_offline, "field 'tv_offline'", TextView.class);
        tvOfflineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_online = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'll_online'", LinearLayout.class);
        target.ll_offline = Utils.findRequiredViewAsType(source, R.id.ll_offline, "field 'll_offline'", LinearLayout.class);
        target.magicIndicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator1'", MagicIndicator.class);
        target.viewPager1 = Utils.findRequiredViewAsType(source, R.id.viewPager1, "field 'viewPager1'", ViewPager.class);
        target.magicIndicator2 = Utils.findRequiredViewAsType(source, R.id.magic_indicator2, "field 'magicIndicator2'", MagicIndicator.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager.class);
        // iv_back has no field in the activity, so only its listener is set.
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
    public void unbind() {
        OrderListActivity target = this.target;
        // A second call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_online = null;
        target.tv_offline = null;
        target.ll_online = null;
        target.ll_offline = null;
        target.magicIndicator1 = null;
        target.viewPager1 = null;
        target.magicIndicator2 = null;
        target.viewPager2 = null;

        // The listeners are removed so the views no longer hold the activity through target.
        tvOnlineView.setOnClickListener(null);
        tvOnlineView = null;
        tvOfflineView.setOnClickListener(null);
        tvOfflineView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
