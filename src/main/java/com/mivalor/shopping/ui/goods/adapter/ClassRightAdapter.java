/*
 * Lists second-level category sections, each with a title and a nested three-column grid of its
 * third-level children drawn by ClassGoodsAdapter. Tapping a child opens a web page for that
 * category through WebUtils, passing the child's label and value as query parameters.
 */
package com.mivalor.shopping.ui.goods.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.ui.goods.bean.SecondClassBean;
import com.mivalor.shopping.ui.goods.bean.ThirdClassBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class ClassRightAdapter extends BaseAdapter<SecondClassBean> {
    public ClassRightAdapter(Context context, List<SecondClassBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Holds only the inner adapter from the most recent bind. Each section's click listener is set
     * on the adapter just created for it, so earlier sections still respond.
     */
    private ClassGoodsAdapter adapter;

    @Override
    public void onBind(BaseHolder holder, SecondClassBean bean, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(bean.getName());
        //列表
        adapter = new ClassGoodsAdapter(context, bean.getChildren(), R.layout.item_class_goods);
        SwipeMenuRecyclerView rv_list = holder.getView(R.id.rv_list);
        rv_list.setLayoutManager(new GridLayoutManager(context, 3));
        rv_list.setAdapter(adapter);
        //点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                //打开web
                ThirdClassBean itemBean = bean.getChildren().get(position);
                // Here position is the tapped child's index, not the section's. The label goes in
                // URL-encoded as name and the value as l3.
                WebUtils.openWeb(context, WebConstants.WEB_CLASS_GOODS + "?name=" + Uri.encode(itemBean.getLabel())
                        + "&l3=" + itemBean.getValue());
            }

            @Override
            public void onItemLongClick(View view, Object o, int position) {

            }
        });
    }
}
