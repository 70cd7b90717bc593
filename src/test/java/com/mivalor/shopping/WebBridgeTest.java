/*
 * Robolectric tests of the H5 bridge. open() starts JZWebActivity the way the app does, through
 * WebUtils.openWeb from a plain host activity, and builds it from the recorded Intent. post()
 * calls the object the page sees as window.android with a URL-encoded JSON message, then drains
 * the main looper so the toast, dialog or Intent the message causes is recorded. Each check then
 * reads the next started activity, the latest toast or the latest dialog, so assertions must
 * follow their posts in the order the effects occur.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.ui.dialog.LoadingCommonDialog;
import com.mivalor.shopping.ui.home.activity.JZWebActivity;
import com.mivalor.shopping.ui.home.activity.RedirectActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.login.activity.LoginActivity;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** H5 pages: the page's messages reach WebUtils.handleWebview through JZWebActivity's "android" bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends BackendTest {

    private JZWebActivity open(String route) {
        // A plain activity serves only as the context openWeb starts the web screen from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebUtils.openWeb(host, route);
        return Robolectric.buildActivity(JZWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Posts a message as the page does: window.android.postMessage(encodeURIComponent(JSON)); ' stands for ". */
    static void post(JZWebActivity web, String json) throws Exception {
        WebView webView = web.findViewById(R.id.webView);
        ((JZWebActivity.JsBridge) shadowOf(webView).getJavascriptInterface("android"))
                .postMessage(URLEncoder.encode(json.replace('\'', '"'), "utf-8"));
        ShadowLooper.idleMainLooper();
    }

    private static String goods(Activity from) {
        HomeGoodBean goods = (HomeGoodBean) shadowOf(from).getNextStartedActivity().getSerializableExtra(Constants.intentKey);
        // The four goods fields joined by spaces; fields the message leaves unset print as null.
        return goods.getSpu_code() + " " + goods.getSpu_type() + " " + goods.getSeckill_code() + " " + goods.getGroup_code();
    }

    @Test
    public void opensThePageAndNativeScreens() throws Exception {
        JZWebActivity web = open("orderList?type=1");
        // The route is appended after "/#/" on the server URL.
        assertEquals(server.url() + "/#/orderList?type=1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.ll_title).getVisibility());
        // ytstyle=full opens the page without the title bar.
        assertEquals(View.GONE, open("pay?ytstyle=full").findViewById(R.id.ll_title).getVisibility());

        post(web, "{'type':'goodsDetail','url':'SP003','g_type':'seckill','code':'K001'}");
        // For a seckill goods the message's code becomes the seckill code and the group code stays
        // unset.
        assertEquals("SP003 seckill K001 null", goods(web));

        post(web, "{'type':'login'}");
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // a banner whose content is an app link opens that goods
        post(web, "{'type':'redirect','redirect_type':'002','content':['shopping://app?type=goodsDetail"
                + "&spu_type=group&spu_code=SP005&group_code=G001']}");
        // The link's group_code fills the group code, and the seckill code stays null.
        assertEquals("SP005 group null G001", goods(web));

        // an image banner opens RedirectActivity, whose image opens the page the banner names
        post(web, "{'type':'redirect','redirect_type':'001','image_url':'" + server.url() + "/files/img/b.png','content':['zone?fcode=new']}");
        RedirectActivity redirect = Robolectric.buildActivity(RedirectActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
        redirect.findViewById(R.id.iv_image).performClick();
        // The image click opens a web page whose url extra is the banner's route on the server.
        assertEquals(server.url() + "/#/zone?fcode=new", shadowOf(redirect).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void feedbackPayAndMaps() throws Exception {
        JZWebActivity web = open("wallet");
        post(web, "{'type':'toast','url':'已保存'}");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        // a hideHUD before any showHUD finds no dialog to close
        ReflectionHelpers.setStaticField(WebUtils.class, "dialog", null);
        post(web, "{'type':'hideHUD'}");
        post(web, "{'type':'showHUD'}");
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud instanceof LoadingCommonDialog && hud.isShowing());
        post(web, "{'type':'hideHUD'}");
        assertFalse(hud.isShowing());

        // The order string is not a real payment, so the pay call fails and its message is
        // toasted.
        post(web, "{'type':'aliPay','url':'orders=SO1'}");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败信息"));

        String selectMap = "{'type':'selectMap','url':'门店','lat':31.2,'lng':121.5}";
        post(web, selectMap);
        // The map choice checks whether the map app's package is installed; without it only a
        // toast appears.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode).performClick();
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // After the package is installed the same choice starts a navigation Intent carrying the
        // posted lat and lng.
        shadowOf(context().getPackageManager()).installPackage(gaode);
        post(web, selectMap);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode).performClick();
        String navi = shadowOf(web).getNextStartedActivity().getDataString();
        assertTrue(navi, navi.startsWith("androidamap://navi?") && navi.contains("&lat=31.2&lon=121.5"));

        // location asks for the permission (its grant runs AMap's one-shot location, which has no service here)
        post(web, "{'type':'location'}");
        assertEquals(49374, shadowOf(web).getLastRequestedPermission().requestCode);
        // an interrupted request answers with no permissions
        web.onRequestPermissionsResult(49374, new String[0], new int[0]);
    }
}
