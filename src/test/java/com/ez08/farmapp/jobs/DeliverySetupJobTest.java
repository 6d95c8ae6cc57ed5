/*
 * Sets up the deliveries of a bought set meal on the dispatching screen in four steps: weekday,
 * start date, remark and address. After every step but the last, finishing is tried and must be
 * refused with a toast. A delivery address is saved through a server request beforehand so the
 * address picker has exactly one entry. Once all four steps are done, finishing closes the screen
 * and the my-farm tab's status changes from ordered to the member delivery day.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.AddressManageActivity;
import com.ez08.farmapp.activity.DispatchingRemarkActivity;
import com.ez08.farmapp.activity.DispatchingSelectDay;
import com.ez08.farmapp.activity.DispatchingSetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Set up the deliveries of a bought set meal. */
public class DeliverySetupJobTest extends SetMealSteps {

    @Test
    public void fourStepsSetUpDeliveriesAndFinishIsRefusedUntilAllAreDone() {
        String mobile = "13812001601";
        member(mobile, "f4", "s5", 400);
        // This request gives the customer the one saved address that the picker is later expected
        // to list.
        request(new Intent("ez08.platform.farm.customer.address.setaddress.q").putExtra("address", "通州区漷县镇1号")
                .putExtra("addressee", "顾客1601").putExtra("phone", mobile));
        Activity main = myFarmTab();
        // "套餐已订购" (set meal ordered) is the status before deliveries are set up; it changes at the
        // end of the test.
        assertEquals("套餐已订购", text(main, R.id.myFarm_item_status_title));
        click(main.findViewById(R.id.footer_myfarm_btn_first));
        final DispatchingSetActivity set = next(main, DispatchingSetActivity.class);
        refused(set);

        click(set.findViewById(R.id.dispatchingset_week));
        Activity days = next(set, DispatchingSelectDay.class);
        final ViewGroup rows = (ViewGroup) days.findViewById(R.id.layout_day_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two day rows are expected; toggling the second and confirming makes the screen
                // show "星期六".
                return rows.getChildCount() == 2;
            }
        });
        click(rows.getChildAt(1).findViewById(R.id.toggle_layout));
        click(days.findViewById(R.id.btn_select_complete));
        returnTo(set, days);
        assertEquals("星期六", text(set, R.id.dispatchingset_week));
        refused(set);

        click(set.findViewById(R.id.dispatchingset_startdate));
        AlertDialog dates = ShadowAlertDialog.getLatestAlertDialog();
        click(dates.findViewById(R.id.dispatchingset_dialog_radio1));
        // The option's label is read from the dialog's decor view so it can be compared with what
        // the start-date field shows afterwards.
        final String first = text(dates.getWindow().getDecorView(), R.id.dispatchingset_dialog_radio1);
        // The dialog is closed with its negative button, and the test then expects the chosen
        // option's label in the start-date field.
        click(dates.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return first.equals(text(set, R.id.dispatchingset_startdate));
            }
        });
        // The first start date offered falls on the weekday just chosen.
        assertTrue(first.endsWith("星期六"));
        refused(set);

        click(set.findViewById(R.id.dispatchingset_addRemark));
        Activity remark = next(set, DispatchingRemarkActivity.class);
        ((EditText) remark.findViewById(R.id.text_remark)).setText("放在门卫室");
        click(remark.findViewById(R.id.text_out_confirm));
        returnTo(set, remark);
        assertEquals("放在门卫室", text(set, R.id.dispatchingset_top_remark));
        // Finishing is still refused with a remark set, because the address step remains.
        refused(set);

        click(set.findViewById(R.id.dispatchingset_address_text));
        Activity picker = next(set, AddressManageActivity.class);
        final ViewGroup addresses = (ViewGroup) picker.findViewById(R.id.address_manage_layout_container_linear);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A single child means the one address saved at the start has loaded.
                return addresses.getChildCount() == 1;
            }
        });
        click(addresses.getChildAt(0));
        returnTo(set, picker);
        assertEquals("通州区漷县镇1号", text(set, R.id.dispatchingset_address));

        click(set.findViewById(R.id.dispatchingset_button));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Finishing is asynchronous, so the test polls until the activity is finishing.
                return set.isFinishing();
            }
        });
        // "会员配送日：" (member delivery day) replaces the ordered status once setup is done.
        assertEquals("会员配送日：", text(myFarmTab(), R.id.myFarm_item_status_title));
    }

    /** Finish is refused on the screen while a step is missing. */
    static void refused(Activity set) {
        // The toast count is taken before the click so that exactly one new toast is required, and
        // an older toast with the same text cannot pass the check.
        int shown = ShadowToast.shownToastCount();
        click(set.findViewById(R.id.dispatchingset_button));
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("请设置完整信息", ShadowToast.getTextOfLatestToast());
        // A refused finish must leave the screen open.
        assertTrue(!set.isFinishing());
    }
}
