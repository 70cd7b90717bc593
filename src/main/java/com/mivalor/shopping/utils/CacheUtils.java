/*
 * Stores three home-screen lists (zones, goods and banners) as JSON strings through SPUtils, and
 * reads them back. Each list has its own key. A cache method overwrites whatever was stored under
 * its key. The matching getter parses that string into an array and returns it as a list.
 */
package com.mivalor.shopping.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivalor.shopping.common.utils.SPUtils;
import com.mivalor.shopping.ui.home.bean.BannerBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.home.bean.ZonePageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CacheUtils {
    public static void cacheZones(Context context,List<ZonePageBean> list){
        Gson gson=new Gson();
        // Gson writes the whole list as a JSON array. getZones depends on that shape when it
        // parses into ZonePageBean[].
        SPUtils.putString(context,"home_zone",gson.toJson(list));
    }

    public static List<ZonePageBean> getZones(Context context){
        // A missing key reads as the empty default, and the getter then returns a new empty list
        // rather than null.
        String zoneStr=SPUtils.getString(context, "home_zone", "");
        if(TextUtils.isEmpty(zoneStr)){
            return new ArrayList<>();
        }
        Gson gson=new Gson();
        ZonePageBean[] zonePageBeans = gson.fromJson(zoneStr, ZonePageBean[].class);
        // Arrays.asList returns a fixed-size view of the parsed array. Callers can replace
        // elements, but add or remove throws UnsupportedOperationException, unlike the ArrayList
        // returned in the empty case.
        return Arrays.asList(zonePageBeans);
    }

    public static void cacheGoods(Context context,List<HomeGoodBean> list){
        Gson gson=new Gson();
        SPUtils.putString(context,"home_goods",gson.toJson(list));
    }

    public static List<HomeGoodBean> getGoods(Context context){
        String goodStr=SPUtils.getString(context, "home_goods", "");
        if(TextUtils.isEmpty(goodStr)){
            return new ArrayList<>();
        }
        Gson gson=new Gson();
        HomeGoodBean[] goodBeans = gson.fromJson(goodStr, HomeGoodBean[].class);
        return Arrays.asList(goodBeans);
    }

    public static void cacheBanners(Context context,List<BannerBean> list){
        Gson gson=new Gson();
        SPUtils.putString(context,"home_banner",gson.toJson(list));
    }

    public static List<BannerBean> getBanners(Context context){
        String bannerStr=SPUtils.getString(context, "home_banner", "");
        if(TextUtils.isEmpty(bannerStr)){
            return new ArrayList<>();
        }
        Gson gson=new Gson();
        BannerBean[] bannerBeans = gson.fromJson(bannerStr, BannerBean[].class);
        return Arrays.asList(bannerBeans);
    }
}
