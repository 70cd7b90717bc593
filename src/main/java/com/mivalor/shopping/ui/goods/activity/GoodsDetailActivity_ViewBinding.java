/*
 * Binds GoodsDetailActivity's view fields to views found by id under a source view, and hooks
 * thirteen clickable views to the activity's single onClick method; unbind undoes both. For each
 * field, the constructor looks up the view, checks it against the field's type and stores it on
 * the activity. For each clickable view, it also keeps the view in a private holder so unbind can
 * detach the listener later. Construction must come after the activity's content view is set,
 * because every lookup searches that hierarchy. unbind may run only once.
 */
package com.mivalor.shopping.ui.goods.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
import com.mivalor.shopping.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind. A null here is how unbind tells that the
     * bindings were already cleared.
     */
    private GoodsDetailActivity target;
    /**
     * Each of these thirteen fields holds one view that got a click listener, so unbind can reset
     * that listener to null. The last seven declared have no matching field on the activity and
     * are reachable only through these holders.
     */
    private View view7f08012c;
    private View view7f08014f;
    private View view7f08033c;
    private View view7f08016b;
    private View view7f080344;
    private View view7f080331;
    private View view7f08013b;
    private View view7f080186;
    private View view7f08024d;
    private View view7f080267;
    private View view7f080266;
    private View view7f0801b1;
    private View view7f080252;

    /**
     * Binds against the window's decor view, the root that contains the content view, so every id
     * below must be in the layout passed to setContentView before this call.
     */
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException, naming the field from its description
     * string, if the id is missing under source or the view is not of the required class. A layout
     * change that drops or retypes one of these views therefore fails here at startup rather than
     * later with a null.
     */
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the uncast view long enough to attach the
        // listener and store it in its holder field.
        View view;
        // The class argument is checked against the real view. For example, if rv_goods were a
        // plain RecyclerView in the layout, this line would throw, because SwipeMenuRecyclerView
        // is the required type.
        target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", SwipeMenuRecyclerView.class);
        target.rv_store = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'rv_store'", SwipeMenuRecyclerView.class);
        target.rv_detail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rv_detail'", SwipeMenuRecyclerView.class);
        target.rv_apps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'rv_apps'", SwipeMenuRecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
        target.rv_spec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'rv_spec'", SwipeMenuRecyclerView.class);
        target.rv_services = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rv_services'", SwipeMenuRecyclerView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.rl_platform = Utils.findRequiredViewAsType(source, R.id.rl_platform, "field 'rl_platform'", RelativeLayout.class);
        target.rl_service = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rl_service'", RelativeLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_under_price = Utils.findRequiredViewAsType(source, R.id.tv_under_price, "field 'tv_under_price'", TextView.class);
        target.tv_give = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tv_give'", TextView.class);
        target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
        target.tv_comments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tv_comments'", TextView.class);
        target.tv_spec_select = Utils.findRequiredViewAsType(source, R.id.tv_spec_select, "field 'tv_spec_select'", TextView.class);
        target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", RoundedImageView.class);
        // Field and id names differ here, ll_brand coming from ll_detail_brand. They also differ
        // for recommend, ll_group, the group and kill timer fields, the group heads, tv_type1/2
        // and ll_goods_null, so renaming either side means editing the matching line.
        target.ll_brand = Utils.findRequiredViewAsType(source, R.id.ll_detail_brand, "field 'll_brand'", LinearLayout.class);
        target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
        target.tv_brand_desc = Utils.findRequiredViewAsType(source, R.id.tv_brand_desc, "field 'tv_brand_desc'", TextView.class);
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        // Views that have both a field and a click handler are first found uncast, then cast for
        // the field. iv_ad is read from iv_ad_image, so here too the field and id names do not
        // match.
        view = Utils.findRequiredView(source, R.id.iv_ad_image, "field 'iv_ad' and method 'onClick'");
        target.iv_ad = Utils.castView(view, R.id.iv_ad_image, "field 'iv_ad'", ImageView.class);
        view7f08012c = view;
        // Every listener forwards the clicked view to target.onClick, so the activity must tell
        // sources apart by v.getId(). The debouncing base class drops a click that arrives before
        // an earlier debounced click has been re-enabled on the main thread, on any of these
        // views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter captured by this listener, so the view
                // keeps the activity reachable until unbind clears the listener.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'onClick'");
        target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
        view7f08014f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // img_spec_right, like the other plain lookups, gets no listener, so it has no holder
        // field and unbind only nulls it on the activity.
        target.img_spec_right = Utils.findRequiredViewAsType(source, R.id.img_spec_right, "field 'img_spec_right'", ImageView.class);
        target.recommend = Utils.findRequiredViewAsType(source, R.id.ll_store_recommend, "field 'recommend'", LinearLayout.class);
        target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_goods_group, "field 'll_group'", LinearLayout.class);
        target.tv_group_time = Utils.findRequiredViewAsType(source, R.id.tv_group_time, "field 'tv_group_time'", TextView.class);
        target.tv_group_num = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tv_group_num'", TextView.class);
        target.tv_group_hour = Utils.findRequiredViewAsType(source, R.id.tv_group_time_hour, "field 'tv_group_hour'", TextView.class);
        target.tv_group_minute = Utils.findRequiredViewAsType(source, R.id.tv_group_time_minute, "field 'tv_group_minute'", TextView.class);
        target.tv_group_second = Utils.findRequiredViewAsType(source, R.id.tv_group_time_second, "field 'tv_group_second'", TextView.class);
        target.group_head1 = Utils.findRequiredViewAsType(source, R.id.iv_group_head1, "field 'group_head1'", RoundedImageView.class);
        target.group_head2 = Utils.findRequiredViewAsType(source, R.id.iv_group_head2, "field 'group_head2'", RoundedImageView.class);
        target.group_head3 = Utils.findRequiredViewAsType(source, R.id.iv_group_head3, "field 'group_head3'", RoundedImageView.class);
        // Same type rule as above: the view with this id must be a ConstraintLayout or a subclass,
        // or this lookup throws.
        target.cl_goods_kill = Utils.findRequiredViewAsType(source, R.id.cl_goods_kill, "field 'cl_goods_kill'", ConstraintLayout.class);
        target.tv_kill_price = Utils.findRequiredViewAsType(source, R.id.tv_kill_price, "field 'tv_kill_price'", TextView.class);
        target.tv_day_price = Utils.findRequiredViewAsType(source, R.id.tv_day_price, "field 'tv_day_price'", TextView.class);
        target.tv_kill_hour = Utils.findRequiredViewAsType(source, R.id.tv_kill_time_hour, "field 'tv_kill_hour'", TextView.class);
        target.tv_kill_minute = Utils.findRequiredViewAsType(source, R.id.tv_kill_time_minute, "field 'tv_kill_minute'", TextView.class);
        target.tv_kill_second = Utils.findRequiredViewAsType(source, R.id.tv_kill_time_second, "field 'tv_kill_second'", TextView.class);
        target.rl_detail_bottom = Utils.findRequiredViewAsType(source, R.id.rl_detail_bottom, "field 'rl_detail_bottom'", RelativeLayout.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        // tv_bottom, tv_buy and tv_add each take both a field and a click handler. The field lets
        // the activity change the view, while the holder lets unbind detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tv_bottom' and method 'onClick'");
        target.tv_bottom = Utils.castView(view, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
        view7f08033c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_type1 = Utils.findRequiredViewAsType(source, R.id.tv_item_type1, "field 'tv_type1'", TextView.class);
        target.tv_type2 = Utils.findRequiredViewAsType(source, R.id.tv_item_type2, "field 'tv_type2'", TextView.class);
        target.ll_spec = Utils.findRequiredViewAsType(source, R.id.ll_spec, "field 'll_spec'", LinearLayout.class);
        target.rl_price = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rl_price'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        view7f08016b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_goods_null = Utils.findRequiredViewAsType(source, R.id.goods_null, "field 'll_goods_null'", LinearLayout.class);
        target.tv_unread_num = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tv_unread_num'", TextView.class);
        target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
        target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        view7f080344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
        target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
        view7f080331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This and the next six views are bound only for clicks. The activity has no field for
        // them, so the view lives only in its holder for unbind to reach.
        view = Utils.findRequiredView(source, R.id.iv_detail_back, "method 'onClick'");
        view7f08013b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cart, "method 'onClick'");
        view7f080186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_comments, "method 'onClick'");
        view7f08024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select, "method 'onClick'");
        view7f080267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
        view7f080266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_service, "method 'onClick'");
        view7f0801b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last of the thirteen listeners. Adding a clickable view means adding a
        // holder field, a block like this one and a matching detach in unbind.
        view = Utils.findRequiredView(source, R.id.rl_delivery, "method 'onClick'");
        view7f080252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target and clears it before anything else, so a second call finds null and throws
        // instead of nulling the fields again.
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled in the same order. Activity code that touches
        // one of these views after unbind gets a NullPointerException instead of a stale view.
        target.rv_goods = null;
        target.rv_store = null;
        target.rv_detail = null;
        target.rv_apps = null;
        target.tv_title = null;
        target.ll_store = null;
        target.rv_spec = null;
        target.rv_services = null;
        target.ll_main = null;
        target.rl_platform = null;
        target.rl_service = null;
        target.tv_price = null;
        target.tv_under_price = null;
        target.tv_give = null;
        target.ll_gift = null;
        target.tv_name = null;
        target.tv_num = null;
        target.tv_store = null;
        target.tv_comments = null;
        target.tv_spec_select = null;
        target.iv_brand = null;
        target.ll_brand = null;
        target.tv_brand = null;
        target.tv_brand_desc = null;
        target.tv_service = null;
        target.banner = null;
        target.tv_tip = null;
        target.iv_ad = null;
        target.iv_like = null;
        target.img_spec_right = null;
        target.recommend = null;
        target.ll_group = null;
        target.tv_group_time = null;
        target.tv_group_num = null;
        target.tv_group_hour = null;
        target.tv_group_minute = null;
        target.tv_group_second = null;
        target.group_head1 = null;
        target.group_head2 = null;
        target.group_head3 = null;
        target.cl_goods_kill = null;
        target.tv_kill_price = null;
        target.tv_day_price = null;
        target.tv_kill_hour = null;
        target.tv_kill_minute = null;
        target.tv_kill_second = null;
        target.rl_detail_bottom = null;
        target.rl_bottom = null;
        target.tv_bottom = null;
        target.tv_type1 = null;
        target.tv_type2 = null;
        target.ll_spec = null;
        target.rl_price = null;
        target.iv_share = null;
        target.ll_goods_null = null;
        target.tv_unread_num = null;
        target.tv_delivery = null;
        target.tv_buy = null;
        target.tv_add = null;

        // Detaching each listener removes the anonymous listener, and with it the captured
        // activity, from views that may outlive this binding. The holder is then nulled as well.
        view7f08012c.setOnClickListener(null);
        view7f08012c = null;
        view7f08014f.setOnClickListener(null);
        view7f08014f = null;
        view7f08033c.setOnClickListener(null);
        view7f08033c = null;
        view7f08016b.setOnClickListener(null);
        view7f08016b = null;
        view7f080344.setOnClickListener(null);
        view7f080344 = null;
        view7f080331.setOnClickListener(null);
        view7f080331 = null;
        view7f08013b.setOnClickListener(null);
        view7f08013b = null;
        view7f080186.setOnClickListener(null);
        view7f080186 = null;
        view7f08024d.setOnClickListener(null);
        view7f08024d = null;
        view7f080267.setOnClickListener(null);
        view7f080267 = null;
        view7f080266.setOnClickListener(null);
        view7f080266 = null;
        view7f0801b1.setOnClickListener(null);
        view7f0801b1 = null;
        view7f080252.setOnClickListener(null);
        view7f080252 = null;
    }
}
