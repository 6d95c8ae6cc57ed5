/*
 * Drives a set-meal purchase from a farm page through both payment options, which report unpaid,
 * then through an Alipay payment the test marks as paid. The result screen is checked after each
 * attempt. A paid purchase is then confirmed on the server, and a second purchase attempt by the
 * now-member is refused without opening any screen.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.MyFarmDetailActivity;
import com.ez08.farmapp.activity.RechargeOrderActivity;
import com.ez08.farmapp.activity.RechargeOrderResultActivity;
import com.ez08.farmapp.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy a set meal from the farm page; the billing stand-ins answer unpaid unless the test says Alipay paid. */
public class BuySetMealJobTest extends SetMealSteps {

    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    @Test
    public void buyASetMealPaysThroughAlipayAndMembershipIsThenRefused() {
        Activity detail = openSetMeal(farmPage("京郊菜园", "13812001501"));
        click(detail.findViewById(R.id.set_meal_detail_buy));
        final RechargeOrderActivity order = next(detail, RechargeOrderActivity.class);

        // With the option the order screen selects by default, paying ends on the result screen
        // showing its failure layout.
        click(order.findViewById(R.id.button_order_pay));
        RechargeOrderResultActivity unpaid = next(order, RechargeOrderResultActivity.class);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.fail_ll).getVisibility());
        // The second pay option goes through WXPayEntryActivity before the result screen, and it
        // also ends unpaid.
        click(order.findViewById(R.id.relativeLayout_paytwo));
        click(order.findViewById(R.id.button_order_pay));
        next(order, WXPayEntryActivity.class);
        unpaid = next(order, RechargeOrderResultActivity.class);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.fail_ll).getVisibility());
        click(order.findViewById(R.id.relativeLayout_payone));

        // Switching back to the first option and then setting the paid flag makes the next payment
        // report success.
        PayTask.setPaidForTest(true);
        click(order.findViewById(R.id.button_order_pay));
        RechargeOrderResultActivity paid = next(order, RechargeOrderResultActivity.class);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.success_ll).getVisibility());
        // The order screen's private payId is read through field and confirmed on the server,
        // which must accept it.
        assertTrue(server.markPaid((String) field(order, "payId")));

        // Rule: a member is refused a second purchase.
        Activity main = myFarmTab();
        click(main.findViewById(R.id.farm_set));
        Activity again = openSetMeal(next(main, MyFarmDetailActivity.class));
        click(again.findViewById(R.id.set_meal_detail_buy));
        waitForToast("您已是该农场会员，无法再次订购农场套餐");
        // No next activity is started, so the refusal stops on the farm's set-meal page.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}
