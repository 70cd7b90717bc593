/*
 * Connects EvaluateListFragment's refreshLayout and rv_list fields to views found under the given
 * root view, and clears those fields again on unbind.
 */
package com.mivalor.shopping.ui.order.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivalor.shopping.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class EvaluateListFragment_ViewBinding implements Unbinder {

    private EvaluateListFragment target;

    public EvaluateListFragment_ViewBinding(EvaluateListFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout lacking either view fails here rather than later.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        EvaluateListFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call hits this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv_list = null;
    }
}
