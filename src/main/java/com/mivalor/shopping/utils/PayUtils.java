/*
 * Starts payments through the CPCN pay SDK. aliPay hands the order parameter string to the SDK's
 * Alipay flow and toasts and logs the result it gets back. wxPay passes a parameter string and the
 * WeChat app id to the SDK's WeChat flow, and no result is handled here.
 */
package com.mivalor.shopping.utils;

import android.content.Context;
import android.util.Log;

import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.PayResult;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.utils.ToastUtils;

public class PayUtils {
    public static String WXAPPID = "YOUR_WX_APP_ID";

    public static void aliPay(Context context, String paramsStr) {

        // The context is cast to BaseActivity, so a plain Context or any other activity type
        // throws ClassCastException before payment starts.
        CPCNPay.zhifubaoPay((BaseActivity) context, paramsStr, new ZhifubaoCallback() {
            @Override
            public void onResult(PayResult payResult) {

                // Only the status "9000" takes the success branch; every other status, including
                // cancel, is shown as a failure.
                if (payResult.getResultStatus().equals("9000")) {
                    ToastUtils.toastLong(context, "成功信息" + payResult.getResult());
                    Log.d("支付", "成功信息" + payResult.getResult());
                } else {
                    ToastUtils.toastLong(context, "失败信息" + payResult.getResult());
                    Log.d("支付", "失败信息" + payResult.getResult());
                }
            }
        });

    }

    public static void wxPay(Context context, String paramsStr) {
        CPCNPay.weixinPay(context, WXAPPID, paramsStr);
    }

}
