/*
 * Drives whole account journeys through the real screens, ending with a check of the server's
 * state. Each test launches or opens screens with the JobTest helpers and follows every intent a
 * click starts through next(), which pops Robolectric's queue of started intents. Because server
 * replies arrive asynchronously, each step that waits on the server is followed by waitFor on a
 * visible sign: a toast, a finishing screen, or a changed view or field. The results are then
 * confirmed by sending requests such as login() straight to the server. The helpers at the end act
 * as the camera, the gallery result and a finger on the screen, and personTab() marks every launch
 * as a later one through the "viewpager" preferences.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ez08.farmapp.JobTest;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.ActivationActivity;
import com.ez08.farmapp.activity.CapitalActivity;
import com.ez08.farmapp.activity.MainActivity;
import com.ez08.farmapp.activity.MessageActivity;
import com.ez08.farmapp.activity.StartActivity;
import com.ez08.farmapp.activity.UserInfoActivity;
import com.ez08.farmapp.storage.LoginSession;
import com.ez08.farmapp.storage.UserSession;
import com.ez08.stubserver.StubServer;
import com.ez08.support.util.EzValue;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, reset the password, profile, feedback, about, messages, the person tab. */
public class AccountJobsTest extends JobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerFromThePersonTab() throws Exception {
        // Logged out, the person tab's login_layout leads to the login screen. From there, settext
        // leads to the set-password screen.
        Activity main = personTab();
        click(main.findViewById(R.id.login_layout));
        Activity login = open(next(main));
        click(login.findViewById(R.id.settext));
        Activity setPass = open(next(login));
        // submitSetPass asks for an SMS code, types the code the server recorded and submits. A
        // mobile that has not been seen before goes on to the activation screen, which the next
        // line asserts.
        Activity activation = submitSetPass(setPass, "13900000401", "secret123");
        assertEquals(ActivationActivity.class, activation.getClass());
        click(activation.findViewById(R.id.activation_avatar));
        // Item 0 of the avatar dialog makes the screen ask for a camera picture, which takePhoto
        // then answers through EXTRA_OUTPUT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        takePhoto(activation);
        type(activation, R.id.activation_nickname, "小明同学");
        type(activation, R.id.activation_password, "secret456");
        type(activation, R.id.activation_confirm, "secret456");
        click(activation.findViewById(R.id.activation_register));
        // Registration replies asynchronously, so the activation screen finishing is the sign that
        // the server has answered.
        waitFor(activation::isFinishing);
        assertEquals(MainActivity.class, open(next(activation)).getClass());
        // A successful registration closes the whole chain, including the set-password and login
        // screens, not only the activation screen.
        assertTrue(setPass.isFinishing() && login.isFinishing());
        assertEquals("13900000401", UserSession.getPhone());
        // Logging in directly against the server shows that the nickname and the uploaded avatar
        // id were stored. The "up" prefix is the same one the profile test waits for after an
        // upload.
        Intent kept = login("13900000401", "secret456");
        assertEquals("小明同学", kept.getStringExtra("realname"));
        assertTrue(kept.getStringExtra("imageid").startsWith("up"));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        registerAndLogIn("13900000501", "oldpass1");
        // With the login session cleared, login_layout once more leads to the login screen, not to
        // the profile.
        LoginSession.clear();
        Activity main = personTab();
        click(main.findViewById(R.id.login_layout));
        Activity login = open(next(main));
        click(login.findViewById(R.id.activate));
        // The same helper serves the forgotten-password path. Here it returns the reset screen,
        // where the new password must be typed a second time.
        Activity reset = submitSetPass(open(next(login)), "13900000501", "newpass12");
        type(reset, R.id.pswEdt, "newpass12");
        type(reset, R.id.pswAgainEdt, "newpass12");
        click(reset.findViewById(R.id.btnSave));
        waitFor(reset::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The default of true means only an explicit false "_ok" fails this check. A refused login
        // comes back with the action ez08.com.response, as the next line asserts for the old
        // password.
        assertTrue(login("13900000501", "newpass12").getBooleanExtra("_ok", true));
        assertEquals("ez08.com.response", login("13900000501", "oldpass1").getAction());
        // From the profile, the password changes only with the code sent to the mobile.
        main = personTab();
        click(main.findViewById(R.id.login_layout));
        Activity info = open(next(main));
        click(info.findViewById(R.id.userinfo_pswd_layout));
        final Activity change = open(next(info));
        click(change.findViewById(R.id.id_resend_code));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = StubServer.lastSmsCode("13900000501");
        // This picks a code sure to differ from the real one: if the server sent 000000 it types
        // 000001, otherwise 000000.
        type(change, R.id.vcodeEdt, code.equals("000000") ? "000001" : "000000");
        type(change, R.id.pswEdt, "third123");
        type(change, R.id.pswAgainEdt, "third123");
        click(change.findViewById(R.id.btnSave));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong code the password is unchanged, so logging in with the new one is still
        // refused.
        assertEquals("ez08.com.response", login("13900000501", "third123").getAction());
        // Only the code is retyped; the two password fields keep the values typed above.
        type(change, R.id.vcodeEdt, code);
        click(change.findViewById(R.id.btnSave));
        waitFor(change::isFinishing);
        assertTrue(login("13900000501", "third123").getBooleanExtra("_ok", true));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profile() throws Exception {
        registerAndLogIn("13900000601", "secret61");
        Activity main = personTab();
        click(main.findViewById(R.id.login_layout));
        final UserInfoActivity info = open(next(main));
        // The profile loads from the server, hence the wait. The default name ends with the
        // mobile's last four digits, as in the person-tab test.
        waitFor(() -> text(info, R.id.userinfo_phone).equals("13900000601"));
        assertEquals("顾客0601", text(info, R.id.userinfo_name));
        // a new avatar picked from the gallery
        click(info.findViewById(R.id.userinfo_avatar_layout));
        // Item 1 of the avatar dialog is the gallery; the request it starts is asserted to be
        // ACTION_GET_CONTENT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picked = picture(new File(context().getCacheDir(), "picked.jpg"));
        // The picked file's URI is delivered as the gallery's answer, and this starts the upload.
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload is complete once the stored avatar id carries the server's "up" prefix.
        waitFor(() -> UserSession.getAvatarId().startsWith("up"));
        assertEquals(UserSession.getAvatarId(), request(new Intent("ez08.cs.getconfig")).getStringExtra("imageid"));
        shownFromServer(UserSession.getAvatarId() + "_tiny");
        // a new name
        click(info.findViewById(R.id.userinfo_name_layout));
        ShadowActivity.IntentForResult rename = shadowOf(info).getNextStartedActivityForResult();
        // The rename screen was started for a result. It is built separately, and its result is
        // passed back to info by hand once it finishes.
        final Activity resetName = open(rename.intent);
        type(resetName, R.id.realnameEdit, "新名字abc");
        click(resetName.findViewById(R.id.header_submit));
        waitFor(resetName::isFinishing);
        shadowOf(info).receiveResult(rename.intent, shadowOf(resetName).getResultCode(),
                shadowOf(resetName).getResultIntent());
        assertEquals("新名字abc", text(info, R.id.userinfo_name));
        assertEquals("新名字abc", request(new Intent("ez08.cs.getconfig")).getStringExtra("realname"));
        // log out
        click(info.findViewById(R.id.userinfo_logout));
        // Logging out takes effect at once, so it is checked before any wait.
        assertFalse(UserSession.isLoggedIn());
        assertEquals("com.ez08.farmapp.activity.LoginOrRegistActivity", next(info).getComponent().getClassName());
        waitFor(info::isFinishing);
    }

    @Test
    public void feedbackReachesTheServer() {
        registerAndLogIn("13900000701", "secret71");
        Activity main = personTab();
        click(main.findViewById(R.id.feedback_layout));
        final Activity feedback = open(next(main));
        type(feedback, R.id.feedback_content, "配送很准时");
        click(feedback.findViewById(R.id.submit_feedback_btn));
        // Submitting is asynchronous. The server records each entry as "mobile: content".
        waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.feedback().contains("13900000701: 配送很准时"));
    }

    @Test
    public void about() {
        Activity main = personTab();
        click(main.findViewById(R.id.service_layout));
        Activity about = open(next(main));
        assertEquals("版本号:  1.0", text(about, R.id.about_farm_layout_versionname_text));
        click(about.findViewById(R.id.about_farm_layout_user_agreement_relative));
        Activity browser = open(next(about));
        assertEquals("用户协议", text(browser, R.id.browser_title));
        assertEquals("http://www.agreement-host.example",
                shadowOf((WebView) browser.findViewById(R.id.browser_webview)).getLastLoadedUrl());
        click(about.findViewById(R.id.about_farm_layout_call_us_relative));
        // The positive button of the call-us dialog confirms the call. idle() runs the work that
        // the click posted before the dial intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = next(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void messagesArePagedOpenedAndDeleted() {
        registerAndLogIn("13900000901", "secret91");
        // Each paid recharge leaves one message. With the one message already there, this makes
        // 11: a first page of 10, and the 11th on the next page.
        for (int i = 0; i < 10; i++) {
            rechargePaid(1 + i);
        }
        // opened from a notification, on a later launch
        context().getSharedPreferences("viewpager", 0).edit().putBoolean("first", false).commit();
        // The messageId extra makes the start screen lead on to MessageActivity.
        final MessageActivity messages = (MessageActivity) startApp(
                new Intent(context(), StartActivity.class).putExtra("messageId", 7));
        final ListView list = (ListView) messages.findViewById(R.id.message_listview);
        waitFor(() -> list.getAdapter().getCount() == 12);   // header, 10 messages, footer
        // the next page, when the list is scrolled to its end
        while (list.getLastVisiblePosition() < 11) {
            drag(list, 0, 400, 0, 20);
        }
        waitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals(11, unread());
        // opening one marks it read
        list.setSelection(0);
        idle();
        // Position 0 is the header, so position 1 is the first message.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent account = next(messages);   // a recharge's message opens the farm's account flow
        assertEquals(CapitalActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("f1", account.getStringExtra("farmid"));
        // Opening one message lowers the unread count from 11 to 10.
        waitFor(() -> unread() == 10);
        // swipe-delete
        click(swipeOpen(list, 1));
        waitFor(() -> list.getAdapter().getCount() == 12);
        // This is the same list request that unread() sends, but with num 0; messages() counts the
        // returned list.
        assertEquals(10, messages(request(new Intent("ez08.platform.user.message.list.q").putExtra("num", 0))));
        // back to the main screen, which sends the push registration id
        click(messages.findViewById(R.id.messtage_back));
        Activity main = open(next(messages));
        // Going back to the main screen sends the JPush registration id, which the server then
        // holds for this mobile.
        waitFor(() -> JPushInterface.getRegistrationID(context()).equals(server.registrationId("13900000901")));
        // the reminder settings are kept
        click(main.findViewById(R.id.person_message_remind_layout));
        Activity remind = open(next(main));
        click(remind.findViewById(R.id.order_switch));
        // A new instance of the reminder screen shows the switch still on, so the setting is
        // stored and not only kept in the view.
        Activity again = open(new Intent(context(), remind.getClass()));
        ImageView order = (ImageView) again.findViewById(R.id.order_switch);
        // getCreatedFromResId tells which drawable resource the switch's image was built from.
        assertEquals(R.drawable.check_enabled, shadowOf(order.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void personTabShowsTheProfileAndItsLinks() {
        registerAndLogIn("13900001001", "secret10");
        // The avatar id is set on the server before the tab loads, so the tab shows that image.
        request(new Intent("ez08.cs.setconfig").putExtra("imageid", "face1001"));
        final Activity main = personTab();
        waitFor(() -> text(main, R.id.name).equals("顾客1001"));
        shownFromServer("face1001_tiny");
        assertEquals("13900001001", text(main, R.id.login_hint));
        assertEquals("1", text(main, R.id.tv_count));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_badge).getVisibility());
        int[] links = {R.id.login_layout, R.id.feedback_layout, R.id.service_layout, R.id.iv_message,
                R.id.person_message_remind_layout, R.id.my_address_layout};
        String[] screens = {"UserInfo", "FeedBack", "AboutFarm", "Message", "MessageRemind", "AddressManage"};
        // Each link must start the screen at the same index. Because next(main) consumes the
        // intent, each pass sees only its own click.
        for (int i = 0; i < links.length; i++) {
            click(main.findViewById(links[i]));
            assertEquals("com.ez08.farmapp.activity." + screens[i] + "Activity", next(main).getComponent().getClassName());
        }
        click(main.findViewById(R.id.image));
        Activity scan = open(next(main));
        assertFalse(scan.isFinishing());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.edit_text).getVisibility());
    }

    /** Starts the app on a later launch and shows the person tab. */
    Activity personTab() {
        // commit() writes synchronously, so startApp already reads "first" as false and treats the
        // launch as a later one.
        context().getSharedPreferences("viewpager", 0).edit().putBoolean("first", false).commit();
        Activity main = startApp(new Intent(context(), StartActivity.class));
        click(main.findViewById(R.id.person_tab));
        return main;
    }

    /** Fills the set-password screen with the mobile, the server's SMS code and a password; returns the next screen. */
    Activity submitSetPass(final Activity setPass, String mobile, String password) {
        type(setPass, R.id.passwordEdit, password);
        type(setPass, R.id.passwordConfirmEdit, password);
        type(setPass, R.id.phone_num, mobile);
        click(setPass.findViewById(R.id.btn_send));
        // The SMS code is recorded asynchronously, so the helper waits until the server has one
        // for this mobile.
        waitFor(() -> StubServer.lastSmsCode(mobile) != null);
        type(setPass, R.id.identify_code, StubServer.lastSmsCode(mobile));
        // The agree box is clicked only when it is shown, so the same helper works on screens that
        // do not show it.
        if (setPass.findViewById(R.id.checkBoxAgree).isShown()) {
            click(setPass.findViewById(R.id.checkBoxAgree));
        }
        click(setPass.findViewById(R.id.btn_submit));
        // Any started activity is taken as success; a refused submission starts none.
        waitFor(() -> shadowOf(setPass).peekNextStartedActivity() != null);
        return open(next(setPass));
    }

    /** Acts as the camera: writes a picture where the screen asked and answers its request. */
    static void takePhoto(Activity screen) throws Exception {
        // The camera request is the screen's next activity started for a result.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // An 8 by 8 JPEG is written at the path the screen named. The result carries no data,
        // because the answer is the file itself.
        picture(new File(out.getPath()));
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // activationInfo is read by reflection and becomes non-null once the upload's reply has
        // been handled.
        waitFor(() -> field(screen, "activationInfo") != null);   // the upload's answer arrived
    }

    /** The image loader has shown this image of the stand-in server. */
    static void shownFromServer(String image) {
        // The URL is built from the server's HTTP port, and any cache key that begins with it
        // counts as shown.
        final String url = "http://127.0.0.1:" + server.getHttpPort() + "/img/" + image;
        waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(url)));
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static File picture(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Pays a set-meal recharge, which leaves the customer a message. */
    static void rechargePaid(double money) {
        // Farm f1 and set meal s1 are the ones the message test later expects in CapitalActivity's
        // farmid extra.
        SetMealSteps.buy("f1", "s1", money);
    }

    static int unread() {
        // The result is -1 when the reply carries no unreadnum.
        return request(new Intent("ez08.platform.user.message.list.q").putExtra("num", 1)).getIntExtra("unreadnum", -1);
    }

    static int messages(Intent reply) {
        return ((EzValue) reply.getSerializableExtra("list")).getMessages().length;
    }

    /** A finger drawn slowly across the view, from (x0, y0) to (x1, y1). */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        // All events share the down time t. The ten moves are 100 ms apart and the lift comes at
        // t+2000. For example, from y 400 to y 20, move 5 is at y 210.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x1, y1, 0));
        // idle() runs the work queued by the touch events, such as scrolling and loading a page.
        idle();
    }

    /** Swipes a row of the list to the left and returns the button its menu shows. */
    static View swipeOpen(ListView list, int position) {
        // getChildAt counts only rows that are on screen, so the position is shifted by the first
        // visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The drag runs from x 300 to x 0 along the row's vertical middle.
        drag(list, 300, row.getTop() + row.getHeight() / 2f, 0, row.getTop() + row.getHeight() / 2f);
        // Child 1 of the row is the revealed menu, and its child 0 is the button that is returned.
        return ((android.view.ViewGroup) ((android.view.ViewGroup) row).getChildAt(1)).getChildAt(0);
    }

    static Intent next(Activity screen) {
        // Each call pops one intent, so a second call returns the intent started after it, or
        // null.
        return shadowOf(screen).getNextStartedActivity();
    }

    static Intent login(String mobile, String password) {
        return request(new Intent("ez08.auth.login").putExtra("mobile", mobile).putExtra("pwd", password));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
