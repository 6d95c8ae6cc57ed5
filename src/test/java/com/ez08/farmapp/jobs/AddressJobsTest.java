/*
 * Tests the delivery-address screens: the list, the add form and the edit form, with their limits
 * and refusals. Navigation is followed with started(), which skips started intents of other
 * classes. tap() is used for local clicks. submit() waits for the screen to finish, as the sign
 * that the server has replied. loaded() waits until the list has left its offline view and shows a
 * given number of rows. startAs() launches the app and registers a new customer, and
 * addressesOnServer() counts the addresses by asking the server directly.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ez08.farmapp.JobTest;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.AddAdressActivity;
import com.ez08.farmapp.activity.AddressEditActivity;
import com.ez08.farmapp.activity.AddressManageActivity;
import com.ez08.farmapp.activity.MainActivity;
import com.ez08.farmapp.activity.StartActivity;
import com.ez08.farmapp.area.WheelView;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's delivery addresses, and the rules of the address forms and list. */
public class AddressJobsTest extends JobTest {

    @Test
    public void addEditPickAndDeleteAnAddressFromThePersonTab() {
        MainActivity main = startAs("13900001401");
        tap(main.findViewById(R.id.person_tab));
        tap(main.findViewById(R.id.my_address_layout));
        // A new customer starts with no addresses.
        AddressManageActivity list = loaded((AddressManageActivity) open(started(main, AddressManageActivity.class)), 0);

        tap(list.findViewById(R.id.add_address_layout_area_textview));
        AddAdressActivity add = open(started(list, AddAdressActivity.class));
        fill(add, R.id.add_address_layout_name, "王五", R.id.add_address_layout_phone, "13911112222",
                R.id.add_address_layout_address, "中关村1号");
        tap(add.findViewById(R.id.add_address_layout_area_relative));
        AlertDialog wheels = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) wheels.findViewById(R.id.select_area_layout_district_wheel)).setCurrentItem(5);
        tap(wheels.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("北京市 北京市 海淀区", text(add, R.id.add_address_layout_area_textview));
        submit(add, add.findViewById(R.id.add_address_layout_save_button));
        // Saving makes the add form start a new list screen, which now has one row.
        list = loaded((AddressManageActivity) open(started(add, AddressManageActivity.class)), 1);
        // The list joins the area and the detail with a space.
        assertEquals("北京市 北京市 海淀区 中关村1号", text(list, R.id.address_manage_layout_item_address_textview));

        tap(list.findViewById(R.id.address_manage_layout_item_edit_imageview));
        AddressEditActivity edit = open(started(list, AddressEditActivity.class));
        // The edit form shows the area without spaces and the detail in its own field.
        assertEquals("北京市北京市海淀区", text(edit, R.id.textView_selectaddress));
        assertEquals("中关村1号", text(edit, R.id.editText_ReceivingAddress));
        // 0 and null leave the third field untouched.
        fill(edit, R.id.editText_ReceivingName, "赵六", R.id.editText_ReceivingAddress, "外滩2号", 0, null);
        tap(edit.findViewById(R.id.relativeLayout_selectArea));
        wheels = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) wheels.findViewById(R.id.wheelViewProvince)).setCurrentItem(2);
        tap(wheels.getButton(DialogInterface.BUTTON_NEGATIVE));
        submit(edit, edit.findViewById(R.id.button_addreceivingaddresssave));
        list = loaded((AddressManageActivity) open(started(edit, AddressManageActivity.class)), 1);
        assertEquals("赵六", text(list, R.id.address_manage_layout_item_name_textview));
        // After editing, the area is stored without spaces and is followed by a space and the
        // detail.
        assertEquals("上海市上海市黄浦区 外滩2号", text(list, R.id.address_manage_layout_item_address_textview));

        // Tapping a row picks it: the address is saved under "address" in the "dizhi" preferences
        // and the list closes.
        tap(((ViewGroup) list.findViewById(R.id.address_manage_layout_container_linear)).getChildAt(0));
        assertEquals("上海市上海市黄浦区 外滩2号", context().getSharedPreferences("dizhi", 0).getString("address", ""));
        assertTrue(list.isFinishing());

        tap(main.findViewById(R.id.my_address_layout));
        list = loaded((AddressManageActivity) open(started(main, AddressManageActivity.class)), 1);
        tap(list.findViewById(R.id.address_manage_layout_item_edit_imageview));
        edit = open(started(list, AddressEditActivity.class));
        tap(edit.findViewById(R.id.imageView_delteaddress));
        // The delete confirmation is a request, so submit waits for the edit screen to close.
        submit(edit, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        loaded((AddressManageActivity) open(started(edit, AddressManageActivity.class)), 0);
        assertEquals(0, addressesOnServer());
    }

    @Test
    public void theTenthAddressIsTheLastOneAccepted() {
        startAs("13900001402");
        // Nine addresses are added by direct requests (i from 1 to 9), so the form adds the tenth.
        for (int i = 1; i < 10; i++) {
            request(new Intent("ez08.platform.farm.customer.address.setaddress.q").putExtra("address", "北京市 路" + i)
                    .putExtra("addressee", "客" + i).putExtra("phone", "13900000000"));
        }
        AddressManageActivity list = loaded((AddressManageActivity) open(new Intent(context(), AddressManageActivity.class)), 9);
        tap(list.findViewById(R.id.add_address_layout_area_textview));
        AddAdressActivity add = open(started(list, AddAdressActivity.class));
        fill(add, R.id.add_address_layout_name, "第十", R.id.add_address_layout_phone, "13911112222",
                R.id.add_address_layout_address, "路10");
        // The dialog's default choice is accepted, so no wheel is changed.
        tap(add.findViewById(R.id.add_address_layout_area_imageview2));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        submit(add, add.findViewById(R.id.add_address_layout_save_button));
        list = loaded((AddressManageActivity) open(started(add, AddressManageActivity.class)), 10);

        tap(list.findViewById(R.id.add_address_layout_area_textview));
        // With ten addresses, the add row starts no screen and shows the limit toast.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("地址不能超过10个，请修改现有地址或删除地址后再新增", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAddresseeOrABadPhoneIsRefused() {
        startAs("13900001403");
        AddAdressActivity add = open(new Intent(context(), AddAdressActivity.class));
        // The area is chosen first, so only the name and then the phone can fail.
        tap(add.findViewById(R.id.add_address_layout_area_imageview2));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        fill(add, R.id.add_address_layout_name, "", R.id.add_address_layout_phone, "13911112222",
                R.id.add_address_layout_address, "中关村1号");
        click(add.findViewById(R.id.add_address_layout_save_button));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        // A seven-digit phone is refused; the address field keeps its value.
        fill(add, R.id.add_address_layout_name, "王五", R.id.add_address_layout_phone, "1391111", 0, null);
        click(add.findViewById(R.id.add_address_layout_save_button));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(0, addressesOnServer());
    }

    @Test
    public void anAddressBoundToASetMealCanNotBeEdited() {
        startAs("13900001404");
        request(new Intent("ez08.platform.farm.customer.address.setaddress.q").putExtra("address", "北京市 路1")
                .putExtra("addressee", "钱七").putExtra("phone", "13900000000"));
        // Buying set meal s1, marking its record paid and setting the set meal's address to this
        // one binds the address to the set meal.
        Intent bought = request(new Intent("ez08.platform.setmeal.buy.q").putExtra("farmid", "f1")
                .putExtra("setmealid", "s1").putExtra("money", 600.0));
        server.markPaid(IntentTools.safeGetEzValueFromIntent(bought, "record").getMessage().getKVData("id").getString());
        request(new Intent("ez08.platform.setmeal.setaddress").putExtra("farmid", "f1").putExtra("address", "北京市 路1")
                .putExtra("addressee", "钱七").putExtra("phone", "13900000000").putExtra("area", "北京市"));

        AddressManageActivity list = loaded((AddressManageActivity) open(new Intent(context(), AddressManageActivity.class)), 1);
        tap(list.findViewById(R.id.address_manage_layout_item_edit_imageview));
        // A bound address opens no edit screen.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("审核中禁止修改和删除此地址。", ShadowToast.getTextOfLatestToast());
    }

    /** A click that needs no reply from the server. */
    private static void tap(View view) {
        view.performClick();
        // Runs what the click posted on the main looper before the caller looks at the result.
        ShadowLooper.idleMainLooper();
    }

    /** A click that sends a request: waits until the screen closes on the server's reply. */
    private static void submit(final Activity screen, View view) {
        view.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** Starts the app from its launcher and logs a new customer in. */
    /** Rule: a detail with spaces comes back whole in the edit form. */
    @Test
    public void aDetailWithSpacesIsEditedWhole() {
        startAs("13900001405");
        // The detail itself contains a space, and the edit form must keep it whole rather than
        // split it at the space.
        request(new Intent("ez08.platform.farm.customer.address.setaddress.q").putExtra("address", "北京市 北京市 海淀区 中关村 1号")
                .putExtra("addressee", "王五").putExtra("phone", "13911112222"));
        AddressManageActivity list = loaded((AddressManageActivity) open(new Intent(context(), AddressManageActivity.class)), 1);
        tap(list.findViewById(R.id.address_manage_layout_item_edit_imageview));
        AddressEditActivity edit = open(started(list, AddressEditActivity.class));
        assertEquals("北京市北京市海淀区", text(edit, R.id.textView_selectaddress));
        assertEquals("中关村 1号", text(edit, R.id.editText_ReceivingAddress));
    }

    /**
     * The password is "pw" plus the characters after index 7 of the mobile, the last four of an
     * 11-digit number: a mobile ending 1401 gets "pw1401".
     */
    private MainActivity startAs(String mobile) {
        context().getSharedPreferences("viewpager", 0).edit().putBoolean("first", false).commit();
        MainActivity main = (MainActivity) startApp(new Intent(context(), StartActivity.class));
        registerAndLogIn(mobile, "pw" + mobile.substring(7));
        return main;
    }

    /** Waits until the list screen shows its reply from the server with the given number of rows. */
    private static AddressManageActivity loaded(final AddressManageActivity list, final int rows) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The offline view being GONE shows that the reply has arrived, and the
                // container's child count must then equal rows exactly.
                return list.findViewById(R.id.address_manage_offline_linear).getVisibility() == View.GONE
                        && ((ViewGroup) list.findViewById(R.id.address_manage_layout_container_linear)).getChildCount() == rows;
            }
        });
        return list;
    }

    /** The next screen of the given class that from started (earlier ones are skipped). */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next;
        // Intents are popped until one names the wanted class. Others are discarded, and null is
        // returned when the queue runs out.
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    private static void fill(Activity screen, int id1, String v1, int id2, String v2, int id3, String v3) {
        ((TextView) screen.findViewById(id1)).setText(v1);
        ((TextView) screen.findViewById(id2)).setText(v2);
        if (id3 != 0) {
            ((TextView) screen.findViewById(id3)).setText(v3);
        }
    }

    private static int addressesOnServer() {
        EzValue list = IntentTools.safeGetEzValueFromIntent(
                request(new Intent("ez08.platform.farm.customer.address.list.q")), "list");
        // A missing list or a missing message array counts as no addresses.
        return list == null || list.getMessages() == null ? 0 : list.getMessages().length;
    }
}
