/*
 * Binds each row of a string-backed BaseAdapter by alternating two styles by position. Each style
 * sets the box width and chooses which of two child views is visible.
 */
package com.mivalor.shopping.ui.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.common.utils.JZUtils;

import java.util.List;

public class VideoTopAdapter extends BaseAdapter<String> {
    public VideoTopAdapter(Context context, List<String> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void onBind(BaseHolder holder, String item, int position) {
        LinearLayout ll_box = holder.getView(R.id.ll_box);
        ViewGroup.LayoutParams params = ll_box.getLayoutParams();
        RelativeLayout rl_cover = holder.getView(R.id.rl_cover);

        TextView tv_living = holder.getView(R.id.tv_living);
        // Even positions get a 210 dp box with the living label and no cover, and odd positions
        // get 120 dp with the cover and no label. Positions 0, 1, 2 give wide, narrow, wide. Both
        // branches set every value, so a recycled row never keeps its old style.
        if (position % 2 == 0) {
            params.width = JZUtils.getPxWithDip(context, 210);
            tv_living.setVisibility(View.VISIBLE);
            rl_cover.setVisibility(View.GONE);
        } else {
            params.width = JZUtils.getPxWithDip(context, 120);
            tv_living.setVisibility(View.GONE);
            rl_cover.setVisibility(View.VISIBLE);
        }
        // Assigning the params back makes the view lay out again with the new width.
        ll_box.setLayoutParams(params);
    }

}
