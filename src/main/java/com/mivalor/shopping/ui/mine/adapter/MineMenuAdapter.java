/*
 * Each string in the list becomes one cell, and onBind only sets that string on tv_title, so the
 * list order is the grid order.
 */
package com.mivalor.shopping.ui.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;

import java.util.List;

/**
 * Grid cell of the mine page menus: the layout's fixed icon and the label.
 */
public class MineMenuAdapter extends BaseAdapter<String> {

    public MineMenuAdapter(Context mContext, List<String> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    public void onBind(BaseHolder holder, String label, int position) {
        // The view is looked up in the layout passed as mLayoutId, so that layout must contain
        // tv_title.
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(label);
    }
}
