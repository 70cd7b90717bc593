/*
 * Builds one banner page for a goods media item: it inflates banner_goods, loads the poster with
 * Glide, and shows the play icon only when the item has a video URL.
 */
package com.mivalor.shopping.ui.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;
import com.mivalor.shopping.R;
import com.mivalor.shopping.ui.home.bean.HomeVideoInfoBean;

public class GoodsBannerHolder implements BannerViewHolder<HomeVideoInfoBean> {
    @Override
    public View createView(Context context, int position, HomeVideoInfoBean data) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_goods, null);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        ImageView iv_play = view.findViewById(R.id.iv_play);
        //布局
        Glide.with(context).load(data.getPoster_url()).into(iv_image);
        // A null or empty video URL both count as no video, since TextUtils.isEmpty treats them
        // alike.
        if (TextUtils.isEmpty(data.getVideo_url())) {
            //没有视频
            iv_play.setVisibility(View.GONE);
        } else {
            iv_play.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
