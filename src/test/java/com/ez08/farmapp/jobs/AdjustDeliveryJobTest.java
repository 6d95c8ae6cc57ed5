/*
 * Walks one member through changing the next delivery of a set meal, from the order detail screen
 * to submission, and checks what the screens and server report at each step. The member, their
 * settled delivery day and a current order holding two c101 and two c102 are prepared through the
 * SetMealSteps base first. Edits on the order screen, the goods detail screen and the cart panel
 * must each reload the order before the next edit, which the settled helper waits for. After
 * submission the test reaches the same order again from the messages list and from the farm's
 * recent goods page.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.CommodityDetailActivity;
import com.ez08.farmapp.activity.CustomerDeliveryActivity;
import com.ez08.farmapp.activity.FeedBackActivity;
import com.ez08.farmapp.activity.MessageActivity;
import com.ez08.farmapp.activity.MyFarmDetailActivity;
import com.ez08.farmapp.activity.OrderDetailActivity;
import com.ez08.farmapp.activity.SetRecentlyActivity;
import com.ez08.farmapp.activity.SettingOrderActivity;
import com.ez08.farmapp.entity.CommodityEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Adjust the next delivery within the set meal's limits, review it, add a remark and submit it. */
public class AdjustDeliveryJobTest extends SetMealSteps {

    @Test
    public void adjustReviewAndSubmitTheNextDelivery() throws Exception {
        String mobile = "13812002001";
        member(mobile, "f1", "s1", 600);
        // Delivered in two days, on the start day: ordering for it has opened (two days before).
        settle("f1", "星期" + "日一二三四五六".charAt(LocalDate.now().plusDays(2).getDayOfWeek().getValue() % 7), mobile);
        String order = currentOrderId("f1");
        addToOrder(order, 0, "c101", "c101", "c102", "c102");
        Activity main = myFarmTab();
        click(main.findViewById(R.id.footer_myfarm_btn_first));
        Activity detail = next(main, OrderDetailActivity.class);
        click(detail.findViewById(R.id.btn_order_edit));
        final SettingOrderActivity setting = next(detail, SettingOrderActivity.class);
        final ListView dishes = (ListView) setting.findViewById(R.id.order_lv_dish);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Seven rows and a non-empty confirm text mean both the goods list and the order's
                // totals have loaded, so the first assertion does not read a half-filled screen.
                return dishes.getCount() == 7 && text(setting, R.id.commodity_order_confirm).length() > 0;
            }
        });
        // The starting order of c101 and c102 leaves vegetables one portion short of the minimum
        // for delivery, so confirming is not yet offered.
        assertEquals("蔬菜差1份起送", text(setting, R.id.commodity_order_confirm));

        // Adding cucumber meets the minimum, adding rice keeps it met, and removing bok choy drops
        // it back one short, so each edit's reload changes the confirm text.
        tap(dishes, "黄瓜", R.id.order_add_layout);
        settled(setting, "选好了");
        tap(dishes, "有机大米", R.id.order_add_layout);
        settled(setting, "选好了");
        tap(dishes, "小白菜", R.id.order_del_layout);
        settled(setting, "蔬菜差1份起送");
        // Opening spinach's detail screen and adding one there must also reach the order, since
        // the screen waits for the count 1 and the order screen is back to "选好了" after returning.
        tap(dishes, "菠菜", R.id.rLayout);
        final Activity spinach = next(setting, CommodityDetailActivity.class);
        click(spinach.findViewById(R.id.commodity_detail_button_add));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(text(spinach, R.id.commodity_detail_button_number));
            }
        });
        click(spinach.findViewById(R.id.commodity_detail_back_button));
        settled(setting, "选好了");

        // Rule: a minus tap that sends nothing leaves the confirm button as it was.
        tap(dishes, "土豆", R.id.rLayout);
        final Activity potato = next(setting, CommodityDetailActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "选好了".equals(text(potato, R.id.commodity_detail_button_confirm));
            }
        });
        click(potato.findViewById(R.id.commodity_detail_button_minus));
        // The potato row is expected to leave the button clickable after the minus tap.
        assertTrue(potato.findViewById(R.id.commodity_detail_button_confirm).isClickable());
        click(potato.findViewById(R.id.commodity_detail_back_button));
        settled(setting, "选好了");

        // Rule: past an item's limit the server refuses with its prompt (the cart panel asks without checking).
        click(setting.findViewById(R.id.order_cart));
        ListView cart = (ListView) setting.findViewById(R.id.order_panel_list);
        for (int i = 0; i < cart.getCount(); i++) {
            // getView with a null convertView builds a fresh row from the adapter, so the click
            // runs the adapter's own listeners even though the row is not on screen.
            View row = cart.getAdapter().getView(i, null, cart);
            if (text(row, R.id.total_names).startsWith("有机大米")) {
                Thread.sleep(500);
                click(row.findViewById(R.id.total_add));
            }
        }
        // Only the rice row is tapped. The server's "超出限购数量" (exceeds the purchase limit) prompt
        // is the only sign of refusal, since the panel itself does not check the limit.
        waitForToast("超出限购数量");

        click(setting.findViewById(R.id.commodity_order_confirm));
        final CustomerDeliveryActivity review = next(setting, CustomerDeliveryActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The review screen fills its total after loading, so the test polls instead of
                // reading once.
                return text(review, R.id.text_total_price).equals("总计: ¥80");
            }
        });
        View extra = ((ViewGroup) review.findViewById(R.id.layout_addon_list)).getChildAt(0);
        assertEquals("有机大米  2.5kg/袋", text(extra, R.id.text_item_name));
        assertEquals("x1", text(extra, R.id.text_item_num));
        click(review.findViewById(R.id.text_remarks));
        Activity remark = next(review, FeedBackActivity.class);
        ((EditText) remark.findViewById(R.id.feedback_content)).setText("请下午送达");
        click(remark.findViewById(R.id.submit_feedback_btn));
        // The remark screen's result reaches the review screen only after the test returns to it,
        // so the remark is read afterwards.
        returnTo(review, remark);
        assertEquals("请下午送达", text(review, R.id.text_remarks));

        click(review.findViewById(R.id.layout_submit));
        // Submitting asks for confirmation in an alert dialog, and the positive button sends the
        // order.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("订单提交成功");
        // Its message opens the submitted order.
        final MessageActivity messages = open(new Intent(context(), MessageActivity.class));
        final ListView list = (ListView) messages.findViewById(R.id.message_listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the adapter lists at least three messages before clicking the one at
                // position 1.
                return list.getAdapter() != null && list.getAdapter().getCount() > 2;
            }
        });
        list.performItemClick(list.getChildAt(1), 1, 1);
        final OrderDetailActivity opened = next(messages, OrderDetailActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "请下午送达".equals(text(opened, R.id.txt_order_remarks));
            }
        });
        // The opened detail must show the order id read at the start, tying the message to this
        // order.
        assertEquals(order, text(opened, R.id.txt_order_num));
        main = myFarmTab();
        // After submission, the first footer button of the my-farm tab reads "订单详情" (order
        // details), with the padding spaces the screen sets.
        assertEquals("  订单详情  ", text(main, R.id.footer_myfarm_btn_first));

        // The goods of the submitted delivery are listed as recent goods on the farm's set-meal page.
        click(main.findViewById(R.id.farm_set));
        Activity farm = next(main, MyFarmDetailActivity.class);
        click(farm.findViewById(R.id.farm_detail_tab2));
        click(farm.findViewById(R.id.recently));
        Activity recent = next(farm, SetRecentlyActivity.class);
        final ViewGroup goods = (ViewGroup) recent.findViewById(R.id.program_setting);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Five rows mean the recent goods of the submitted delivery have loaded; the first
                // row is bok choy.
                return goods.getChildCount() == 5;
            }
        });
        assertEquals("小白菜", text(recent, R.id.setrecently_item_namecontent));
    }

    /** Taps a button of the goods row with that name (the adapter's own row and listeners), after the screen's 500 ms guard. */
    static void tap(ListView list, String name, int button) throws InterruptedException {
        // Only the first row with a matching name is tapped. Rows are matched through the
        // adapter's CommodityEntity items, not visible views, so off-screen rows can be found too.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((CommodityEntity) list.getAdapter().getItem(i)).getName())) {
                Thread.sleep(500);
                click(list.getAdapter().getView(i, null, list).findViewById(button));
                return;
            }
        }
        // A name not in the adapter fails the test at once instead of tapping nothing.
        throw new AssertionError("not listed: " + name);
    }

    /** Waits until the reloaded order gives the confirm button this text. */
    static void settled(final SettingOrderActivity setting, final String confirm) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return confirm.equals(text(setting, R.id.commodity_order_confirm));
            }
        });
    }
}
