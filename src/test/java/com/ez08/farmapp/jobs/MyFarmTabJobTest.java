/*
 * Checks the my-farm tab of a customer of two farms: a member of f4 whose deliveries are set up,
 * who has also bought f3's set meal but set nothing up there. The first farm's name, header and
 * footer are read, with the expected status chosen by whether ordering has already opened today;
 * then the farm list is opened through the toggle, the second row is picked, and the test waits
 * until both the title and the status title change.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ez08.farmapp.R;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The my-farm tab shows my farms; switching farm reloads the header (dynamics) and the footer (delivery state). */
public class MyFarmTabJobTest extends SetMealSteps {

    @Test
    public void switchingFarmReloadsHeaderAndFooter() {
        String mobile = "13812001701";
        member(mobile, "f4", "s5", 400);
        settle("f4", "星期六", mobile);
        buy("f3", "s4", 500);
        final Activity main = myFarmTab();
        assertEquals("京郊菜园", text(main, R.id.currentFarmName));
        assertEquals("京郊菜园", text(main, R.id.txt_title));
        assertEquals("新增豆制品", text(main, R.id.mine_header_title));
        assertEquals("会员配送日：", text(main, R.id.myFarm_item_status_title));
        // The delivery is the first Saturday from the start (in two days); ordering opens two days before it.
        LocalDate opens = LocalDate.now();
        // Stops two days before the first Saturday; started on a Monday it stops on Thursday, and
        // on a Thursday it stops at once, so the else branch runs.
        while (opens.plusDays(2).getDayOfWeek() != DayOfWeek.SATURDAY) {
            opens = opens.plusDays(1);
        }
        String status = text(main, R.id.myFarm_item_status);
        if (opens.isAfter(LocalDate.now())) {
            assertEquals(String.format("预计点菜开始时间：%02d月%02d日 00点", opens.getMonthValue(), opens.getDayOfMonth()), status);
            assertEquals("  点菜未开始  ", text(main, R.id.footer_myfarm_btn_first));
        } else {
            assertTrue(status, status.startsWith("点菜已开始，预计 "));
            assertEquals("  点菜下单  ", text(main, R.id.footer_myfarm_btn_first));
        }

        ViewGroup farms = (ViewGroup) main.findViewById(R.id.myFarmListContainer);
        assertEquals(2, farms.getChildCount());
        click(main.findViewById(R.id.toggleLayout));
        click(farms.getChildAt(1));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(main, R.id.txt_title, "田园牧歌农场") && shows(main, R.id.myFarm_item_status_title, "套餐已订购");
            }
        });
        assertEquals("田园牧歌农场", text(main, R.id.currentFarmName));
        assertEquals("西瓜节预告", text(main, R.id.mine_header_title));
        assertEquals("  配送设置  ", text(main, R.id.footer_myfarm_btn_first));
        // The localIcon moves with the pick: gone on the first row, shown on the second.
        assertEquals(View.GONE, farms.getChildAt(0).findViewById(R.id.localIcon).getVisibility());
        assertEquals(View.VISIBLE, farms.getChildAt(1).findViewById(R.id.localIcon).getVisibility());
    }
}
