/*
 * Follows a member of farm f4 from the my-farm tab to the set-meal screen and through a recharge
 * of 100. The first two tries fail, one per payment way, each opening a result screen with its
 * failure layout shown; then PayTask is set to pay, the third try reports the new balance, and the
 * After hook sets it back so a later test does not start paid. The trade number the app logged is
 * marked paid on the server, and a reopened set-meal screen shows the raised price.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.MySetMealActivity;
import com.ez08.farmapp.activity.RechargeActivity;
import com.ez08.farmapp.activity.RechargeResultActivity;
import com.ez08.farmapp.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My set meal and its recharge through the billing stand-ins. */
public class RechargeJobTest extends SetMealSteps {

    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    @Test
    public void mySetMealShowsTheSubscriptionAndARechargeIsPaid() {
        String mobile = "13812001801";
        member(mobile, "f4", "s5", 400);
        settle("f4", "星期六", mobile);
        // c411 is added as an extra, type 1, which the set-meal screen lists with count 1.
        addToOrder(currentOrderId("f4"), 1, "c411");
        Activity main = myFarmTab();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return FarmApp.accountType == 1;
            }
        });
        click(main.findViewById(R.id.predict_setMeal));
        MySetMealActivity meal = mySetMeal(next(main, MySetMealActivity.class));
        assertEquals("京郊实惠套餐", text(meal, R.id.setmeal_pacakge_name));
        assertEquals("¥400", text(meal, R.id.setmeal_price));
        assertEquals("星期六", text(meal, R.id.day_flag));
        assertEquals("农场附近1号", text(meal, R.id.address_info));
        assertEquals("豆腐", text(meal, R.id.product_name));
        assertEquals("1", text(meal, R.id.product_count));

        click(meal.findViewById(R.id.set_meal_charge));
        RechargeActivity recharge = next(meal, RechargeActivity.class);
        // With no amount the confirm only toasts and starts nothing.
        click(recharge.findViewById(R.id.button_confirmrecharge));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.editText_custompayinput)).setText("100");
        click(recharge.findViewById(R.id.button_confirmrecharge));
        RechargeResultActivity unpaid = next(recharge, RechargeResultActivity.class);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.recharge_result_tmobile_fail_layout).getVisibility());
        click(recharge.findViewById(R.id.relativeLayout_paytwo));
        click(recharge.findViewById(R.id.button_confirmrecharge));
        next(recharge, WXPayEntryActivity.class);
        unpaid = next(recharge, RechargeResultActivity.class);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.recharge_result_tmobile_fail_layout).getVisibility());
        click(recharge.findViewById(R.id.relativeLayout_payone));

        PayTask.setPaidForTest(true);
        click(recharge.findViewById(R.id.button_confirmrecharge));
        RechargeResultActivity paid = next(recharge, RechargeResultActivity.class);
        // The new balance is the 400 paid at purchase plus the 100 recharged.
        assertEquals("        充值金额为100.0元,当前套餐余额为￥ 500.00元", text(paid, R.id.tv_suc_message));
        assertTrue(server.markPaid(alipayTradeNo()));
        // A fresh screen from the same intent loads the price again after the payment.
        assertEquals("¥500", text(mySetMeal(open(meal.getIntent())), R.id.setmeal_price));
    }

    static MySetMealActivity mySetMeal(final MySetMealActivity meal) {
        final ViewGroup days = (ViewGroup) meal.findViewById(R.id.my_setmeal_layout);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return days.getChildCount() > 0 && meal.findViewById(R.id.day_flag) != null;
            }
        });
        return meal;
    }

    /** The order number the app handed to the Alipay stand-in (the app logs the order it pays). */
    static String alipayTradeNo() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("esdsd");
        String order = logs.get(logs.size() - 1).msg;
        // 14 is the length of out_trade_no=" with its opening quote, so at is the first character
        // of the number, which runs to the next quote; with no log under the tag, get(-1) throws.
        int at = order.indexOf("out_trade_no=\"") + 14;
        return order.substring(at, order.indexOf('"', at));
    }
}
