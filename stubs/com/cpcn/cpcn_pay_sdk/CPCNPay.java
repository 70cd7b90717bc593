/*
 * Stand-in for the CPCN pay SDK (com.cpcn.cpcn_pay_sdk): no registry serves it, and neither the CPCN
 * gateway nor the Alipay / WeChat apps it hands payments to can be had here.
 * This billing stand-in never takes money: zhifubaoPay answers unpaid (status "6001", a message that
 * nothing was paid); weixinPay pays nothing and, like the SDK, reports nothing back to its caller.
 */
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class CPCNPay {
    public static void zhifubaoPay(Activity activity, String params, ZhifubaoCallback callback) {
        callback.onResult(new PayResult("6001", "未支付：此环境没有支付服务"));
    }

    public static void weixinPay(Context context, String appId, String params) {
        Log.d("CPCNPay", "未支付：此环境没有微信支付 " + appId);
    }
}
