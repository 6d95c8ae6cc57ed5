/*
 * Drives a farm's retail shop end to end: each test places the app through location properties in
 * launch, reaches the shop tab of the first farm listed with shop, and works the cart, checkout,
 * payment and order screens, checking what the server keeps through request. Waits poll small
 * Callable factories such as totalIs, statusIs and finished, while answered idles only tasks
 * already due, so the pay screen's timed queries are not run early. Orders and carts are also made
 * straight through request, and retailStatus reads an order's state back as the server holds it.
 */
package com.ez08.farmapp.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ez08.farmapp.JobTest;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.LoginOrRegistActivity;
import com.ez08.farmapp.activity.PaySuccessRetailOrderActivity;
import com.ez08.farmapp.activity.RetailCommodityDetailActivity;
import com.ez08.farmapp.activity.RetailCustomerDeliveryActivity;
import com.ez08.farmapp.activity.RetailOrderDetailActivity;
import com.ez08.farmapp.activity.RetailPayOrderActivity;
import com.ez08.farmapp.activity.StartActivity;
import com.ez08.farmapp.fragment.RetailFragment;
import com.ez08.farmapp.entity.RetailOrderListEntity;
import com.ez08.farmapp.storage.LoginSession;
import com.ez08.farmapp.view.ExListView;
import com.ez08.farmapp.wxapi.WXPayEntryActivity;
import com.ez08.support.net.EzNet;
import com.ez08.tools.IntentTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop, checkout, the orders tab, and their rules, against the stand-in server. */
public class ShopJobsTest extends JobTest {

    /** A logged-out customer calls the farm, fills the cart, logs in at checkout and comes back to it. */
    @Test
    public void shopKeepsTheCartAcrossLogin() {
        Activity main = launch(40.130, 116.654, "北京市顺义区");
        registerAndLogIn("13913000001", "pass1234");
        // Clearing the session after registering leaves an account to log into at checkout while
        // the shop itself is browsed logged out.
        LoginSession.clear();
        final FragmentActivity farm = shop(main);
        click(farm.findViewById(R.id.retail_call_button));   // the shop's call offers the farm's own phone
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否拨打010-60410001 ?", shadowOf(call).getMessage().toString());
        click(call.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button starts a dial intent whose data is a tel URI of the number the
        // dialog named.
        assertEquals("tel:010-60410001", shadowOf(farm).getNextStartedActivity().getDataString());
        final ExpandableListView goods = (ExpandableListView) farm.findViewById(R.id.retail_expandable_list);
        // getGroupView builds the first group's row afresh to read its name, whatever is laid out
        // on screen.
        assertEquals("禽蛋", ((TextView) goods.getExpandableListAdapter()
                .getGroupView(0, true, null, goods).findViewById(R.id.commodity_group_name)).getText());
        ((ListView) farm.findViewById(R.id.category_list)).performItemClick(null, 1, 1);
        // getSelectedItemPosition is a flat position counting group and child rows alike, so 3 is
        // where the picked category's rows are reached.
        assertEquals(3, goods.getSelectedItemPosition());
        ViewGroup window = (ViewGroup) farm.getWindow().getDecorView();
        // The window's layer count is noted so it can be checked to come back to the same number
        // once the add animations end.
        int layers = window.getChildCount();
        // Each tap waits for the total the server answers: one egg gives 58, a duck egg raises it
        // to 106, and removing the duck egg brings it back to 58, so a duck egg costs 48.
        tap(farm, "散养鸡蛋", R.id.commodity_add, "58");
        tap(farm, "鸭蛋", R.id.commodity_add, "106");
        tap(farm, "鸭蛋", R.id.commodity_sub, "58");
        assertEquals("1", text(farm, R.id.retail_order_number_textview));
        // A second of looper time lets the flying icons land before the layers are counted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(layers, window.getChildCount());   // each flying icon's layer leaves once it lands
        click(farm.findViewById(R.id.retail_shoppingcart_icon));
        assertEquals(View.VISIBLE, farm.findViewById(R.id.retail_popup_layout).getVisibility());
        assertEquals(1, ((ListView) farm.findViewById(R.id.retail_ordered_list)).getCount());
        // Clearing asks for confirmation; a total of 0 afterwards shows the server emptied the
        // cart.
        click(farm.findViewById(R.id.retail_clear_layout));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(totalIs(farm, "0"));

        // Opens the detail of the goods at flat position 1, whose name is checked below.
        goods.performItemClick(goods.getChildAt(1), 1, 0);
        // Built through a controller, not open, so the test can pause, stop and destroy it below.
        ActivityController<RetailCommodityDetailActivity> shown = Robolectric.buildActivity(
                RetailCommodityDetailActivity.class, shadowOf(farm).getNextStartedActivity()).setup();
        final RetailCommodityDetailActivity detail = shown.get();
        assertEquals("散养鸡蛋", text(detail, R.id.id_retail_commodity_name));
        click(detail.findViewById(R.id.id_add_btn));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The price text ends with the cart total after the add, 58 again because the cart
                // was cleared before.
                return text(detail, R.id.id_price_text).endsWith("58");
            }
        });
        detail.finish();
        shown.pause().stop().destroy();
        assertFalse(registered(SetMealSteps.field(detail, "orderReceiver")));   // a closed screen leaves no receiver
        backTo(farm);

        // With no session the checkout button starts the login screen rather than the delivery
        // screen.
        click(farm.findViewById(R.id.retail_ok_textview));
        Intent login = shadowOf(farm).getNextStartedActivity();
        final LoginOrRegistActivity loginScreen = open(login);
        ((EditText) loginScreen.findViewById(R.id.login_edittext1)).setText("13913000001");
        ((EditText) loginScreen.findViewById(R.id.login_edittext2)).setText("pass1234");
        click(loginScreen.findViewById(R.id.login_button));
        waitFor(finished(loginScreen));
        // Robolectric does not return results by itself, so the login result is handed to the shop
        // by hand; the shop then starts the delivery screen.
        shadowOf(farm).receiveResult(login, shadowOf(loginScreen).getResultCode(), shadowOf(loginScreen).getResultIntent());
        final RetailCustomerDeliveryActivity delivery = open(shadowOf(farm).getNextStartedActivity());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // ¥58 on the delivery screen shows the cart filled while logged out survived the
                // login.
                return text(delivery, R.id.delivery_goods_price).equals("¥58");
            }
        });
    }

    /** Checkout: "选好了" → delivery (address, freight) → order → pay by Alipay, which the test lets pay → paid. */
    @Test
    public void checkoutCreatesAndPaysTheOrder() {
        Activity main = launch(40.130, 116.654, "北京市顺义区");
        customerWithAddress("13913000002");
        FragmentActivity farm = shop(main);
        tap(farm, "散养鸡蛋", R.id.commodity_add, "58");
        // The delivery screen shows 66 for 58 of goods, so 8 is added for delivery to this
        // address.
        ActivityController<RetailPayOrderActivity> paying = checkout(farm, "¥66");
        RetailPayOrderActivity pay = paying.get();
        assertEquals("¥ 66", text(pay, R.id.totalPriceText));
        assertEquals(0, SetMealSteps.field(pay, "hours"));   // the 30 minutes to pay run from the order's creation
        assertEquals(29, SetMealSteps.field(pay, "minutes"));
        // The order id reaches the pay screen in the retailorderid extra, and is used below to
        // query and mark it.
        String orderId = pay.getIntent().getStringExtra("retailorderid");
        // The finally block sets PayTask back even when an assertion fails, so no other test
        // starts paid.
        try {
            PayTask.setPaidForTest(true);
            payByAlipay(pay);
            // The app asks the server at 0, 3, 10 and 20 s; the server learns of the payment (here from the
            // test) after the first answer.
            assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
            server.markPaid(orderId);
            // Three seconds of looper time bring the next query, which now finds the order paid.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // answered waits for the finish without running the later queries ahead of time.
            answered(finished(pay));
            paying.pause().stop().destroy();   // as Android does after finish(); the later queries are dropped
            idle();
        } finally {
            PayTask.setPaidForTest(false);
        }
        // Exactly one screen follows, the success screen; the second assertion shows the dropped
        // queries started no other.
        assertEquals(PaySuccessRetailOrderActivity.class, open(shadowOf(pay).getNextStartedActivity()).getClass());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(1, retailStatus(orderId));
    }

    /** The orders tab lists set-meal deliveries and retail orders; each opens its details. */
    @Test
    public void ordersTabListsAndOpensOrders() throws Exception {
        Activity main = launch(40.130, 116.654, "北京市顺义区");
        customerWithAddress("13913000003");
        String delivery = setMealDelivery();
        // Eleven retail orders in all; the last one's id is kept for the paid and shipped steps.
        for (int i = 0; i < 10; i++) {
            retailOrder("g103");
        }
        String newest = retailOrder("g103");
        click(main.findViewById(R.id.customer_tab));
        final ListView deliveries = (ListView) main.findViewById(R.id.orderListView);
        final ExListView retail = (ExListView) main.findViewById(R.id.retail_order_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return deliveries.getAdapter().getCount() > 2 && retail.getAdapter().getCount() > 10;
            }
        });
        // Position 1 opens the set-meal delivery, whose order number is checked against the one
        // made above.
        deliveries.performItemClick(null, 1, 0);
        final Activity detail = open(shadowOf(main).getNextStartedActivity());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(detail, R.id.txt_order_status_title).equals("正在点菜");
            }
        });
        assertEquals(delivery, text(detail, R.id.txt_order_num));

        click(main.findViewById(R.id.txtTabSecond));
        // The newest order is marked paid after the list has loaded, so only a pull to refresh
        // brings its new state into row 1.
        server.markPaid(newest);
        pull(retail);
        waitFor(rowStatusIs(retail, 1, "待配送"));
        // Scrolling near the end and reporting an idle scroll state makes the list load more,
        // after which the count reaches 13.
        retail.setSelection(retail.getCount() - 2);
        idle();
        retail.onScrollStateChanged(retail, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return retail.getAdapter().getCount() == 13;
            }
        });
        // The action button of an unpaid row starts the pay screen for that row's order id.
        click(row(retail, 2).findViewById(R.id.item_retail_action_button));
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(RetailPayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(((RetailOrderListEntity) retail.getItemAtPosition(2)).getId(), pay.getStringExtra("retailorderid"));

        // Shipping the newest order makes its detail show the delivering status awaited below.
        server.markShipped(newest);
        retail.performItemClick(null, 1, 0);
        final Activity order = open(shadowOf(main).getNextStartedActivity());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(order, R.id.tvRight).equals("正在配送");
            }
        });
        // btnRight opens a screen whose WebView loads a URL containing the order id.
        click(order.findViewById(R.id.btnRight));
        final Activity logistics = open(shadowOf(order).getNextStartedActivity());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String url = shadowOf((WebView) logistics.findViewById(R.id.web_view)).getLastLoadedUrl();
                return url != null && url.contains(newest);
            }
        });
        // The page is fetched over its own URL and checked for the status and courier lines;
        // readAllBytes needs Java 9 or later.
        String page = new String(new URL(shadowOf((WebView) logistics.findViewById(R.id.web_view)).getLastLoadedUrl())
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("状态：正在配送") && page.contains("配送员：农场配送员，电话：010-60410001"));
        // CALL_PHONE is granted first; the call dialog's positive button then starts a dial intent
        // with the farm's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(order.findViewById(R.id.ivCall));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("tel:010-60410001", shadowOf(order).getNextStartedActivity().getDataString());
    }

    /** Rule: the server refuses an add when the stock is gone; goods sold out meanwhile come back at checkout. */
    @Test
    public void addRefusedWhenOutOfStock() {
        Activity main = launch(40.130, 116.654, "北京市顺义区");
        customerWithAddress("13913000004");
        // The first customer's session is kept so the test can switch back to it after the second
        // customer orders.
        String mine = context().getSharedPreferences("login_session", 0).getString("_session", null);
        FragmentActivity farm = shop(main);
        tap(farm, "压榨花生油", R.id.commodity_add, "128");
        customerWithAddress("13913000005");
        // Two orders of g104 by a second customer, after which EzNet is given the first customer's
        // session again.
        retailOrder("g104");
        retailOrder("g104");
        EzNet.setSession(mine);
        // The refused add toasts and leaves the total at the one bottle already in the cart, 128.
        click(addButton(farm, "压榨花生油"));
        waitFor(toastIs("库存不足"));
        assertEquals("总计：¥ 128", text(farm, R.id.retail_total_textview));

        click(farm.findViewById(R.id.retail_ok_textview));
        final RetailCustomerDeliveryActivity delivery = open(shadowOf(farm).getNextStartedActivity());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(delivery, R.id.delivery_total).equals("¥128");
            }
        });
        click(delivery.findViewById(R.id.delivery_submit));
        // Submitting brings up a sold-out dialog screen listing one goods; txt_ok answers it, and
        // the delivery screen finishes.
        Activity soldOut = answer(delivery, R.id.txt_ok);
        assertEquals(1, ((ListView) soldOut.findViewById(R.id.listView1)).getCount());
        waitFor(finished(delivery));
        // The server's cart sum for f1 is then 0: the sold-out goods were taken out.
        assertEquals(0, request(new Intent("ez08.platform.farm.retailcommodity.shoppingcart.list.q")
                .putExtra("farmid", "f1")).getIntExtra("sum", -1));
    }

    /** Rule: below the farm's minimum amount the shop offers no checkout, and the server creates no order. */
    @Test
    public void orderRefusedUnderTheMinimumAmount() {
        Activity main = launch(39.909, 116.657, "北京市通州区");
        customerWithAddress("13913000006");
        FragmentActivity farm = shop(main);
        tap(farm, "卤水豆腐", R.id.commodity_add, "12");
        // At 12 the button shows a shortfall of 8.0 and cannot be clicked, so the minimum is 20:
        // 20 − 12 = 8.
        assertEquals("差 ¥ 8.0起送", text(farm, R.id.retail_ok_textview));
        assertFalse(farm.findViewById(R.id.retail_ok_textview).isClickable());
        // The delivery screen is opened directly, since the shop button offers no way there, so
        // the server's own check can be reached.
        final RetailCustomerDeliveryActivity delivery = open(new Intent(farm, RetailCustomerDeliveryActivity.class));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // 17 is the 12 of goods plus 5 for delivery to this address.
                return text(delivery, R.id.delivery_total).equals("¥17");
            }
        });
        click(delivery.findViewById(R.id.delivery_submit));
        // The server refuses with a toast naming the 20.00 minimum, and the delivery screen stays
        // open.
        waitFor(toastIs("订单金额不足起送金额20.00元"));
        assertFalse(delivery.isFinishing());
    }

    /** Rules: only an unpaid order can be cancelled; confirming receipt of a delivered order completes it. */
    @Test
    public void cancelOnlyWhileUnpaidAndConfirmReceiptCompletes() {
        launch(40.130, 116.654, "北京市顺义区");
        customerWithAddress("13913000007");
        // Two orders of the same goods: the first stays unpaid, the second is marked paid.
        String unpaid = retailOrder("g102");
        String paid = retailOrder("g102");
        server.markPaid(paid);

        // Leaving an unpaid order's screen stops its countdown.
        ActivityController<RetailOrderDetailActivity> left = Robolectric.buildActivity(RetailOrderDetailActivity.class,
                new Intent(context(), RetailOrderDetailActivity.class).putExtra("retailorderid", unpaid)).setup();
        waitFor(statusIs(left.get(), "待支付"));
        left.pause().stop().destroy();
        idle();

        Activity detail = orderDetail(unpaid, "待支付");
        // On an unpaid order the left button asks on a dialog screen; txt_ok confirms the cancel.
        click(detail.findViewById(R.id.btnLeft));
        answer(detail, R.id.txt_ok);
        waitFor(statusIs(detail, "订单取消"));
        // 5 is the cancelled state the server keeps.
        assertEquals(5, retailStatus(unpaid));

        detail = orderDetail(paid, "待配送");
        // On a paid order the left button offers a refund by phone: it only shows a call dialog,
        // and the order stays paid, 1.
        assertEquals("申请退款", text(detail, R.id.btnLeft));
        click(detail.findViewById(R.id.btnLeft));
        assertEquals("拨打号码", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        assertEquals(1, retailStatus(paid));

        server.markShipped(paid);
        detail = orderDetail(paid, "正在配送");
        // On a shipped order the status button asks on a dialog screen; answering with txt_cancel
        // still completes it, state 4.
        click(detail.findViewById(R.id.tv_retail_status));
        answer(detail, R.id.txt_cancel);
        waitFor(statusIs(detail, "订单已完成"));
        assertEquals(4, retailStatus(paid));
    }

    /** Rule: the billing stand-ins answer unpaid; the pay screen stays and the order stays unpaid. */
    @Test
    public void unpaidPaymentAnswerLeavesTheOrderUnpaid() {
        launch(40.130, 116.654, "北京市顺义区");
        customerWithAddress("13913000008");
        String id = retailOrder("g102");
        Activity detail = orderDetail(id, "待支付");
        click(detail.findViewById(R.id.tv_retail_status));
        RetailPayOrderActivity pay = open(shadowOf(detail).getNextStartedActivity());
        for (int second = 0; second < 60; second++) {   // the countdown shows each second of a minute
            String shown = text(pay, R.id.countdown);
            ShadowLooper.idleMainLooper(970, TimeUnit.MILLISECONDS);
            assertNotEquals(shown, text(pay, R.id.countdown));
        }
        // payByAlipay returns at the first toast; with PayTask not set to pay that toast is the
        // failure.
        payByAlipay(pay);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        // The WX way opens WXPayEntryActivity, which answers with a cancel toast, and the pay
        // screen stays.
        click(pay.findViewById(R.id.weixinLayout));
        click(pay.findViewById(R.id.payButton));
        assertEquals(WXPayEntryActivity.class, open(shadowOf(pay).getNextStartedActivity()).getClass());
        assertEquals("用户取消支付!", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(0, retailStatus(id));
        // The countdown stops at 00:00, and then the pay button pays no more.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        assertEquals("00:00", text(pay, R.id.countdown));
        // At 00:00 the pay button starts no screen.
        click(pay.findViewById(R.id.payButton));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    // ---- steps ----

    /** Opens a retail order's details and waits for the state it shows. */
    private Activity orderDetail(String id, String state) {
        Activity detail = open(new Intent(context(), RetailOrderDetailActivity.class).putExtra("retailorderid", id));
        waitFor(statusIs(detail, state));
        return detail;
    }

    private static Callable<Boolean> statusIs(final Activity detail, final String state) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text(detail, R.id.tvRight).equals(state);
            }
        };
    }

    /** Answers the dialog screen a screen has opened for a result, with one of its two buttons. */
    private Activity answer(Activity screen, int button) {
        // Takes the next started intent, so it must follow the tap that opened the dialog screen;
        // an earlier unread start would be taken instead.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        Activity dialog = open(asked);
        click(dialog.findViewById(button));
        // The result is handed back by hand, since Robolectric does not deliver it.
        shadowOf(screen).receiveResult(asked, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        idle();
        return dialog;
    }

    /** Pulls the list down from its top and lets go. */
    private static void pull(ListView list) {
        long t = SystemClock.uptimeMillis();
        // At x 100 the finger goes down at y 10, moves to 20, drags to 1000 and lifts there, a
        // pull of 990 pixels.
        int[] ys = {10, 20, 1000, 1000};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Every event shares the down time t, and event times step by 10 ms.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
        idle();
    }

    private static View row(ListView list, int position) {
        // A fresh row from the adapter with no convertView, so it shows the adapter's current data
        // whatever is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static Callable<Boolean> rowStatusIs(final ListView list, final int position, final String status) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) row(list, position).findViewById(R.id.item_status)).getText().toString().equals(status);
            }
        };
    }

    /** Makes the customer a member of farm f1's set meal with deliveries set up; returns the next delivery order. */
    private static String setMealDelivery() {
        SetMealSteps.buy("f1", "s1", 600);
        request(new Intent("ez08.platform.setmeal.setaddress").putExtra("farmid", "f1").putExtra("area", "顺义区")
                .putExtra("address", "北京市顺义区仁和镇1号").putExtra("addressee", "王五").putExtra("phone", "13900000000"));
        request(new Intent("ez08.platform.setmeal.setstarttime").putExtra("farmid", "f1")
                .putExtra("starttime", System.currentTimeMillis()));
        request(new Intent("ez08.platform.setmeal.setday").putExtra("farmid", "f1").putExtra("day", "星期二,星期五,星期日"));
        request(new Intent("ez08.platform.setmeal.setok").putExtra("farmid", "f1"));
        // Read after setok, once the server has the first delivery's order.
        String id = SetMealSteps.currentOrderId("f1");
        // Sent without the type extra that SetMealSteps.addToOrder passes.
        request(new Intent("ez08.platform.farm.delivery.commodity.add.q").putExtra("orderid", id)
                .putExtra("commodityid", "c101").putExtra("num", 1));
        return id;
    }

    /** One unpaid retail order of one goods at farm f1, made through the cart; returns its id. */
    private static String retailOrder(String goods) {
        // The order is requested right after the add, so two calls in a row make two separate
        // orders, as the cancel test relies on.
        request(new Intent("ez08.platform.farm.retailcommodity.shoppingcart.addcommodity.q").putExtra("farmid", "f1")
                .putExtra("retailcommodityid", goods).putExtra("num", 1));
        return request(new Intent("ez08.platform.farm.retailcommodity.retailorder.q").putExtra("farmid", "f1")
                .putExtra("address", "北京市顺义区仁和镇1号").putExtra("receiver", "王五").putExtra("phone", "13900000000")
                .putExtra("memo", "").putExtra("paymentFlag", "0")).getStringExtra("retailorderid");
    }

    /** Registers and logs in a customer who has a delivery address in the farm's area. */
    private static void customerWithAddress(String mobile) {
        registerAndLogIn(mobile, "pass1234");
        request(new Intent("ez08.platform.farm.customer.address.setaddress.q").putExtra("address", "北京市顺义区仁和镇1号")
                .putExtra("addressee", "王五").putExtra("phone", mobile));
    }

    /** "选好了" on the shop → the delivery screen shows the amount to pay → submit → the pay screen. */
    private ActivityController<RetailPayOrderActivity> checkout(FragmentActivity farm, final String toPay) {
        click(farm.findViewById(R.id.retail_ok_textview));
        final RetailCustomerDeliveryActivity delivery = open(shadowOf(farm).getNextStartedActivity());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(delivery, R.id.delivery_total).equals(toPay);
            }
        });
        click(delivery.findViewById(R.id.delivery_submit));
        // Submit finishes the delivery screen and starts the pay screen from it.
        waitFor(finished(delivery));
        // Built through a controller so checkoutCreatesAndPaysTheOrder can later pause, stop and
        // destroy it.
        ActivityController<RetailPayOrderActivity> pay = Robolectric.buildActivity(RetailPayOrderActivity.class,
                shadowOf(delivery).getNextStartedActivity()).setup();
        idle();
        return pay;
    }

    /** Taps pay with Alipay (the default) on a phone that has Alipay; runs until the first answer of the server. */
    private static void payByAlipay(RetailPayOrderActivity pay) {
        // An installed package of this name is what the pay path sees as the Alipay app on the
        // phone.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(context().getPackageManager()).installPackage(alipay);
        // Resetting the toast lets the wait below see only the answer to this payment.
        ShadowToast.reset();
        // performClick with no idling, so answered alone decides which tasks run.
        pay.findViewById(R.id.payButton).performClick();
        answered(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
    }

    /** Lets replies arrive until the condition holds, running no task that is due later. */
    private static void answered(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                // The sleep lets replies from other threads be posted before the next pass; after
                // 15 s the loop ends without failing, leaving the miss to the caller's next
                // assertion.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The state the server keeps for a retail order (0 unpaid, 1 paid, 4 received, 5 cancelled). */
    private static int retailStatus(String id) {
        Intent reply = request(new Intent("ez08.platform.farm.retailcommodity.retailorder.details.q")
                .putExtra("retailorderid", id));
        return IntentTools.safeGetEzValueFromIntent(reply, "retailorder").getMessage().getKVData("status").getInt32();
    }


    /** Starts the app (not the first launch) at a place near a farm. */
    private Activity launch(double lat, double lng, String addr) {
        // System properties stay set for later tests in the same JVM until launch sets them again.
        System.setProperty("farm.location.lat", String.valueOf(lat));
        System.setProperty("farm.location.lng", String.valueOf(lng));
        System.setProperty("farm.location.addr", addr);
        context().getSharedPreferences("viewpager", 0).edit().putBoolean("first", false).commit();
        return startApp(new Intent(context(), StartActivity.class));
    }

    /** Home tab → the nearest farm's page → its shop tab, once the goods are listed. */
    private FragmentActivity shop(Activity main) {
        click(main.findViewById(R.id.home_tab));
        final ListView farms = (ListView) main.findViewById(R.id.farmList);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for a row beyond the header and footer views, so at least one farm is
                // listed.
                return farms.getAdapter().getCount() > farms.getHeaderViewsCount() + farms.getFooterViewsCount();
            }
        });
        // The first farm row sits right after the header views.
        farms.performItemClick(null, farms.getHeaderViewsCount(), 0);
        FragmentActivity farm = open(shadowOf(main).getNextStartedActivity());
        // farm_detail_tab3 opens the shop tab, whose goods groups are then awaited.
        click(farm.findViewById(R.id.farm_detail_tab3));
        final ExpandableListView goods = (ExpandableListView) farm.findViewById(R.id.retail_expandable_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return goods.getExpandableListAdapter().getGroupCount() > 0;
            }
        });
        return farm;
    }

    /** Taps a button on the shop row of the named goods and waits for the cart total the server answers. */
    private static void tap(FragmentActivity farm, String name, int button, String total) {
        click(goodsRow(farm, name).findViewById(button));
        waitFor(totalIs(farm, total));
    }

    private static View addButton(FragmentActivity farm, String name) {
        return goodsRow(farm, name).findViewById(R.id.commodity_add);
    }

    private static View goodsRow(FragmentActivity farm, String name) {
        ExpandableListView goods = (ExpandableListView) farm.findViewById(R.id.retail_expandable_list);
        // Rows are built by the adapter rather than taken from the screen, so goods in collapsed
        // groups or scrolled away are still found, and a tap on a button of such a row still runs
        // the listener set on it.
        ExpandableListAdapter a = goods.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                View row = a.getChildView(g, c, false, null, goods);
                if (((TextView) row.findViewById(R.id.commodity_name)).getText().toString().equals(name)) {
                    return row;
                }
            }
        }
        // A missing goods fails with its name as the message.
        throw new AssertionError(name);
    }

    /** Back on the farm's page: the shop tab resumes and asks for its data again. */
    private static void backTo(FragmentActivity farm) {
        // onResume is called directly on each RetailFragment only; other fragments of the page are
        // left alone.
        for (Fragment f : farm.getSupportFragmentManager().getFragments()) {
            if (f instanceof RetailFragment) {
                f.onResume();
            }
        }
        idle();
    }

    private static Callable<Boolean> totalIs(final Activity farm, final String total) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text(farm, R.id.retail_total_textview).equals("总计：¥ " + total);
            }
        };
    }

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private static Callable<Boolean> finished(final Activity screen) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        };
    }
}
