/*
 * Robolectric tests for WXEntryActivity, the screen that receives WeChat's pay results and
 * messages. fromWeChat lets a response or request write its fields into a bundle, sends that
 * through the SDK channel to this app's package, takes the Intent the channel started and builds
 * the entry activity from it, so each test passes the same checks a real callback does. Before
 * each test a package under WeChat's name is installed in the shadow package manager. Toasts,
 * finishing, and the goods detail screen that a shared link opens are then checked.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.utils.PayUtils;
import com.mivalor.shopping.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat answers reach WXEntryActivity as an Intent built by the SDK's own channel
 * (MMessageActV2.send, which adds the package, content and checksum that IWXAPI.handleIntent
 * checks), with the message's toBundle extras and WeChat's token key.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest extends BackendTest {

    @Before
    public void installWeChat() {
        // Only the package name is set; that is all the shadow package manager needs to list the
        // package.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(context().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void payResults() {
        PayResp pay = new PayResp();
        pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled payment finishes the entry screen, and the toast names the outcome.
        assertTrue(fromWeChat(pay::toBundle).isFinishing());
        assertEquals("支付取消,null", ShadowToast.getTextOfLatestToast());
        pay.errCode = BaseResp.ErrCode.ERR_COMM;
        fromWeChat(pay::toBundle);
        assertEquals("支付失败,null", ShadowToast.getTextOfLatestToast());

        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
        // The mini program's answer comes as JSON in extMsg; the toast shows its errMsg.
        mini.extMsg = "{\"status\":30,\"errMsg\":\"余额不足\"}";
        assertTrue(fromWeChat(mini::toBundle).isFinishing());
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatMessageOpensGoods() {
        WXMediaMessage message = new WXMediaMessage(new WXAppExtendObject());
        // The message extension is an app link naming the goods; the entry activity reads
        // spu_code, spu_type and sku_code from it.
        message.messageExt = "app://goods?spu_code=SP001&spu_type=default&sku_code=SK0101";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        fromWeChat(req::toBundle);
        // The goods screen is started through the application, so the Intent is taken from the
        // application's queue and not the entry activity's.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeGoodBean bean = (HomeGoodBean) open.getSerializableExtra(Constants.intentKey);
        assertEquals("Share", bean.getShare());
        // The recorded Intent is replayed into a real GoodsDetailActivity, which then loads the
        // goods named by SP001 from the backend.
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
        await("goods detail", () -> texts(detail.getWindow().getDecorView()).contains("纯棉圆领T恤"));
    }

    static WXEntryActivity fromWeChat(java.util.function.Consumer<Bundle> message) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The channel addresses this app's own package, so the Intent it sends comes back here.
        args.targetPkgName = context().getPackageName();
        args.content = "weixin://sendresp?appid=" + PayUtils.WXAPPID;
        args.bundle = new Bundle();
        // The message writes its fields first; the token key is added afterwards so that it is
        // always present.
        message.accept(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // send must report success before any started Intent can be read.
        assertTrue(MMessageActV2.send(context(), args));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }
}
