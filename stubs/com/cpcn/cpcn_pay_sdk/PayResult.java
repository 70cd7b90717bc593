/*
 * Stand-in for the CPCN pay SDK (com.cpcn.cpcn_pay_sdk): no registry serves it, and neither the CPCN
 * gateway nor the Alipay / WeChat apps it hands payments to can be had here.
 * A payment result: status "9000" means paid; result is the message.
 */
package com.cpcn.cpcn_pay_sdk;

public class PayResult {
    private final String resultStatus;
    private final String result;

    PayResult(String resultStatus, String result) {
        this.resultStatus = resultStatus;
        this.result = result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
