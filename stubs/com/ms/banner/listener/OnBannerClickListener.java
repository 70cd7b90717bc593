/*
 * Stand-in for com.ms.banner, which no registry serves: told which page was tapped, with the
 * banner's data list.
 */
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
