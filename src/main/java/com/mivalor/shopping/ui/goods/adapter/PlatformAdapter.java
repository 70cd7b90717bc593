/*
 * Shows each platform as its logo alone, loaded from the bean's logo URL with Glide into a rounded
 * image. onBind sets no text or click handler.
 */
package com.mivalor.shopping.ui.goods.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.goods.bean.PlatformBean;

import java.util.List;

public class PlatformAdapter extends BaseAdapter<PlatformBean> {
    public PlatformAdapter(Context context, List<PlatformBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onBind(BaseHolder holder, PlatformBean bean, int position) {
        RoundedImageView iv_image = holder.getView(R.id.iv_image);
        //设置图片
        Glide.with(context).load(bean.getLogo_url()).into(iv_image);
    }
}
