/*
 * Finds ImagePreviewActivity's rv_list and tv_mark under the source view and sends clicks on
 * iv_close, debounced, to its onClick. unbind nulls those fields, detaches the listener and throws
 * if called a second time.
 */
package com.mivalor.shopping.ui.goods.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivalor.shopping.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
    private ImagePreviewActivity target;

    /**
     * Holds the close button only so unbind can remove its listener, since the activity has no
     * field for it.
     */
    private View view7f080136;

    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
        this.target = target;

        View view;
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeMenuRecyclerView.class);
        target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
        // A missing iv_close throws IllegalStateException here, just as a missing or mistyped
        // rv_list or tv_mark does above.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view7f080136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ImagePreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.tv_mark = null;

        // Clearing the listener drops its captured reference to the activity from the close
        // button.
        view7f080136.setOnClickListener(null);
        view7f080136 = null;
    }
}
