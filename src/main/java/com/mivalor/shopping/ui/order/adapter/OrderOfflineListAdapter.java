/*
 * Binds rows of the offline order list. It only hides ll_tags, so every row shows without its tag
 * area; the String item and the position are not read.
 */
package com.mivalor.shopping.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;

import java.util.List;

public class OrderOfflineListAdapter extends BaseAdapter<String> {

    public OrderOfflineListAdapter(Context context, List<String> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void onBind(BaseHolder holder, String item, final int position) {
        LinearLayout ll_tags = holder.getView(R.id.ll_tags);
        ll_tags.setVisibility(View.GONE);
    }
}
