package com.ez08.farmapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ez08.farmapp.activity.StartActivity;
import com.ez08.farmapp.storage.LoginSession;
import com.ez08.stubserver.StubServer;
import com.ez08.support.net.EzNet;
import com.ez08.support.net.NetManager;
import com.ez08.support.net.NetResponseHandler2;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in server of stubs/: the server starts on free ports of this machine
 * and the app finds it through the saved start-up configuration ("updateresult"), the way it falls back
 * when the configuration address in the code can't be fetched.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, 0, "stubs/data/seed.txt");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Points the app at the server; each test starts at the location client's default position unless it sets one. */
    @Before
    public void pointAppAtServer() {
        System.clearProperty("farm.location.lat");
        System.clearProperty("farm.location.lng");
        System.clearProperty("farm.location.addr");
        String http = "http://127.0.0.1:" + server.getHttpPort();
        context().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("updateresult", "server=127.0.0.1:" + server.getTcpPort()
                        + "\nimagedownload=" + http + "/img\nimageupload=" + http + "/upload").commit();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher as Android would, and returns the screen it opens. */
    protected Activity startApp(Intent launch) {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, launch).setup();
        final StartActivity activity = start.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        return open(shadowOf(activity).getNextStartedActivity());
    }

    /** Creates, starts and resumes the screen that an Intent names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T screen = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive from the server's threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets pending replies arrive and be handled (up to 5 s while the client library has requests out). */
    protected static void idle() {
        long end = System.currentTimeMillis() + 5000;
        for (int i = 0; i < 10 || (EzNet.inFlight() > 0 && System.currentTimeMillis() < end); i++) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    /**
     * Registers a customer on the server (SMS code, then name and password) and keeps the login as the
     * app does after its register screens: the requests and LoginSession are the app's own.
     */
    protected static void registerAndLogIn(String mobile, String password) {
        LoginSession.initConfig(context());
        NetManager.setIpAndPort("127.0.0.1", server.getTcpPort());
        request(new Intent("ez08.auth.ver2.checkmobile.q").putExtra("mobile", mobile).putExtra("operate", "+"));
        request(new Intent("ez08.auth.ver2.checkvcode").putExtra("mobile", mobile)
                .putExtra("vcode", StubServer.lastSmsCode(mobile)));
        LoginSession.saveLogin(request(new Intent("ez08.auth.ver2.setinfo")
                .putExtra("realname", "顾客" + mobile.substring(7)).putExtra("pwd", password)));
    }

    /** Sends one request through the client library and waits for its reply. */
    protected static Intent request(Intent request) {
        final Intent[] reply = new Intent[1];
        EzNet.Request(request, new NetResponseHandler2() {
            @Override
            public void receive(int what, boolean success, Intent data) {
                reply[0] = data;
            }
        }, 0, 0, 0L);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        });
        return reply[0];
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the receiver is still registered. */
    protected static boolean registered(Object receiver) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == receiver) {
                return true;
            }
        }
        return false;
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }
}
