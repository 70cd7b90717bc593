/*
 * Adapts a list of strings to rows of the given layout; onBind writes nothing into a row, so each
 * row shows the layout exactly as inflated.
 */
package com.mivalor.shopping.ui.mine.adapter;

import android.content.Context;

import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;

import java.util.List;

public class GiftCardSummaryAdapter extends BaseAdapter<String> {

    public GiftCardSummaryAdapter(Context mContext, List<String> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    public void onBind(BaseHolder holder, String item, int position) {
    }
}
