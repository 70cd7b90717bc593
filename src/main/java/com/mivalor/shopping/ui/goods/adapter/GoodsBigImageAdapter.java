/*
 * Shows a list of image URLs at full screen width. Each row's container is resized once its bitmap
 * loads, so the row height follows the image's own aspect ratio. Glide loads the bitmap at its
 * original size, and the custom target sets it and computes the height.
 */
package com.mivalor.shopping.ui.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.common.utils.JZUtils;

import java.util.List;

public class GoodsBigImageAdapter extends BaseAdapter<String> {
    public GoodsBigImageAdapter(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onBind(BaseHolder holder, String bean, int position) {
        RelativeLayout rl_bg = holder.getView(R.id.rl_bg);
        ImageView iv_image = holder.getView(R.id.iv_image);
        //设置图片
        // The target sits on the row's image view, so a reused row's new load cancels the one of
        // its earlier bind, whose bitmap would otherwise land here late. The bitmap keeps its
        // original size.
        Glide.with(context).asBitmap()
                .load(bean)
                .override(Target.SIZE_ORIGINAL)
                .into(new BitmapImageViewTarget(iv_image) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        iv_image.setImageBitmap(bitmap);
                        //计算调整宽高
                        double bitmapWidth = bitmap.getWidth();
                        double bitmapHeight = bitmap.getHeight();
                        // Example: a 1000 by 1500 bitmap gives a ratio of 1.5, so on a 1080 pixel
                        // wide screen the row becomes 1620 pixels high.
                        double ratio = bitmapHeight / bitmapWidth;//高宽比
                        double screenWidth = JZUtils.getScreenWidth(context);
                        double height = screenWidth * ratio;
                        //调整大小
                        ViewGroup.LayoutParams layoutParams = rl_bg.getLayoutParams();
                        // The cast truncates toward zero, so 1620.7 becomes 1620. Setting the
                        // params again makes the layout remeasure with the new height.
                        layoutParams.height = (int) height;//修改高度
                        rl_bg.setLayoutParams(layoutParams);//重新设置布局大小
                    }
                });
    }
}
