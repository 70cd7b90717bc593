/*
 * Turns messages from web pages inside JZWebActivity into native actions, and opens those pages.
 * handleWebview URL-decodes a message, parses it into a WebCallBean and switches on its type: it
 * opens more pages through openWeb or openFullWeb, pays, shares, logs out, shows or hides a
 * loading dialog, or closes web activities through redirectBackToWeb and destoryWeb. Those two
 * helpers and the backReload case set needReload on the singleton, which isNeedReload exposes to
 * other code. The static dialog field carries the loading dialog from a showHUD message to a later
 * hideHUD message.
 */
package com.mivalor.shopping.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.ui.dialog.LoadingCommonDialog;
import com.mivalor.shopping.ui.home.activity.HomeActivity;
import com.mivalor.shopping.ui.home.activity.JZWebActivity;
import com.mivalor.shopping.ui.home.bean.BannerBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.home.bean.WebCallBean;
import com.mivalor.shopping.utils.DialogUtils;
import com.mivalor.shopping.utils.LogicUtils;
import com.mivalor.shopping.utils.LoginUtils;
import com.mivalor.shopping.utils.MapUtils;
import com.mivalor.shopping.utils.PayUtils;
import com.mivalor.shopping.utils.WeChatUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class WebUtils {
    /**
     * Created lazily by getInstance on first use; it holds only the needReload flag.
     */
    private static WebUtils instance;
    /**
     * Set to true by backReload, redirectBackToWeb and destoryWeb; nothing in this class sets it
     * back to false, so clearing it is left to callers of setNeedReload.
     */
    private boolean needReload = false;

    /**
     * Shared by all web pages: showHUD replaces it and hideHUD dismisses whatever it holds at the
     * time.
     */
    private static LoadingCommonDialog dialog;

    public static WebUtils getInstance() {
        if (instance == null) {
            instance = new WebUtils();
        }
        return instance;
    }

    public boolean isNeedReload() {
        return needReload;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    /**
     * A relative route is joined onto the host as a hash route, so "cart" becomes
     * WebConstants.host + "/#/cart". Any url starting with http, https included, is used as it is.
     * The page opens full screen (isFull 1) only when the url contains ytstyle=full.
     */
    public static void openWeb(final Context context,String url){
        if (!url.startsWith("http")) {
            url = WebConstants.host + "/#/" + url;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        if (url.contains("ytstyle=full")) {
            bundle.putInt("isFull",1);
        } else {
            bundle.putInt("isFull",0);
        }
        ActivityUtils.startActivityForBundle(context,bundle,JZWebActivity.class);
    }

    /**
     * Builds the url the same way as openWeb, but isFull is always 1 whatever the url holds.
     */
    public static void openFullWeb(final Context context,String url){
        if (!url.startsWith("http")) {
            url = WebConstants.host + "/#/" + url;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putInt("isFull",1);
        ActivityUtils.startActivityForBundle(context,bundle,JZWebActivity.class);
    }

    /**
     * context must be a JZWebActivity, because it is cast before the message is parsed. msg is
     * URL-decoded as UTF-8 and then read as JSON; if decoding fails the bean stays null and the
     * message is ignored. The bean's url field carries the main argument for most types: a route,
     * toast text, a phone number or pay parameters. Unknown types fall to default and do nothing.
     */
    public static void handleWebview(final Context context, final WebView webView, String msg){
        JZWebActivity webActivity = (JZWebActivity)context;
        Gson gson = GsonUtil.getIntGson();
        WebCallBean webCallBean = null;
        try {
            webCallBean = gson.fromJson(URLDecoder.decode(msg,"utf-8"),WebCallBean.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (webCallBean != null) {
            switch (webCallBean.getType()){
                case "share":
                    // The share link is always host plus /#/ plus url, so url here must be a
                    // route, not a full http address.
                    WeChatUtils.shareWeb(context, PayUtils.WXAPPID, WebConstants.host + "/#/" + webCallBean.getUrl(), "星购好物分享", null, null);
                    break;
                case "push":
                    openWeb(context, webCallBean.getUrl());
                    break;
                case "fullPush":
                    openFullWeb(context,webCallBean.getUrl());
                    break;
                case "toast":
                    ToastUtils.toastLong(context,webCallBean.getUrl());
                    break;
                case "login":
                    LoginUtils.showLogin(context);
                    break;
                case "back":
                    webActivity.finish();
                    break;
                case "close":
                    ActivityUtils.finishActivity(JZWebActivity.class);
                    break;
                case "save":
                    // Saves the url value under the key given in name.
                    SPUtils.putString(context, webCallBean.getName(), webCallBean.getUrl());
                    break;
                case "goodsDetail":
                    HomeGoodBean goodDetailBean = new HomeGoodBean();
                    goodDetailBean.setSpu_code(webCallBean.getUrl());
                    if (webCallBean.getG_type() != null) {
                        if (webCallBean.getG_type().equals("seckill")) {
                            goodDetailBean.setSeckill_code(webCallBean.getCode());
                        } else if (webCallBean.getG_type().equals("group")) {
                            goodDetailBean.setGroup_code(webCallBean.getCode());
                        } else if (webCallBean.getG_type().equals("groupBuy")) {
                            goodDetailBean.setGroup_code(webCallBean.getCode());
                            goodDetailBean.setGroup_buy_zone(webCallBean.getGroup_buy_zone());
                            goodDetailBean.setGroup_buy_class(webCallBean.getGroup_buy_class());
                            goodDetailBean.setSku_code(webCallBean.getSku_code());
                        } else if (webCallBean.getG_type().equals("xinren-go")) {
                            goodDetailBean.setSku_code(webCallBean.getSku_code());
                        }
                        // For every non-null g_type, spu_type takes the raw g_type and sku_code is
                        // set from the message; the xinren-go branch's sku assignment therefore
                        // ends with the same value.
                        goodDetailBean.setSpu_type(webCallBean.getG_type());
                        goodDetailBean.setSku_code(webCallBean.getSku_code());
                    } else {
                        // Without a g_type, the item opens as type default and carries no seckill,
                        // group or sku code.
                        goodDetailBean.setSpu_type("default");
                    }
                    LogicUtils.openGoodDetail(context,goodDetailBean);
                    break;
                case "redirect":
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.setRedirect_type(webCallBean.getRedirect_type());
                    bannerBean.setBanner_id(webCallBean.getBanner_id());
                    bannerBean.setAd_id(webCallBean.getAd_id());
                    bannerBean.setImage_url(webCallBean.getImage_url());
                    bannerBean.setContent(webCallBean.getContent());
                    LogicUtils.handleRedirect(context,bannerBean);
                    break;
                case "logout":
                    LoginUtils.logout(context);
                    // Every activity is finished first, and then the root activity is cast to
                    // HomeActivity, so the root must be a HomeActivity.
                    ActivityUtils.finishAllActivity();
                    ((HomeActivity)ActivityUtils.getRootActivity()).changeHome();
                    break;
                case "preview":
                    LogicUtils.previewImg(context,webCallBean.getUrl());
                    break;
                case "callPhone":
                    callPhone(context,webCallBean.getUrl());
                    break;
                case "showHUD":
                    dialog = DialogUtils.showCommonDialog(webActivity.mContext);
                    break;
                case "hideHUD":
                    // A hideHUD that arrives before any showHUD finds null and does nothing.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case "copy":
                    JZUtils.copyString(context,webCallBean.getUrl());
                    break;
                case "wxPay":
                    // Stores the pay parameters on the activity, then starts payment with the same
                    // string.
                    webActivity.setPayParams(webCallBean.getUrl());
                    PayUtils.wxPay(context,webCallBean.getUrl());
                    break;
                case "aliPay":
                    System.out.println("bean.getUrl()"+webCallBean.getUrl());
                    PayUtils.aliPay(context,webCallBean.getUrl());
                    break;
                case "shortVideo":
                    ActivityUtils.showShortVideo(context,webCallBean.getUrl());
                    break;
                case "redirectBack":
                    // The current page is finished first; then older web pages are finished until
                    // one whose url contains the given fragment is reached.
                    webActivity.finish();
                    redirectBackToWeb(webCallBean.getUrl());
                    break;
                case "location":
                    MapUtils.checkPermission(context, webView);
                    break;
                case "selectMap":
                    DialogUtils.showMapSelectDialog(context,webCallBean.getUrl(),webCallBean.getLat(),webCallBean.getLng());
                    break;
                case "identify":
                    copyPassword(context, webCallBean.getUrl());
                    break;
                case "destory":
                    destoryWeb(webCallBean.getUrl());
                    break;
                case "backReload":
                    // Sets the reload flag on the shared singleton before closing, so the page
                    // shown next can read isNeedReload.
                    getInstance().setNeedReload(true);
                    webActivity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    private static void callPhone(final Context context, String url){
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call;
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Walks the activity list from the top down to index 1. It finishes each JZWebActivity whose
     * url does not contain url and stops at the first one that does. Other activity types stay
     * open, and index 0 is never checked. Example: for [Home, Web a, Web b, Web c] with url "a",
     * it finishes c and b and stops at a.
     */
    public static void redirectBackToWeb(String url){
        getInstance().setNeedReload(true);
        List<Activity> activityList = ActivityUtils.getActivityList();
        for (int i = activityList.size() - 1; i > 0; i--) {
            Activity foundActivity = activityList.get(i);
            if (foundActivity instanceof JZWebActivity) {
                JZWebActivity jzWebActivity = (JZWebActivity) foundActivity;
                if (jzWebActivity.getUrl().contains(url)) {
                    break;
                } else {
                    jzWebActivity.finish();
                }
            }
        }
    }

    /**
     * Uses the same top-down walk as redirectBackToWeb, but finishes only the topmost
     * JZWebActivity whose url contains url and leaves every other page open. With no match nothing
     * is closed, yet needReload is still set.
     */
    public static void destoryWeb(String url){
        getInstance().setNeedReload(true);
        List<Activity> activityList = ActivityUtils.getActivityList();
        for (int i = activityList.size() - 1; i > 0; i--) {
            Activity foundActivity = activityList.get(i);
            if (foundActivity instanceof JZWebActivity) {
                JZWebActivity jzWebActivity = (JZWebActivity) foundActivity;
                if (jzWebActivity.getUrl().contains(url)) {
                    jzWebActivity.finish();
                    break;
                }
            }
        }
    }

    /**
     * Records the string as the identify password in LogicUtils, puts it on the clipboard as plain
     * text, then tells the user with a long toast.
     */
    public static void copyPassword(final Context context, String url){
        LogicUtils.getInstance().setIdentifyPassword(url);
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("复制口令", url);
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.toastLong(context,"口令已复制，快去粘贴给好友吧！");
    }
}
