package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.JobTest;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.MyFarmDetailActivity;
import com.ez08.farmapp.activity.SetMealDetailActivity;
import com.ez08.farmapp.activity.StartActivity;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.tools.IntentTools;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the set-meal tests share: the screens a customer passes on the way to a job. */
abstract class SetMealSteps extends JobTest {

    /** The app's process starts afresh for each test: no farm chosen yet. */
    @Before
    public void freshProcess() {
        FarmApp.currentFarmId = "";
        FarmApp.currentFarmIndex = 0;
    }

    /** From the app's start: the home tab (a guest, or a customer without a farm, lands there) → the farm's row → its page. Registers mobile on the way, if given. */
    Activity farmPage(final String name, String mobile) {
        context().getSharedPreferences("viewpager", 0).edit().putBoolean("first", false).commit();
        final Activity main = startApp(new Intent(context(), StartActivity.class));
        if (mobile != null) {
            registerAndLogIn(mobile, "pw" + mobile.substring(7));
        }
        final ListView list = (ListView) main.findViewById(R.id.farmList);
        final int[] row = {-1};
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    Object farm = list.getAdapter().getItem(i);
                    if (farm instanceof LocalFarmEntity && name.equals(((LocalFarmEntity) farm).getName())) {
                        row[0] = i;
                    }
                }
                return row[0] >= 0;
            }
        });
        list.performItemClick(null, row[0], row[0]);
        return next(main, MyFarmDetailActivity.class);
    }

    /** From the app's start for a member: the my-farm tab, once its footer shows the delivery state. */
    Activity myFarmTab() {
        final Activity main = startApp(new Intent(context(), StartActivity.class));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(main, R.id.myFarm_item_status, null);
            }
        });
        return main;
    }

    /** Whether the my-farm list shows that text (any text, for null) in a view of that id; the list is kept scrolled to its footer. */
    static boolean shows(Activity main, int id, String text) {
        ListView list = (ListView) main.findViewById(R.id.myFarmList);
        list.setSelection(list.getCount() - 1);
        TextView view = (TextView) main.findViewById(id);
        return view != null && (text == null || text.equals(view.getText().toString()));
    }

    /** A customer who has bought the farm's set meal (the order made through the app's request, paid by the test). */
    void member(String mobile, String farmId, String setMealId, double money) {
        startApp(new Intent(context(), StartActivity.class));
        registerAndLogIn(mobile, "pw" + mobile.substring(7));
        buy(farmId, setMealId, money);
    }

    static void buy(String farmId, String setMealId, double money) {
        Intent order = request(new Intent("ez08.platform.setmeal.recharge.q").putExtra("farmid", farmId)
                .putExtra("setmealid", setMealId).putExtra("money", money));
        assertTrue(server.markPaid(IntentTools.safeGetEzValueFromIntent(order, "record").getMessage()
                .getKVData("id").getString()));
    }

    /** The deliveries set up (as the delivery setup does on its screens): one weekday, a start in two days, an address. */
    static void settle(String farmId, String day, String mobile) {
        for (Intent step : new Intent[]{
                new Intent("ez08.platform.setmeal.setday").putExtra("day", day),
                new Intent("ez08.platform.setmeal.setstarttime").putExtra("starttime", System.currentTimeMillis() + 2 * 86400000L),
                new Intent("ez08.platform.setmeal.setaddress").putExtra("address", "农场附近1号").putExtra("addressee", "顾客")
                        .putExtra("phone", mobile).putExtra("area", ""),
                new Intent("ez08.platform.setmeal.setok")}) {
            assertEquals(0, request(step.putExtra("farmid", farmId)).getIntExtra("errcode", -1));
        }
    }

    /** Adds one of each commodity to the order (type 0 set-meal vegetables, 1 extras), as its screen does. */
    static void addToOrder(String orderId, int type, String... commodities) {
        for (String commodity : commodities) {
            request(new Intent("ez08.platform.farm.delivery.commodity.add.q").putExtra("orderid", orderId)
                    .putExtra("commodityid", commodity).putExtra("num", 1).putExtra("type", type));
        }
    }

    /** The id of the order of the customer's next delivery at the farm. */
    static String currentOrderId(String farmId) {
        Intent deliveries = request(new Intent("ez08.platform.farm.customer.delivery.list.q").putExtra("farmid", farmId));
        return IntentTools.safeGetEzValueFromIntent(deliveries, "list").getMessages()[0].getKVData("order").getMessage()
                .getKVData("id").getString();
    }

    Activity openSetMeal(Activity farmPage) {
        click(farmPage.findViewById(R.id.farm_detail_tab2));
        final ViewGroup meals = (ViewGroup) farmPage.findViewById(R.id.ll_container_set);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return meals.getChildCount() > 0;
            }
        });
        click(meals.getChildAt(0));
        return next(farmPage, SetMealDetailActivity.class);
    }

    <T extends Activity> T next(final Activity from, Class<T> type) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** A tap that only runs what it posts; replies are waited for where they matter (JobTest's click idles 300 ms). */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    static void returnTo(Activity caller, final Activity child) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return child.isFinishing();
            }
        });
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
