/*
 * Binds category entries to cells. Each cell shows the bean's name and an icon that Glide loads
 * from the bean's URL. A tap anywhere on the cell's outer layout goes to the item click listener
 * kept by BaseAdapter, together with the bean and the position.
 */
package com.mivalor.shopping.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.home.bean.HomeClassBean;

import java.util.List;

/**
 * @ProjectName: Shopping
 * @ClassName: HomeClassAdapter
 */
public class HomeClassAdapter extends BaseAdapter<HomeClassBean> {
    public HomeClassAdapter(Context context, List<HomeClassBean> mData, int itemLayoutRes) {
        super(context, mData, itemLayoutRes);
    }

    @Override
    public void onBind(BaseHolder holder, HomeClassBean bean, int position) {
        TextView tv_item_class = holder.getView(R.id.tv_item_class);
        ImageView iv_item_class = holder.getView(R.id.iv_item_class);
        LinearLayout ll_item_class = holder.getView(R.id.ll_item_class);
        tv_item_class.setText(bean.getName());
        Glide.with(context).load(bean.getIcon_url()).into(iv_item_class);

        ll_item_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onItemClickListener comes from BaseAdapter and must be set before the first tap.
                // The bean and position reported are the ones captured when this cell was last
                // bound.
                onItemClickListener.onItemClick(view,bean,position);
            }
        });

    }
}
