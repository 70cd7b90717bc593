/*
 * Binds rows of the online order list. It hides iv_logo and gives each of the four buttons a
 * listener that sends that button's label text to OrderUtils.handleOrder, so the text on a button
 * decides which order action runs. The String item and the position are not read.
 */
package com.mivalor.shopping.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.utils.OrderUtils;

import java.util.List;

public class OrderOnlineListAdapter extends BaseAdapter<String> {

    public OrderOnlineListAdapter(Context context, List<String> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void onBind(BaseHolder holder, String item, final int position) {
        ImageView iv_logo = holder.getView(R.id.iv_logo);
        iv_logo.setVisibility(View.GONE);
        TextView tv_button1 = holder.getView(R.id.tv_button1);
        TextView tv_button2 = holder.getView(R.id.tv_button2);
        TextView tv_button3 = holder.getView(R.id.tv_button3);
        TextView tv_button4 = holder.getView(R.id.tv_button4);
        // The text is read when the click happens, not at bind time, so a label changed after
        // binding still selects the matching action. Each bind replaces the listeners that a
        // recycled row carried.
        tv_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderUtils.handleOrder(context, tv_button1.getText().toString());
            }
        });
        tv_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderUtils.handleOrder(context, tv_button2.getText().toString());
            }
        });
        tv_button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderUtils.handleOrder(context, tv_button3.getText().toString());
            }
        });
        tv_button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderUtils.handleOrder(context, tv_button4.getText().toString());
            }
        });
    }
}
