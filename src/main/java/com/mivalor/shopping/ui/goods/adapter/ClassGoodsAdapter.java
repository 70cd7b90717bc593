/*
 * Binds each third-level category into one grid cell, loading its icon URL with Glide into a
 * rounded image and showing its label as text. ClassRightAdapter makes one of these for each
 * second-level section.
 */
package com.mivalor.shopping.ui.goods.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.goods.bean.ThirdClassBean;

import java.util.List;

/**
 * 描述：分类商品小图
 */
public class ClassGoodsAdapter extends BaseAdapter<ThirdClassBean> {
    public ClassGoodsAdapter(Context context, List<ThirdClassBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onBind(BaseHolder holder, ThirdClassBean bean, int position) {
        // Both views are looked up by id on the row holder, so the row layout passed in must
        // contain iv_image and tv_name.
        RoundedImageView iv_image = holder.getView(R.id.iv_image);
        TextView tv_name = holder.getView(R.id.tv_name);
        //设置图标
        Glide.with(context).load(bean.getIcon_url()).into(iv_image);
        tv_name.setText(bean.getLabel());
    }
}
