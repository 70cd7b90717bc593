/*
 * Static helpers around the WeChat OpenSDK: sharing a web page link to a chat, compressing a
 * thumbnail under a size limit, and launching a mini program page whose path carries a scan result
 * and the login token. Each entry point creates its own IWXAPI and stops with a toast when WeChat
 * is not installed.
 */
package com.mivalor.shopping.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivalor.shopping.common.utils.LogUtil;
import com.mivalor.shopping.common.utils.ToastUtils;

import java.io.ByteArrayOutputStream;

/**
 * 分享到微信  、微信小程序
 */

public class WeChatUtils {

    /**
     * @param appId       appId
     * @param webpageUrl  链接地址
     * @param title       标题
     * @param description 描述
     * @param bmp         缩略图
     */
    public static void shareWeb(Context context, String appId, String webpageUrl, String title, String description, Bitmap bmp) {

        // The API object is built from the caller's appId, unlike openWx, which always uses
        // PayUtils.WXAPPID.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        if (!api.isWXAppInstalled()) {
            ToastUtils.toastLong(context, "您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // A null bitmap sends the card without a thumbnail; otherwise the thumbnail is compressed
        // to roughly 30 KB.
        if (bmp == null) {
            msg.setThumbImage(null);
        } else {
            msg.thumbData = bmpToByteArray(bmp, 30);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // WXSceneSession sends the card to a chat rather than to Moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    //bitmap转byte[]，超过maxKb时逐步降低JPEG质量压缩
    public static byte[] bmpToByteArray(Bitmap bmp, int maxKb) {
        // Starts with lossless PNG; while the output exceeds maxKb it re-encodes as JPEG at
        // quality 100, 90, ... down to 20, then stops because options reaches 10, so the result
        // can still exceed maxKb. The size check uses integer division: 31,700 bytes gives 30 and
        // counts as within a 30 KB limit.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        while (output.toByteArray().length / 1024 > maxKb && options != 10) {
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }
        byte[] result = output.toByteArray();

        return result;
    }

    /**
     * Builds the path by plain concatenation, so scanResult must already be query text: "id=5"
     * gives "pages/index/index?id=5&token=<token>&port=app".
     */
    public static void openWx(Context context, String scanResult) {

        String token= LoginUtils.getToken(context);


        IWXAPI api = WXAPIFactory.createWXAPI(context, PayUtils.WXAPPID);

        if (!api.isWXAppInstalled()) {

            ToastUtils.toastLong(context, "您还没有安装微信");

            return;

        }


        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = "YOUR_MINI_PROGRAM_ID";

        // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        //路径加参数
        String path="pages/index/index?"+scanResult+
                "&token="+token+"&port=app";


        req.path = path;

        LogUtil.d("扫码结果",scanResult);

        // 可选打开 开发版，体验版和正式版 0为正式版，1为开发版，2为体验版
        req.miniprogramType = 0;

        // 向微信发送请求
        api.sendReq(req);

    }


}
