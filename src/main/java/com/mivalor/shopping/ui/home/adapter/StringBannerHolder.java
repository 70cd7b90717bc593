/*
 * Builds one banner page per image URL string by inflating banner_image and loading the URL into
 * its iv_banner view with Glide.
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

public class StringBannerHolder implements BannerViewHolder<String> {
    @Override
    public View createView(Context context, int i, String content) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.banner_image, null);
        ImageView imageView = inflate.findViewById(R.id.iv_banner);
        // If the load fails, Glide shows the temp_good mipmap instead, so a bad URL still yields a
        // filled page.
        Glide.with(context).load(content).apply(new RequestOptions()
                .error(R.mipmap.temp_good))
                .into(imageView);
        return inflate;
    }
}
