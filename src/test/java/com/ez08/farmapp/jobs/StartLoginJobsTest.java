/*
 * Drives the app under Robolectric from its launch activity: the guide pages and the chooser they
 * lead to, logging in from the chooser, from the person tab or for a calling activity,
 * MainActivity's tabs switched by taps and broadcasts, the application's startup hooks, and
 * positions reaching the home tab. Tests share the static LoginSession and UserSession stores.
 * Several register first, then clear LoginSession so the login screen itself has to sign in. The
 * helpers at the end read the next started activity, fill and submit the login form, and find the
 * visible tab fragment, pumping the main looper only until the tab changes.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ez08.farmapp.AppRegister;
import com.ez08.farmapp.CrashRestartHandler;
import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.JobTest;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.GuideActivity;
import com.ez08.farmapp.activity.LoginActivity;
import com.ez08.farmapp.activity.LoginOrRegistActivity;
import com.ez08.farmapp.activity.LoginToMainActivity;
import com.ez08.farmapp.activity.MainActivity;
import com.ez08.farmapp.activity.SetPassActivity;
import com.ez08.farmapp.activity.StartActivity;
import com.ez08.farmapp.fragment.CustomerListFragment;
import com.ez08.farmapp.fragment.HomeFragment;
import com.ez08.farmapp.fragment.MyFarmFragment;
import com.ez08.farmapp.fragment.PersonFragment;
import com.ez08.farmapp.storage.LoginSession;
import com.ez08.farmapp.storage.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide, log in and the main tabs, host hooks, location; the login screens' checks. */
public class StartLoginJobsTest extends JobTest {

    @Test
    public void guideLeadsToLogInRegisterOrVisitor() {
        // Nothing marks the guide as seen here, unlike laterLaunch, so StartActivity goes through
        // the guide pages.
        Activity guide = startApp(new Intent(context(), StartActivity.class));
        Activity chooser = chooserAfterGuide(guide);
        assertEquals(LoginActivity.class, chooser.getClass());
        waysOn(chooser);
        // Leaving the guide for the chooser finishes the guide.
        assertTrue(guide.isFinishing());
        // opened again, the guide shows the same chooser page instead of its intro
        waysOn(open(new Intent(context(), GuideActivity.class)));
    }

    @Test
    public void logInFromTheGuideAndStayLoggedIn() {
        Activity guide = startApp(new Intent(context(), StartActivity.class));
        // The account is created, then the session is cleared, so only the login screen can log
        // the user in again.
        registerAndLogIn("13900000901", "pw901");
        LoginSession.clear();
        Activity chooser = chooserAfterGuide(guide);
        click(chooser.findViewById(R.id.button1));
        Activity login = open(shadowOf(chooser).getNextStartedActivity());
        logIn(login, "13900000901", "wrong");
        // The reply arrives asynchronously, so the test polls for the toast; a wrong password must
        // leave the user logged out.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
        logIn(login, "13900000901", "pw901");
        waitFor(login::isFinishing);
        assertEquals(MyFarmFragment.class, openedTab(open(shadowOf(login).getNextStartedActivity())));
        // A fresh launch keeps the stored login and opens straight on the farm tab.
        Activity again = startApp(new Intent(context(), StartActivity.class));
        assertTrue(UserSession.isLoggedIn());
        assertEquals(MyFarmFragment.class, openedTab(again));
    }

    @Test
    public void logInFromThePersonTabOrForACaller() {
        Activity main = startApp(laterLaunch());
        registerAndLogIn("13900000902", "pw902");
        LoginSession.clear();
        click(main.findViewById(R.id.person_tab));
        click(main.findViewById(R.id.login_layout));
        Activity login = open(shadowOf(main).getNextStartedActivity());
        assertEquals(LoginOrRegistActivity.class, login.getClass());
        logIn(login, "13900000902", "pw902");
        waitFor(login::isFinishing);
        assertEquals(MyFarmFragment.class, openedTab(open(shadowOf(login).getNextStartedActivity())));

        LoginSession.clear();
        // With activity_id 101 the screen returns to its caller: result code 101, login_result 1
        // and no MainActivity started.
        Activity forCaller = open(new Intent(context(), LoginOrRegistActivity.class).putExtra("activity_id", 101));
        logIn(forCaller, "13900000902", "pw902");
        waitFor(forCaller::isFinishing);
        assertEquals(101, shadowOf(forCaller).getResultCode());
        assertEquals(1, shadowOf(forCaller).getResultIntent().getIntExtra("login_result", 0));
        assertNull(shadowOf(forCaller).getNextStartedActivity());
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void mainTabsFollowBroadcastsAndTaps() {
        Activity main = startApp(laterLaunch());
        assertEquals(HomeFragment.class, shownTab(main));
        // a farm picked on the home tab; with none of their own, the farm tab's reply sends them home
        assertEquals(MyFarmFragment.class, tabAfter(main, "myfarm"));
        assertEquals(HomeFragment.class, shownTab(main));
        // Integers are tab ids to tap and strings are broadcast actions, except "login" and
        // "logout", which only change the session; their shown entries stay null and are never
        // checked. For example, "relogin" after logging in lands on the farm tab, "nofarm" from
        // the person tab sends them home, and "relogin" after logging out shows home.
        Object[] steps = {R.id.my_farm_tab, R.id.customer_tab, R.id.person_tab, R.id.home_tab, "login", "relogin",
                R.id.person_tab, "nofarm", R.id.person_tab, "logout", "relogin"};
        Class<?>[] shown = {MyFarmFragment.class, CustomerListFragment.class, PersonFragment.class, HomeFragment.class,
                null, MyFarmFragment.class, PersonFragment.class, HomeFragment.class, PersonFragment.class, null,
                HomeFragment.class};
        for (int i = 0; i < steps.length; i++) {
            if ("login".equals(steps[i])) {
                registerAndLogIn("13900000903", "pw903");
            } else if ("logout".equals(steps[i])) {
                LoginSession.clear();
            } else {
                assertEquals("step " + i, shown[i], tabAfter(main, steps[i]));
            }
        }
    }

    @Test
    public void appStartsItsHostServicesAndRegistersWithWeChat() {
        FarmApp app = (FarmApp) context();
        assertNotNull(app.locationClient);
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The receiver resolved for the refresh action must be AppRegister; only the first match
        // is checked.
        assertEquals(AppRegister.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(refresh, 0).get(0).activityInfo.name);
        app.sendBroadcast(refresh);
        idle();
        assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.registeredAppId);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashRestartHandler);
        // Feeding the handler an exception must schedule an alarm whose saved intent relaunches
        // StartActivity.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void positionReachesTheHomeTab() {
        // The position is set before launch so the first fix arrives while the app starts.
        locateAt("39.726", "116.341", "中国北京市大兴区庞各庄镇");
        final Activity main = startApp(laterLaunch());
        assertEquals(39.726, FarmApp.latitude, 1e-9);
        assertEquals(116.341, FarmApp.longitude, 1e-9);
        // The city part of the address is what ends up in deviceId; the district is shown on the
        // home tab.
        assertEquals("北京市", FarmApp.deviceId);
        waitFor(() -> "大兴区".equals(text(main, R.id.location)));
        // a later fix reaches the home tab through the "baidu.location" broadcast
        locateAt("40.130", "116.654", "北京市顺义区赵全营镇");
        waitFor(() -> "顺义区".equals(text(main, R.id.location)));
    }

    @Test
    public void loginScreensNeedElevenDigitsAndAPassword() {
        startApp(laterLaunch());
        Class<?>[] screens = {LoginToMainActivity.class, LoginOrRegistActivity.class};
        for (Class<?> screen : screens) {
            Activity login = open(new Intent(context(), screen));
            // Ten digits fail the number check first; then eleven digits with an empty password
            // fail the password check. Both screens must behave alike.
            logIn(login, "1390000090", "pw");
            assertEquals("请输入正确的11位手机号码", ShadowToast.getTextOfLatestToast());
            logIn(login, "13900000904", "");
            assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        }
        // Neither rejected attempt may open a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Sets the stand-in device's position; it reports it once the client runs (FarmApp starts it, the fix stops it). */
    private static void locateAt(String lat, String lng, String addr) {
        // The location client reports these three properties once started.
        System.setProperty("farm.location.lat", lat);
        System.setProperty("farm.location.lng", lng);
        System.setProperty("farm.location.addr", addr);
        ((FarmApp) context()).locationClient.start();
    }

    private static Intent laterLaunch() {
        // first=false in the "viewpager" preferences makes StartActivity skip the guide; commit
        // writes synchronously, so the value is stored before the launch reads it.
        context().getSharedPreferences("viewpager", 0).edit().putBoolean("first", false).commit();
        return new Intent(context(), StartActivity.class);
    }

    /** Swipes to the guide's last page and taps its exit button. */
    private Activity chooserAfterGuide(Activity guide) {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // The guide has three pages, and index 2, the last, holds the exit button.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle();
        click(guide.findViewById(R.id.guide_exit_btn));
        return open(shadowOf(guide).getNextStartedActivity());
    }

    /** Log in, register (set password) and visitor; the visitor reaches the home tab. */
    private void waysOn(Activity chooser) {
        click(chooser.findViewById(R.id.button1));
        // getNextStartedActivity takes each started intent off the queue, so each click is matched
        // to its own intent.
        assertEquals(LoginToMainActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        click(chooser.findViewById(R.id.setpass));
        assertEquals(SetPassActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        click(chooser.findViewById(R.id.button3));
        Intent visitor = shadowOf(chooser).getNextStartedActivity();
        // The visitor path is marked by youke=true and still reaches the home tab.
        assertTrue(visitor.getBooleanExtra("youke", false));
        assertEquals(HomeFragment.class, shownTab(open(visitor)));
    }

    /**
     * Fills both fields and taps login without waiting; callers wait themselves when the outcome
     * comes back later.
     */
    private static void logIn(Activity login, String mobile, String pwd) {
        ((EditText) login.findViewById(R.id.login_edittext1)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_edittext2)).setText(pwd);
        click(login.findViewById(R.id.login_button));
    }

    /** The tab MainActivity opened first (a customer without a farm is sent on to the home tab after). */
    private static Class<?> openedTab(Activity main) {
        // The first fragment MainActivity added; a later redirect leaves it first in the list, so
        // this still names the opening tab.
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0).getClass();
    }

    /** Taps a tab or sends a broadcast; returns the tab shown once MainActivity has handled it. */
    private static Class<?> tabAfter(Activity main, Object tapOrBroadcast) {
        // The tab is recorded first, so the loop below can tell when handling has changed it.
        Class<?> before = shownTab(main);
        if (tapOrBroadcast instanceof String) {
            context().sendBroadcast(new Intent((String) tapOrBroadcast));
        } else {
            main.findViewById((Integer) tapOrBroadcast).performClick();
        }
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The looper runs one task at a time and stops as soon as the tab changes, so a follow-up
        // redirect is not yet applied. For example, "myfarm" returns MyFarmFragment even though
        // home shows after the idle.
        while (shownTab(main) == before && !looper.isIdle()) {
            looper.runOneTask();
        }
        Class<?> shown = shownTab(main);
        // The remaining tasks, such as that redirect, run after the result is captured, so the
        // next step starts from a settled screen.
        idle();
        return shown;
    }

    /** The tab fragment MainActivity has made the visible one. */
    private static Class<?> shownTab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // The selected tab is the one whose user-visible hint is set; if no fragment has it,
            // the method returns null.
            if (f.getUserVisibleHint()) {
                return f.getClass();
            }
        }
        return null;
    }
}
