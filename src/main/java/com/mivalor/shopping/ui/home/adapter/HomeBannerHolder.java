/*
 * Builds the view for one banner page. The banner library calls createView for each page with that
 * page's bean; the method inflates the single-image layout and has Glide load the bean's image URL
 * into it. If loading fails, a bundled image is shown instead.
 */
package com.mivalor.shopping.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ms.banner.holder.BannerViewHolder;
import com.mivalor.shopping.R;
import com.mivalor.shopping.ui.home.bean.BannerBean;

/**
 * @ProjectName: Shopping
 * @ClassName: HomeBannerHolder
 */
public class HomeBannerHolder implements BannerViewHolder<BannerBean> {
    @Override
    public View createView(Context context, int position, BannerBean data) {
        // Inflating with a null parent means the layout root's own layout params from the XML are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_image, null);
        ImageView ivBanner = view.findViewById(R.id.iv_banner);
        // Glide loads asynchronously, so the view is returned before the image has arrived.
        Glide.with(context)
                .load(data.getImage_url())
                .apply(new RequestOptions().error(R.mipmap.temp_good))
                .into(ivBanner);
        return view;
    }
}
