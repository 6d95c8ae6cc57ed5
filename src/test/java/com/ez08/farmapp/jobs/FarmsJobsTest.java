/*
 * Checks the home tab's nearby farm list, the area popup, farm search and a farm's page against a
 * server started from an extended seed. Each test starts the app through StartActivity. The home
 * helper fixes the location through system properties and waits for the nearest farm, and a second
 * helper registers and buys a set meal so the my-farms menu has an entry. The list helpers read
 * farms from adapters as "name distance" strings, and most assertions poll until asynchronous
 * loads land.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ez08.farmapp.JobTest;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.AddressMapActivity;
import com.ez08.farmapp.activity.BrowserActivity;
import com.ez08.farmapp.activity.FarmDynamicActivity;
import com.ez08.farmapp.activity.FarmPhotoActivity;
import com.ez08.farmapp.activity.FarmSearchActivity;
import com.ez08.farmapp.activity.HomeActivity;
import com.ez08.farmapp.activity.ImgScanActivity;
import com.ez08.farmapp.activity.MainActivity;
import com.ez08.farmapp.activity.MyFarmDetailActivity;
import com.ez08.farmapp.activity.StartActivity;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.view.ExListView;
import com.ez08.stubserver.StubServer;
import com.ez08.tools.IntentTools;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Nearby farms on the home tab, the area popup, farm search, a farm's page. The screen is
 * tall enough that the end of a page of farms fits on it once scrolled to.
 */
@Config(qualifiers = "h1000dp")
public class FarmsJobsTest extends JobTest {

    /** In place of the base's server: the seed plus eleven farms in 通州区 east of 京郊菜园 (twelve there) and one in 朝阳区. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The base seed is read as UTF-8 so that appended Chinese fields keep their encoding in
        // the temporary copy.
        StringBuilder seed = new StringBuilder(new String(Files.readAllBytes(Paths.get("stubs/data/seed.txt")),
                StandardCharsets.UTF_8));
        // The loop runs for i from 5 to 15, which is eleven farms. Each sits 0.01 degrees further
        // east: f5 is at longitude 116.707 and f15 at 116.807, all at latitude 39.909, so
        // distances grow with i.
        for (int i = 5; i <= 15; i++) {
            seed.append("\nfarm|f" + i + "|通州农户" + i + "号|通州区|北京市通州区东" + i + "村|" + (116.657 + 0.01 * i)
                    + "|39.909|010-604500" + i + "|400-600-0004|20|5|60|北京|通州农户。||");
        }
        seed.append("\nfarm|f16|朝阳农园|朝阳区|北京市朝阳区东坝|116.48|39.95|010-60460016|400-600-0016|20|5|60|北京|朝阳。||\n");
        // The extended seed goes to a temporary file removed on exit, and the server is started
        // from that path.
        File file = File.createTempFile("seed", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(0, 0, file.getPath());
    }

    @Test
    public void homeTabListsTheNearbyFarmsAdsAndMyFarms() {
        MainActivity main = home();
        ExListView list = (ExListView) main.findViewById(R.id.farmList);
        assertEquals("通州区", text(main, R.id.location));
        // Farms are listed nearest first: 京郊菜园 at 1.2 km, then f5 and f6.
        assertEquals(Arrays.asList("京郊菜园 1.2km", "通州农户5号 5.0km", "通州农户6号 5.8km"), farms(list).subList(0, 3));
        // Only ten farms load on the first page, although the area holds twelve; the paging test
        // loads the rest.
        assertEquals(10, farms(list).size());
        waitForText(main, R.id.title, "春季新鲜蔬菜上市");
        // Clicking the first pager page starts BrowserActivity with a URL on the server's HTTP
        // port.
        click(((ViewGroup) main.findViewById(R.id.viewpager)).getChildAt(0));
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + server.getHttpPort() + "/ad/1", ad.getStringExtra("url"));

        logInWithFarm("13900110001", "f4", "s5");
        View myFarm = pullForMyFarm(main);
        assertEquals("京郊菜园", ((TextView) myFarm.findViewById(R.id.farmName)).getText());
        click(main.findViewById(R.id.toggleLayout));
        click(main.findViewById(R.id.myFarmButton));   // the nearby farms, the page shown, close the menu
        assertEquals(View.GONE, main.findViewById(R.id.menuLayout).getVisibility());
        click(myFarm);
        assertNotNull(main.findViewById(R.id.mine_header_farm_layout));

        // The current network info is kept so it can be restored after the offline check.
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, a fresh HomeActivity shows its error layout. After the network
        // is restored, retry hides it and loads farms.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity alone = open(new Intent(context(), HomeActivity.class));
        assertEquals(View.VISIBLE, alone.findViewById(R.id.networkErrorLayout).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        click(alone.findViewById(R.id.retryButton));
        assertEquals(View.GONE, alone.findViewById(R.id.networkErrorLayout).getVisibility());
        waitForFarm(alone, "京郊菜园 1.2km");
    }

    @Test
    public void eachAreaPickedReloadsItsFarmsAndTheLastThreeAreKept() {
        MainActivity main = home();
        String[][] picks = {{"昌平区", "青山有机农庄"}, {"大兴区", "田园牧歌农场"}, {"顺义区", "绿野农场"}, {"朝阳区", "朝阳农园"}};
        for (String[] pick : picks) {
            ViewGroup popup = openPopup(main);
            // The popup keeps naming 通州区 at the top each time, even after another area is picked.
            assertEquals("通州区", ((TextView) popup.findViewById(R.id.popup_area_name)).getText());
            ViewGroup areas = (ViewGroup) popup.findViewById(R.id.area_list);
            assertEquals(5, areas.getChildCount());
            for (int i = 0; i < areas.getChildCount(); i++) {
                if (pick[0].equals(((TextView) areas.getChildAt(i).findViewById(R.id.area_name)).getText().toString())) {
                    // The click goes to the container inside the matching row, not to the row
                    // itself.
                    click(areas.getChildAt(i).findViewById(R.id.container));
                }
            }
            assertEquals(pick[0], text(main, R.id.location));
            waitForFarm(main, pick[1]);
            // Each of the four picked areas holds one farm in the seed, so one entry is listed.
            assertEquals(1, farms((ListView) main.findViewById(R.id.farmList)).size());
        }
        ViewGroup popup = openPopup(main);
        // After picking 昌平, 大兴, 顺义 and 朝阳 in that order, the recent slots hold the last three,
        // newest first, and 昌平 has dropped out.
        assertEquals("朝阳区", ((TextView) popup.findViewById(R.id.firstCityText)).getText());
        assertEquals("顺义区", ((TextView) popup.findViewById(R.id.secondCityText)).getText());
        assertEquals("大兴区", ((TextView) popup.findViewById(R.id.thirdCityText)).getText());
        click(popup.findViewById(R.id.thirdCityText));
        waitForFarm(main, "田园牧歌农场");
        // Clicking the popup's area entry returns to the 通州 farms.
        click(openPopup(main).findViewById(R.id.popup_area));
        waitForFarm(main, "京郊菜园");
    }

    @Test
    public void searchFindsTheServersMatchesAndOpensOne() {
        FarmSearchActivity search = openSearch(home());
        ListView results = search("草莓", search);
        // Only one farm matches "草莓" (strawberry), listed with its distance from the fixed
        // position.
        assertEquals(Arrays.asList("青山有机农庄 50.4km"), farms(results));
        results.performItemClick(results.getChildAt(0), 0, 0);
        Intent farm = shadowOf(search).getNextStartedActivity();
        assertEquals(MyFarmDetailActivity.class.getName(), farm.getComponent().getClassName());
        // The farm page is opened with the farm's id in the "farmid" extra, and opening that
        // intent shows the farm's title.
        assertEquals("f2", farm.getStringExtra("farmid"));
        assertEquals("青山有机农庄", text(open(farm), R.id.farm_detail_title));
    }

    @Test
    public void farmPageShowsTheIntroPhotosMapCallAndNews() {
        MainActivity main = home();
        ListView list = (ListView) main.findViewById(R.id.farmList);
        int first = list.getHeaderViewsCount();
        // Adapter positions count header views but child views are numbered from the first visible
        // row. For example, with one header and the list at the top, the first farm is child 1 at
        // position 1.
        list.performItemClick(list.getChildAt(first - list.getFirstVisiblePosition()), first, 0);
        MyFarmDetailActivity page = open(shadowOf(main).getNextStartedActivity());
        assertEquals("京郊菜园", text(page, R.id.farm_detail_title));
        assertEquals("通州家庭菜园，平价新鲜。", text(page, R.id.txtSlogan));
        assertEquals("北京市通州区漷县镇菜园村", text(page, R.id.txtFarmAddress));
        ViewGroup promises = (ViewGroup) page.findViewById(R.id.layoutFarmpromise);
        assertEquals(2, promises.getChildCount());
        assertEquals("蔬菜当季平价", ((TextView) promises.getChildAt(0).findViewById(R.id.txtpromise)).getText().toString());
        assertEquals("(2)", text(page, R.id.txtPictureCount));

        click(page.findViewById(R.id.layoutPictures));
        FarmPhotoActivity photos = open(shadowOf(page).getNextStartedActivity());
        GridView grid = (GridView) photos.findViewById(R.id.farmer_photo_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Clicking grid position 1 opens the viewer on the second of two photos, shown as "2/2".
        grid.performItemClick(null, 1, 1);
        ImgScanActivity scan = open(shadowOf(photos).getNextStartedActivity());
        assertEquals("2/2", text(scan, R.id.index_text));

        click(page.findViewById(R.id.layoutFarmAddress));
        AddressMapActivity map = open(shadowOf(page).getNextStartedActivity());
        assertEquals("京郊菜园", text(map, R.id.txt_shop_title));
        // The map screen gets 京郊菜园's seed coordinates as extras.
        assertEquals(39.909, map.getIntent().getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(116.657, map.getIntent().getDoubleExtra("longitude", 0), 1e-9);

        click(page.findViewById(R.id.layoutCallFarm));
        // The call button asks for confirmation first, and the positive button dials the farm's
        // service number.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("tel:400-600-0004", shadowOf(page).getNextStartedActivity().getDataString());

        logInWithFarm("13900110004", "f4", "s5");
        click(pullForMyFarm(main));
        final View farmRow = main.findViewById(R.id.mine_header_farm_layout);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The farm row gets its click listener only after its data loads, so the test
                // waits for that before clicking.
                return farmRow.hasOnClickListeners();
            }
        });
        click(farmRow);
        FarmDynamicActivity news = open(shadowOf(main).getNextStartedActivity());
        // The news screen's WebView loads the dynamic page from the server's HTTP port.
        assertEquals("http://127.0.0.1:" + server.getHttpPort() + "/dynamic/dy41",
                shadowOf((WebView) news.findViewById(R.id.default_url)).getLastLoadedUrl());
        click(main.findViewById(R.id.farm_set));
        assertEquals("京郊菜园", text(open(shadowOf(main).getNextStartedActivity()), R.id.farm_detail_title));
    }

    @Test
    public void pagingStopsWhenTheServerHasNoMore() {
        MainActivity main = home();
        ExListView list = (ExListView) main.findViewById(R.id.farmList);
        loadMore(list);
        waitForFarm(main, "通州农户15号");
        // Positions 10 and 11 hold f14 and f15, the two farms the second page adds.
        assertEquals(Arrays.asList("通州农户14号 12.6km", "通州农户15号 13.4km"), farms(list).subList(10, 12));
        loadMore(list);
        // A second load finds nothing more, the footer shows "没有更多数据..." (no more data), and the
        // count stays at twelve.
        waitForText(main, R.id.refresh_text, "没有更多数据...");
        assertEquals(12, farms(list).size());
    }

    @Test
    public void withoutAFixTheDefaultPositionPicksTheArea() {
        // With latitude and longitude cleared, the app falls back to its default position, which
        // lands in 朝阳区 with 朝阳农园 listed.
        System.clearProperty("farm.location.lat");
        System.clearProperty("farm.location.lng");
        context().getSharedPreferences("viewpager", 0).edit().putBoolean("first", false).commit();
        Activity main = startApp(new Intent(context(), StartActivity.class));
        waitForFarm(main, "朝阳农园");
        assertEquals("朝阳区", text(main, R.id.location));
    }

    @Test
    public void searchesWithNoMatchShowTheEmptyStateAndRecentOnesAreReused() {
        MainActivity main = home();
        FarmSearchActivity search = openSearch(main);
        search("草莓", search);
        ListView results = search("火龙果", search);
        // A search with no match shows the empty layout with an empty adapter.
        assertEquals(View.VISIBLE, search.findViewById(R.id.base_top_hasdata_emptyLayout).getVisibility());
        assertEquals(0, results.getAdapter().getCount());
        search("西瓜", search);
        search("菠萝", search);

        search = openSearch(main);
        // Recent searches are listed newest first: after 草莓, 火龙果, 西瓜 and 菠萝, slot 1 holds 菠萝 and
        // slot 3 holds 火龙果.
        assertEquals("菠萝", text(search, R.id.farm_search_history1));
        assertEquals("火龙果", text(search, R.id.farm_search_history3));
        // Reusing the second slot, 西瓜, searches again and lists 田园牧歌农场.
        click(search.findViewById(R.id.farm_search_history2));
        waitForFarm(search, "田园牧歌农场");
        click(search.findViewById(R.id.farm_search_clearhistory));
        assertEquals(View.GONE, search.findViewById(R.id.farm_search_history_layout).getVisibility());
    }

    @Test
    public void farmPageTabsEachLoadTheirOwnData() {
        FarmSearchActivity search = openSearch(home());
        ListView results = search("草莓", search);
        results.performItemClick(results.getChildAt(0), 0, 0);
        MyFarmDetailActivity page = open(shadowOf(search).getNextStartedActivity());
        assertEquals("昌平山区的生态农庄，草莓和散养土鸡蛋。", text(page, R.id.txtSlogan));
        click(page.findViewById(R.id.farm_detail_tab2));
        waitForText(page, R.id.title_product2, "青山生态套餐");
        // The price is written with a Unicode escape for the yuan sign.
        assertEquals("\u00a5800.0", text(page, R.id.product_price2));
        click(page.findViewById(R.id.farm_detail_tab3));
        final ListView groups = (ListView) page.findViewById(R.id.category_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is null until the tab's categories load, so it is checked before
                // counting the two groups.
                return groups.getAdapter() != null && groups.getAdapter().getCount() == 2;
            }
        });
    }

    // ---- helpers ----

    /** Starts the app at a position in 通州 and waits for the home tab's farms. */
    private MainActivity home() {
        // The location comes from system properties, placing the user in 通州 so distances match the
        // assertions.
        System.setProperty("farm.location.lat", "39.90");
        System.setProperty("farm.location.lng", "116.65");
        System.setProperty("farm.location.addr", "中国北京市通州区新华大街1号");
        // false is stored under "first" in the "viewpager" preferences before StartActivity runs,
        // as the fallback-position test also does.
        context().getSharedPreferences("viewpager", 0).edit().putBoolean("first", false).commit();
        MainActivity main = (MainActivity) startApp(new Intent(context(), StartActivity.class));
        waitForFarm(main, "京郊菜园 1.2km");
        return main;
    }

    /** Registers, buys a set meal of the farm and has the server mark it paid. */
    private static void logInWithFarm(String mobile, String farmId, String setMealId) {
        registerAndLogIn(mobile, "pw1234");
        // The purchase reply carries a record message, and that record's id is what the server is
        // asked to mark paid.
        Intent reply = request(new Intent("ez08.platform.setmeal.buy.q").putExtra("farmid", farmId)
                .putExtra("setmealid", setMealId).putExtra("money", 400.0));
        assertTrue(server.markPaid(IntentTools.safeGetEzValueFromIntent(reply, "record").getMessage()
                .getKVData("id").getString()));
    }

    private static List<String> farms(ListView list) {
        List<String> farms = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only LocalFarmEntity items are kept, so any other items in the adapter are skipped.
            if (item instanceof LocalFarmEntity) {
                farms.add(((LocalFarmEntity) item).getName() + " " + ((LocalFarmEntity) item).getDistance());
            }
        }
        return farms;
    }

    private static void waitForFarm(final Activity screen, final String farm) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The search screen lists farms in its own result list, and every other screen
                // uses farmList.
                ListView list = (ListView) screen.findViewById(screen instanceof FarmSearchActivity
                        ? R.id.farm_search_resultlist : R.id.farmList);
                for (String shown : farms(list)) {
                    // A prefix match lets callers pass a farm's name alone or its name with
                    // distance.
                    if (shown.startsWith(farm)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private static void waitForText(final Activity screen, final int id, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The view may not exist yet while a tab is still loading, so it is null-checked
                // before its text is read.
                return screen.findViewById(id) != null && text.equals(text(screen, id));
            }
        });
    }

    /** A finger drags the farm list down from its top and lets go; returns the first row of the my-farms menu. */
    private static View pullForMyFarm(MainActivity main) {
        ExListView list = (ExListView) main.findViewById(R.id.farmList);
        // The press goes down at y 100 and moves in steps to y 1000, a 900-pixel drag, before the
        // finger lifts at the same spot.
        int[] ys = {100, 110, 200, 300, 800, 900, 1000};
        for (int i = 0; i < ys.length; i++) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    10, ys[i], 0));
        }
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1000, 0));
        final ViewGroup menu = (ViewGroup) main.findViewById(R.id.farmListContainer);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The pulled-open container is expected to hold exactly one my-farm row, which is
                // returned.
                return menu.getChildCount() == 1;
            }
        });
        return menu.getChildAt(0);
    }

    /** The list is scrolled to its last farm and comes to rest there. */
    private static void loadMore(ExListView list) {
        // getCount includes header and footer rows, and the second-to-last row is selected.
        list.setSelection(list.getCount() - 2);
        // Measuring and laying the list out at its current size places the selected row before the
        // scroll listener is told the list is idle. idle() then runs the load that this triggers.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    private static ViewGroup openPopup(MainActivity main) {
        click(main.findViewById(R.id.cityLayout));
        // The popup is read from the application's shadow and must already be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (ViewGroup) popup.getContentView();
    }

    private FarmSearchActivity openSearch(MainActivity main) {
        click(main.findViewById(R.id.searchImage));
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static ListView search(String keys, final FarmSearchActivity search) {
        EditText input = (EditText) search.findViewById(R.id.farm_search_top_input);
        // The input is made the current focus before its text is set and the search button is
        // clicked.
        shadowOf(search).setCurrentFocus(input);
        input.setText(keys);
        click(search.findViewById(R.id.farm_search_top_button));
        // The latest dialog after the click is taken as the loading dialog, and its closing marks
        // the search as finished.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !loading.isShowing();
            }
        });
        return (ListView) search.findViewById(R.id.farm_search_resultlist);
    }
}
