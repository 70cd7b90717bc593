/*
 * Shows a store's goods as cards with price, title and product image. A tap on the card's main
 * layout is reported to the adapter's item click listener, along with the bound bean and its
 * position.
 */
package com.mivalor.shopping.ui.goods.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;

import java.util.List;

/**
 * 描述：店铺商品
 */
public class StoreGoodsAdapter extends BaseAdapter<HomeGoodBean> {
    public StoreGoodsAdapter(Context context, List<HomeGoodBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onBind(BaseHolder holder, HomeGoodBean bean, int position) {
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_name = holder.getView(R.id.tv_name);
        RoundedImageView iv_good = holder.getView(R.id.iv_good);
        LinearLayout ll_main = holder.getView(R.id.ll_main);
        //设置数据
        tv_price.setText(bean.getPrice());
        tv_name.setText(bean.getSpu_title());
        Glide.with(context).load(bean.getSpu_image()).into(iv_good);
        //事件监听
        ll_main.setOnClickListener(view -> {
            onItemClickListener.onItemClick(ll_main, bean, position);
        });
    }
}
