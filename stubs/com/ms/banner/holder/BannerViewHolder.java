/*
 * Stand-in for com.ms.banner, which no registry serves: makes the page view for one data item.
 */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
