/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing): no payment is made. pay()
 * answers "resultStatus={6001}" (not paid); only a test's call of setPaidForTest(true) makes it
 * answer "resultStatus={9000}" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Tests only. */
    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    public String pay(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={未支付};result={}";
    }
}
