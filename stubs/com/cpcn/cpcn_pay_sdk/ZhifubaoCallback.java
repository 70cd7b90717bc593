/*
 * Stand-in for the CPCN pay SDK (com.cpcn.cpcn_pay_sdk): no registry serves it, and neither the CPCN
 * gateway nor the Alipay / WeChat apps it hands payments to can be had here.
 * Result of CPCNPay.zhifubaoPay.
 */
package com.cpcn.cpcn_pay_sdk;

public interface ZhifubaoCallback {
    void onResult(PayResult payResult);
}
