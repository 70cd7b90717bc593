/*
 * Picks the first brand that matches and asks VendorPushService for that brand's token. Each
 * initPush call reports one outcome through the callback, either the token or an error bean.
 */
package com.mivalor.shopping.push.OEMPush;

import android.content.Context;
import android.os.Build;

import com.mivalor.shopping.push.interfaces.PushCallback;
import com.mivalor.shopping.push.utils.TUIOfflinePushErrorBean;
import com.mivalor.shopping.utils.BrandUtil;

import vendorpush.VendorPushService;

/**
 * Asks the phone brand's push service for this device's token and hands it to the callback.
 */
public class OEMPushSetting {
    private PushCallback pushCallback;

    public void setPushCallback(PushCallback pushCallback) {
        this.pushCallback = pushCallback;
    }

    /**
     * setPushCallback must be called first, because both branches use pushCallback without a null
     * check.
     */
    public void initPush(Context context) {
        // Same order as TimUtils.getBusinessId, so the token and the business id name one brand.
        String brand;
        if (BrandUtil.isBrandXiaoMi()) {
            brand = "xiaomi";
        } else if (BrandUtil.isBrandVivo()) {
            brand = "vivo";
        } else if (BrandUtil.isBrandHuawei()) {
            brand = "huawei";
        } else if (BrandUtil.isBrandOppo()) {
            brand = "oppo";
        } else if (BrandUtil.isBrandHonor()) {
            brand = "honor";
        } else {
            // An unsupported device gets its manufacturer string in the error text, and no token
            // request is made.
            pushCallback.onTokenErrorCallBack(new TUIOfflinePushErrorBean("不支持的手机品牌：" + Build.MANUFACTURER));
            return;
        }
        pushCallback.onTokenCallback(VendorPushService.getToken(context, brand));
    }
}
