/*
 * Shows a banner passed as a Serializable extra under Constants.intentKey. Glide loads its image,
 * and the image becomes tappable only when the banner's content list starts with a non-empty
 * entry. A tap hands that entry to WebUtils.openWeb, and the back arrow finishes the activity.
 */
package com.mivalor.shopping.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.ui.home.bean.BannerBean;

/**
 * Banner/ad redirect types "001"/"004": shows the banner's image full width; when the banner's
 * content names a page, a tap on the image opens it.
 */
public class RedirectActivity extends BaseActivity {

    private BannerBean bannerBean;

    @Override
    protected void getBundleExtras(Bundle extras) {
        bannerBean = (BannerBean) extras.getSerializable(Constants.intentKey);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redirect;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ImageView iv_image = findViewById(R.id.iv_image);
        Glide.with(this).load(bannerBean.getImage_url()).into(iv_image);
        // Without a page the image gets no listener, so the iv_image branch of onClick runs only
        // when getPage is non-null.
        if (getPage() != null) {
            iv_image.setOnClickListener(this);
        }
    }

    /**
     * Returns null when content is null, empty or starts with an empty string. For example, ["",
     * "x"] yields null because only index 0 is checked.
     */
    private String getPage() {
        if (bannerBean.getContent() != null && !bannerBean.getContent().isEmpty()
                && !TextUtils.isEmpty(bannerBean.getContent().get(0))) {
            return bannerBean.getContent().get(0);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_image:
                WebUtils.openWeb(mContext, getPage());
                break;
        }
    }
}
