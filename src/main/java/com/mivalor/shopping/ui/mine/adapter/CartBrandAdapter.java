/*
 * Shows the shopping cart grouped by merchant: each outer row holds the merchant name, a select
 * icon and a nested swipe list with its own CartGoodsAdapter over that merchant's goods. Clicks
 * from both levels reach this adapter's single item click listener, as merchant beans from the
 * select icon or name and as goods beans from the inner rows. The manage flag is stored here and
 * handed to every inner adapter when its row is bound.
 */
package com.mivalor.shopping.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.mine.bean.CartBrandListBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class CartBrandAdapter extends BaseAdapter<CartBrandListBean> {

    /**
     * Null until isManage is first called; it is passed on as is, and CartGoodsAdapter accepts
     * null.
     */
    private Boolean isManager;
    private CartGoodsAdapter adapter;
    public CartBrandAdapter(Context mContext, List<CartBrandListBean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    public void onBind(BaseHolder holder, CartBrandListBean bean, int position) {
        // A fresh inner adapter is built on every bind, and the flag is set before it is attached,
        // so the goods rows are bound with the current manage state.
        adapter = new CartGoodsAdapter(context, bean.getList(), R.layout.item_cart_goods);
        adapter.isManage(isManager);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView iv_select=holder.getView(R.id.iv_select);
        tvName.setText(bean.getMerchant_info().getName());
        SwipeMenuRecyclerView rvList = holder.getView(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Inner clicks are forwarded only with a non-null view; the data is then a goods
                // bean, so the shared listener must check the view or data type.
                if (view!=null){
                    onItemClickListener.onItemClick(view,data,position);
                }
            }

            @Override
            public void onItemLongClick(View view, Object data, int position) {
            }
        });
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(iv_select, bean,position);
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the merchant name reports iv_select, so the listener treats it exactly
                // like tapping the select icon.
                onItemClickListener.onItemClick(iv_select, bean,position);
            }
        });
        if (bean.isSelected()){
            iv_select.setImageResource(R.mipmap.ic_cell_selected);
        }else {
            iv_select.setImageResource(R.mipmap.ic_cell_unselected);
        }
    }

    /**
     * Rebinding all rows rebuilds every inner adapter, which is how a new manage state reaches the
     * goods rows.
     */
    public void isManage(boolean isManager){
        this.isManager =isManager;
        notifyDataSetChanged();
    }
}
