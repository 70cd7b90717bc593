/*
 * Binds each evaluation row by giving its tv_button a click listener that passes the button's
 * current text to OrderUtils.handleOrder, so the label decides the action. The String item and the
 * position are not read.
 */
package com.mivalor.shopping.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.utils.OrderUtils;

import java.util.List;

public class EvaluateListAdapter extends BaseAdapter<String> {

    public EvaluateListAdapter(Context context, List<String> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void onBind(BaseHolder holder, String item, final int position) {
        TextView tv_button = holder.getView(R.id.tv_button);
        // Setting the listener on each bind replaces the one left by a recycled row.
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderUtils.handleOrder(context, tv_button.getText().toString());
            }
        });
    }
}
