/*
 * Fills one goods row of the order confirmation list with title, price, quantity, joined attribute
 * values and image. It then sets the name colour and the visibility of tv_no_avail from isAvail().
 */
package com.mivalor.shopping.ui.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.mine.bean.ValueBean;
import com.mivalor.shopping.ui.order.bean.OrderConfirmGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmGoodsAdapter extends BaseAdapter<OrderConfirmGoodsBean> {

    public OrderConfirmGoodsAdapter(Context context, List<OrderConfirmGoodsBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void onBind(BaseHolder holder, OrderConfirmGoodsBean item, final int position) {
        RoundedImageView iv_good = holder.getView(R.id.iv_good);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_spec = holder.getView(R.id.tv_spec);
        TextView tv_no_avail = holder.getView(R.id.tv_no_avail);
        TextView tv_num = holder.getView(R.id.tv_num);

        tv_name.setText(item.getSpu_title());
        tv_price.setText(item.getSku_price());
        // The quantity gets an x prefix, so a count of 3 shows "x3". The price string is shown as
        // given.
        tv_num.setText("x" + item.getSku_count());
        // Attribute values are joined with ";", so values Red and XL give "Red;XL". An empty
        // attribute list gives an empty spec text.
        List<String> stringList = new ArrayList<>();
        for (ValueBean value : item.getAttribute()) {
            stringList.add(value.getValue());
        }
        tv_spec.setText(String.join(";", stringList));
        // Glide loads sku_image into iv_good with a request tied to context.
        Glide.with(context).load(item.getSku_image()).into(iv_good);
        // When isAvail() is true, the name turns grey and tv_no_avail is shown. Otherwise the
        // name takes its normal colour back and the label is hidden.
        if (item.isAvail()) {
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.color_999));
            tv_no_avail.setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(Color.parseColor("#333333"));
            tv_no_avail.setVisibility(View.GONE);
        }
    }
}
