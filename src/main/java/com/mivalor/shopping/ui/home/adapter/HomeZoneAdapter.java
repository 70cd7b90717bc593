/*
 * Binds recommended zone images and routes taps on them. onBind loads the zone image with Glide
 * and sends a tap to handleRedirect, which picks by redirect type between an in-app jump and
 * opening an H5 page. For in-app jumps, handleAppJump reads the target from the path URL's query
 * string and opens either a goods detail page or a full-screen web page.
 */
package com.mivalor.shopping.ui.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.home.bean.RecommendZoneBean;
import com.mivalor.shopping.utils.LogicUtils;

import java.util.List;

/**
 * @ProjectName: Shopping
 * @Package: com.mivalor.shopping.ui.home.adapter
 * @ClassName: HomeZoneAdapter
 */
public class HomeZoneAdapter extends BaseAdapter<RecommendZoneBean> {

    public HomeZoneAdapter(Context context, List<RecommendZoneBean> data, int itemLayoutRes) {
        super(context, data, itemLayoutRes);
    }

    @Override
    public void onBind(BaseHolder holder, RecommendZoneBean bean, int position) {
        ImageView iv_home_zone = holder.getView(R.id.iv_home_zone);

        Glide.with(context)
                .load(bean.getImage_url1())
                .into(iv_home_zone);

        iv_home_zone.setOnClickListener(view -> {
            handleRedirect(context, bean);
        });
    }


    /**
     * Type "002" parses path_url and hands it to handleAppJump, skipping null or empty paths. Type
     * "003" opens h5_url through WebUtils.openWeb. Any other type does nothing. The type must be
     * non-null, since switching on a null String throws NullPointerException.
     */
    public static void handleRedirect(Context context, RecommendZoneBean zoneBean) {
        String type = zoneBean.getRedirect_type();
        switch (type) {
            case "002":
                if (zoneBean.getPath_url() != null && !zoneBean.getPath_url().equals("")) {
                    String url = zoneBean.getPath_url();
                    Uri uri = Uri.parse(url);
                    handleAppJump(context, uri);
                }
                break;
            case "003":
                WebUtils.openWeb(context, zoneBean.getH5_url());
                break;
        }
    }

    //拆分处理不同的h5页面对应app页面跳转
    public static void handleAppJump(Context context, Uri uri) {
        // The type query parameter selects the target. A URL without it yields null, which the
        // switch rejects with NullPointerException, and unknown types do nothing. For example, a
        // query of type=goodsDetail&spu_type=group&spu_code=A&sku_code=B&group_code=C builds a
        // good with those codes and opens its detail page.
        String type = uri.getQueryParameter("type");
        String fcode = uri.getQueryParameter("fcode");
        switch (type) {

            case "goodsDetail":
                String spuType = uri.getQueryParameter("spu_type");
                String spuCode = uri.getQueryParameter("spu_code");
                HomeGoodBean good = new HomeGoodBean();
                good.setSpu_code(spuCode);
                good.setSpu_type(spuType);
                good.setSku_code(uri.getQueryParameter("sku_code"));
                // spu_type is required for goodsDetail. seckill adds seckill_code, group adds
                // group_code, and groupBuy adds the zone and class. Any other value opens the
                // detail page with only the type, spu code and sku code set.
                if (spuType.equals("seckill")) {
                    good.setSeckill_code(uri.getQueryParameter("seckill_code"));

                } else if (spuType.equals("group")) {
                    good.setGroup_code(uri.getQueryParameter("group_code"));
                } else if (spuType.equals("groupBuy")) {
                    good.setGroup_buy_zone(uri.getQueryParameter("group_buy_zone"));
                    good.setGroup_buy_class(uri.getQueryParameter("group_buy_class"));
                    good.setSku_code(uri.getQueryParameter("sku_code"));

                }

                LogicUtils.openGoodDetail(context, good);
                break;

            case "o2o":
                WebUtils.openFullWeb(context, WebConstants.WEB_LOCAL_LIFE);
                break;

            case "zone":
                // fcode is appended to the zone page address as read from the query, with no
                // further encoding.
                WebUtils.openFullWeb(context, WebConstants.WEB_HOME_ZONE + "?fcode=" + fcode);
                break;
        }
    }


}
