/*
 * Draws the left column of category names. The selected row is styled as a highlighted tab, and
 * the rows just above and below it get their own corner backgrounds. Each row's state comes from
 * its bean: getSelected() for the row itself and getSelectIndex() for where the selected row sits.
 */
package com.mivalor.shopping.ui.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.goods.bean.GoodsClassBean;

import java.util.List;

public class ClassLeftAdapter extends BaseAdapter<GoodsClassBean> {
    public ClassLeftAdapter(Context context, List<GoodsClassBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onBind(BaseHolder holder, GoodsClassBean bean, int position) {
        RelativeLayout rl_bg = holder.getView(R.id.rl_bg);
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(bean.getName());
        //选中
        if (bean.getSelected()) {
            rl_bg.setBackgroundResource(R.color.bg_gray);
            tv_name.setBackgroundResource(R.drawable.bg_left_white_12);
            tv_name.setTextColor(Color.parseColor("#C72E29"));
            tv_name.setTextSize(15);
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            rl_bg.setBackgroundResource(R.color.white);
            tv_name.setTextColor(Color.parseColor("#7F7F7F"));
            tv_name.setTextSize(12);
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Example: with select index 3, position 2 gets bg_br_gray_12, position 4 gets
            // bg_tr_gray_12, and every other unselected row gets plain bg_gray. Each bean is
            // compared with its own select index, so neighbours only match if all beans hold the
            // current one.
            if (position == bean.getSelectIndex() - 1) {
                tv_name.setBackgroundResource(R.drawable.bg_br_gray_12);
            } else if (position == bean.getSelectIndex() + 1) {
                tv_name.setBackgroundResource(R.drawable.bg_tr_gray_12);
            } else {
                tv_name.setBackgroundResource(R.color.bg_gray);
            }
        }
    }
}
