/*
 * Opens screens that no flow of the app starts, each from an intent built by screen and filled
 * with the extras its code reads, and checks the text each shows. A logged-in customer subscribed
 * to farm f1 is readied first, and one farm search feeds both the intro and the result screens.
 * shows polls the whole view tree through collect for a text with a given prefix, so it does not
 * matter which view holds it. The delivery-pause and address screens are also clicked through, and
 * what they send is read back from the server with request.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.JobTest;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.CustomerListActivity;
import com.ez08.farmapp.activity.DiapatchingAddressActivity;
import com.ez08.farmapp.activity.FarmIntroduceActivity;
import com.ez08.farmapp.activity.FarmSearchResultActivity;
import com.ez08.farmapp.activity.NoLookActivity;
import com.ez08.farmapp.activity.RegistActivity;
import com.ez08.farmapp.activity.SettingDeliveryActivity;
import com.ez08.farmapp.activity.SettingDispatcheActivity;
import com.ez08.farmapp.activity.StartActivity;
import com.ez08.farmapp.mapper.LocalFarmMapper;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that nothing starts open with the extras their code reads and show what they load. */
public class LeftoverScreensTest extends JobTest {

    @Test
    public void eachLeftoverScreenOpensWithItsExtrasAndShowsItsData() {
        // With first set to false in the viewpager preferences the app starts as on a later
        // launch, as ShopJobsTest.launch and SetMealSteps.farmPage also do.
        context().getSharedPreferences("viewpager", 0).edit().putBoolean("first", false).commit();
        startApp(new Intent(context(), StartActivity.class));
        registerAndLogIn("13900001421", "pw1421");
        // Runs before any screen opens, so the customer list and the set-meal queries below find
        // an order and a set meal at f1.
        subscribeToFarmOne();
        // The reply's list is used twice: its first message, mapped to a farm, for the intro
        // screen, and the whole value for the result screen.
        EzValue found = IntentTools.safeGetEzValueFromIntent(request(new Intent("ez08.platform.farm.search.q")
                .putExtra("longitude", 116.4).putExtra("latitude", 39.9).putExtra("keys", "绿野")), "list");

        shows(open(screen(CustomerListActivity.class).putExtra("farmid", "f1")), "订单号:");
        // The intro screen takes a mapped farm entity, so LocalFarmMapper converts the first
        // search result before it goes into the extra.
        Activity intro = open(screen(FarmIntroduceActivity.class)
                .putExtra("farm", new LocalFarmMapper().fromMessage(found.getMessages()[0])));
        shows(intro, "绿野家庭套餐");
        shows(intro, "√");
        shows(open(screen(FarmSearchResultActivity.class).putExtra("search", found)), "绿野农场");
        shows(open(screen(NoLookActivity.class).putExtra("no_look", "暂无内容")), "暂无内容");
        assertTrue(open(screen(RegistActivity.class)).findViewById(android.R.id.content) != null);
        Calendar day = Calendar.getInstance();
        // set leaves seconds and milliseconds as getInstance gave them; the text checked below
        // shows minutes only, so those leftovers don't change it.
        day.set(2026, Calendar.MARCH, 5, 9, 30);
        shows(open(screen(SettingDeliveryActivity.class).putExtra("stime", day.getTimeInMillis())
                .putExtra("etime", day.getTimeInMillis()).putExtra("deliverytime", day.getTimeInMillis())), "2026-03-05 09:30");

        // This screen gets no extras, so the farm is set through the FarmApp static before it
        // opens.
        FarmApp.currentFarmId = "f1";
        // State 3 is stored before the screen loads, which is why the infinite checkbox starts
        // checked below.
        request(new Intent("ez08.platform.farm.delivery.my.setting").putExtra("farmid", "f1").putExtra("status", 3)
                .putExtra("num", 1).putExtra("recovertime", 0L));
        SettingDispatcheActivity dispatch = open(screen(SettingDispatcheActivity.class));
        shows(dispatch, "暂停配送");
        assertTrue(((CheckBox) dispatch.findViewById(R.id.infinite_checkBpx)).isChecked());
        // The two boxes exclude each other: checking one unchecks the other, and the server state
        // follows each click, 2 after the short one and 3 after the infinite one.
        click(dispatch.findViewById(R.id.short_cycle_checkBpx));
        assertTrue(((CheckBox) dispatch.findViewById(R.id.short_cycle_checkBpx)).isChecked());
        assertFalse(((CheckBox) dispatch.findViewById(R.id.infinite_checkBpx)).isChecked());
        assertEquals(2, deliveryStateOfFarmOne());
        click(dispatch.findViewById(R.id.infinite_checkBpx));
        assertTrue(((CheckBox) dispatch.findViewById(R.id.infinite_checkBpx)).isChecked());
        assertFalse(((CheckBox) dispatch.findViewById(R.id.short_cycle_checkBpx)).isChecked());
        assertEquals(3, deliveryStateOfFarmOne());

        final DiapatchingAddressActivity address = open(screen(DiapatchingAddressActivity.class));
        ((TextView) address.findViewById(R.id.farm_delivery_name)).setText("孙八");
        ((TextView) address.findViewById(R.id.farm_delivery_phone)).setText("13922223333");
        ((TextView) address.findViewById(R.id.edit_detail)).setText("东路3号");
        // The area picker is dismissed with its negative button, yet an area still comes back in
        // the result, as the extra checked below shows.
        click(address.findViewById(R.id.layout_pick_area));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        click(address.findViewById(R.id.button_confirm));
        // The confirm is answered asynchronously; the result code and intent are read only once
        // the screen is finishing.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return address.isFinishing();
            }
        });
        assertEquals(1003, shadowOf(address).getResultCode());
        // The returned area is the picked area with the typed detail appended, while the server
        // keeps only the detail as the address, as the next check shows.
        assertEquals("北京市北京市东城区东路3号", shadowOf(address).getResultIntent().getStringExtra("area"));
        assertEquals("东路3号", IntentTools.safeGetEzValueFromIntent(request(new Intent("ez08.platform.farm.my.setmeal.q")
                .putExtra("farmid", "f1")), "info").getMessage().getKVData("address").getString());
    }

    /** Buys farm f1's set meal (paid by the test's word), sets it up and lets the server open its next delivery. */
    private static void subscribeToFarmOne() {
        // The reply's record id is what markPaid needs; the money is sent as given and not checked
        // afterwards.
        Intent bought = request(new Intent("ez08.platform.setmeal.buy.q").putExtra("farmid", "f1")
                .putExtra("setmealid", "s1").putExtra("money", 600.0));
        server.markPaid(IntentTools.safeGetEzValueFromIntent(bought, "record").getMessage().getKVData("id").getString());
        request(new Intent("ez08.platform.setmeal.setaddress").putExtra("farmid", "f1").putExtra("address", "绿野路1号")
                .putExtra("addressee", "孙八").putExtra("phone", "13922223333").putExtra("area", "北京市顺义区"));
        request(new Intent("ez08.platform.setmeal.setstarttime").putExtra("farmid", "f1")
                .putExtra("starttime", System.currentTimeMillis()));
        request(new Intent("ez08.platform.setmeal.setday").putExtra("farmid", "f1").putExtra("day", "星期二,星期五,星期日"));
        request(new Intent("ez08.platform.setmeal.setok").putExtra("farmid", "f1"));
        request(new Intent("ez08.platform.farm.customer.delivery.list.q").putExtra("farmid", "f1"));
    }

    /** The delivery state that the server keeps for farm f1's set meal (2 short pause, 3 indefinite). */
    private static int deliveryStateOfFarmOne() {
        return IntentTools.safeGetEzValueFromIntent(request(new Intent("ez08.platform.farm.my.setmeal.q")
                .putExtra("farmid", "f1")), "info").getMessage().getKVData("state").getInt32();
    }

    private static Intent screen(Class<? extends Activity> cls) {
        return new Intent(context(), cls);
    }

    /** Waits until some text on the screen starts with the given text. */
    private static void shows(final Activity screen, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<String> texts = new ArrayList<String>();
                collect(screen.getWindow().getDecorView(), texts);
                for (String t : texts) {
                    if (t.startsWith(text)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Depth-first walk that adds the text of every TextView, buttons and edit texts included,
     * hidden or not, since visibility is never checked; a TextView is no ViewGroup, so at most one
     * branch applies.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
