/*
 * Binds one store per row of the order confirmation list. The merchant name goes in tv_order_shop,
 * and the store's goods fill a nested list through OrderConfirmGoodsAdapter.
 */
package com.mivalor.shopping.ui.order.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.order.bean.OrderConfirmStoreBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class OrderConfirmBrandAdapter extends BaseAdapter<OrderConfirmStoreBean> {

    /**
     * Holds only the goods adapter of the most recently bound row; each bind replaces it.
     */
    private OrderConfirmGoodsAdapter adapter;

    public OrderConfirmBrandAdapter(Context context, List<OrderConfirmStoreBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void onBind(BaseHolder holder, OrderConfirmStoreBean item, final int position) {
        SwipeMenuRecyclerView rv_list = holder.getView(R.id.rv_list);
        TextView tv_order_shop = holder.getView(R.id.tv_order_shop);
        tv_order_shop.setText(item.getMerchant_info().getMerchant_name());
        // A new layout manager and adapter are made on every bind, so a recycled row shows the new
        // store's goods and not the old ones.
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderConfirmGoodsAdapter(context, item.getList(), R.layout.item_order_confirm_goods);
        rv_list.setAdapter(adapter);
    }
}
