/*
 * Maps an order button's label to a web page and opens it through WebUtils.openWeb. Each of the
 * four known labels has its own WebConstants page, and any other label does nothing.
 */
package com.mivalor.shopping.utils;

import android.content.Context;

import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.utils.WebUtils;

public class OrderUtils {

    public static void handleOrder(Context context, String btn) {
        // Switching on a String calls its hashCode, so a null btn throws NullPointerException
        // instead of falling through.
        switch (btn) {
            case "去支付":
                WebUtils.openWeb(context, WebConstants.WEB_PAY);
                break;
            case "去开票":
                WebUtils.openWeb(context, WebConstants.WEB_INVOICE);
                break;
            case "去评价":
                WebUtils.openWeb(context, WebConstants.WEB_EVALUATE);
                break;
            case "查看物流":
                WebUtils.openWeb(context, WebConstants.WEB_LOGISTICS);
                break;
        }
    }
}
