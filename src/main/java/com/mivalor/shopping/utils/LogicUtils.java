/*
 * Holds app-wide state (a search tip, an identify password string and a splash flag) in a lazily
 * created singleton, and routes navigation through static methods. handleRedirect picks an action
 * from a banner's redirect type. The in-app jump reads a URI whose type query parameter selects
 * the target, builds a HomeGoodBean from the other parameters, and passes it to openGoodDetail.
 * previewImg opens the image preview screen for a single URL.
 */
package com.mivalor.shopping.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.goods.activity.ImagePreviewActivity;
import com.mivalor.shopping.ui.home.activity.RedirectActivity;
import com.mivalor.shopping.ui.home.bean.BannerBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.home.bean.HomeVideoInfoBean;

import java.util.ArrayList;

public class LogicUtils {
    private String searchTip ="";
    private String identifyPassword ="";


    private int isSplash = 0;//是否打开过splash 0 没有 1有

    public int getIsSplash() {
        return isSplash;
    }

    public void setIsSplash(int isSplash) {
        this.isSplash = isSplash;
    }
    private boolean isQueryAuth;

    private static LogicUtils instance;

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static LogicUtils getInstance() {
        if (instance == null) {
            instance = new LogicUtils();
        }
        return instance;
    }
    public String getSearchTip() {
        return searchTip;
    }

    public void setSearchTip(String searchTip) {
        this.searchTip = searchTip;
    }
    public String getIdentifyPassword() {
        return identifyPassword;
    }

    public void setIdentifyPassword(String identifyPassword) {
        this.identifyPassword = identifyPassword;
    }
    public static void handleRedirect(Context context,BannerBean model){
        // Types 001 and 004 both pass the whole banner to RedirectActivity. Type 002 treats the
        // first content entry as an app URI, and 003 opens the first content entry as a web page.
        // Type 009 and any unlisted type do nothing.
        switch (model.getRedirect_type()){
            case"001":
            case"004":
                ActivityUtils.startActivityForSerializable(context, Constants.intentKey,model, RedirectActivity.class);
                break;
            case "002":
                // Types 002 and 003 read content index 0, so they need a non-empty content list.
                String url = model.getContent().get(0);
                if(url!=null&&!url.equals("")){
                    handleAppJump(context,Uri.parse(model.getContent().get(0)));
                }
                break;
            case "003":
                WebUtils.openWeb(context, model.getContent().get(0));
                break;
            case "009":
                break;
        }
    }

    public static void handleAppJump(Context context,Uri uri){
        String type = uri.getQueryParameter("type");
        // Only goodsDetail is handled, and any other type value returns without navigating.
        switch (type){
        case"goodsDetail":
            String spu_type = uri.getQueryParameter("spu_type");
            String spu_code = uri.getQueryParameter("spu_code");
            HomeGoodBean model = new HomeGoodBean();
            model.setSpu_code(spu_code);
            model.setSpu_type(spu_type);
            model.setSku_code(uri.getQueryParameter("sku_code"));
            // spu_type decides which extra fields are copied: seckill_code, group_code, or the
            // group-buy zone and class. Other types keep only the spu and sku codes. For example,
            // ?type=goodsDetail&spu_type=group&spu_code=A&group_code=G sets spu code A and group
            // code G.
            if(spu_type.equals("seckill")){
                model.setSeckill_code(uri.getQueryParameter("seckill_code"));
            }else if(spu_type.equals("group")){
                model.setGroup_code(uri.getQueryParameter("group_code"));
            }else if(spu_type.equals("groupBuy")){
                model.setGroup_buy_zone(uri.getQueryParameter("group_buy_zone"));
                model.setGroup_buy_class(uri.getQueryParameter("group_buy_class"));
                model.setSku_code(uri.getQueryParameter("sku_code"));
            }
            openGoodDetail(context, model);
            break;
    }
    }

    public static void previewImg(Context context,String url){
        // An empty URL opens nothing.
        if(!url.isEmpty()){
            // The preview screen shows a list of media pages: this is a list of one image.
            HomeVideoInfoBean image = new HomeVideoInfoBean();
            image.setPoster_url(url);
            ArrayList<HomeVideoInfoBean> list = new ArrayList<>();
            list.add(image);
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", list);
            // Index 0 selects the only entry in the one-element list.
            bundle.putInt("index", 0);
            ActivityUtils.startActivityForBundle(context, bundle, ImagePreviewActivity.class);
        }
    }

    public static void openGoodDetail(Context context,HomeGoodBean model){
        // A null model is ignored instead of opening the detail screen.
        if(model!=null){
            ActivityUtils.startActivityForSerializable(context, Constants.intentKey,model, GoodsDetailActivity.class);
        }
    }

}
