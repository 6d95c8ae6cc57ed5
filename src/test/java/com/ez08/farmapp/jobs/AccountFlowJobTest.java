/*
 * Sets up a set-meal member funded with 400 and commits one delivery order for them. It then walks
 * from the my-farm tab through the set-meal screen to the capital screen, and checks the month
 * grouping and both entries.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.CapitalActivity;
import com.ez08.farmapp.activity.MySetMealActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The set meal's money in and out, by month, from the server's records. */
public class AccountFlowJobTest extends SetMealSteps {

    @Test
    public void capitalListsMoneyInAndOutByMonth() {
        String mobile = "13812002101";
        member(mobile, "f4", "s5", 400);
        settle("f4", "星期六", mobile);
        String order = currentOrderId("f4");
        addToOrder(order, 0, "c401", "c402", "c403", "c404");
        request(new Intent("ez08.platform.farm.delivery.commodity.commit.q").putExtra("orderid", order));

        Activity main = myFarmTab();
        click(main.findViewById(R.id.predict_setMeal));
        Activity meal = next(main, MySetMealActivity.class);
        // The first tap opens a CapitalActivity that is not examined; the later tap on the capital
        // layout opens the one that is checked.
        click(meal.findViewById(R.id.set_capitals_img));
        next(meal, CapitalActivity.class);
        click(meal.findViewById(R.id.set_meal_captical_layout));
        final Activity capital = next(meal, CapitalActivity.class);
        final ViewGroup months = (ViewGroup) capital.findViewById(R.id.listcontainer);
        // The month list fills only when the server replies, so the test waits for its first child
        // before counting.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return months.getChildCount() > 0;
            }
        });
        // Both records fall in the current month, so there is one month row labelled with today's
        // month number.
        assertEquals(1, months.getChildCount());
        assertEquals(LocalDate.now().getMonthValue() + "月", text(capital, R.id.month));
        ViewGroup entries = (ViewGroup) months.findViewById(R.id.itemslist);
        assertEquals(2, entries.getChildCount());
        // Newest first: the order's 18.0 charge, then the 400 deposit; 400 − 18 = 382 is the
        // balance shown after the charge.
        assertEquals(" - 18.0", text(entries.getChildAt(0), R.id.number));
        assertEquals("消费(配送订单" + order + ")", text(entries.getChildAt(0), R.id.csmessage));
        assertEquals("余额： 382.00", text(entries.getChildAt(0), R.id.currentaccount));
        assertEquals(" + 400.0", text(entries.getChildAt(1), R.id.number));
    }
}
