/*
 * Checks that the account screens refuse bad input and leave no trace of it. Each test provokes a
 * refusal and asserts the toast, then the lack of any effect: no SMS code recorded, no screen
 * started, no feedback stored. Refusals that need no server reply are asserted at once, while
 * server-side ones are waited for. The last test follows the person tab's unread count as a
 * message is opened.
 */
package com.ez08.farmapp.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ez08.farmapp.JobTest;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.CheckPassActivity;
import com.ez08.farmapp.activity.FeedBackActivity;
import com.ez08.farmapp.activity.SetPassActivity;
import com.ez08.farmapp.activity.StartActivity;
import com.ez08.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The account rules: set-password checks, the old password, empty feedback, the unread count. */
public class AccountRulesTest extends JobTest {

    @Test
    public void setPassChecksMobileCodeAndPassword() {
        startApp(new Intent(context(), StartActivity.class));
        // The app is started first, and the set-password screen is then opened directly.
        final Activity setPass = open(new Intent(context(), SetPassActivity.class));
        View submit = setPass.findViewById(R.id.btn_submit);
        // A ten-digit mobile is refused before any code is sent, which the null code on the next
        // lines confirms.
        type(setPass, R.id.phone_num, "1390000111");
        click(setPass.findViewById(R.id.btn_send));
        assertEquals("请输入正确的11位手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.lastSmsCode("1390000111"));
        click(setPass.findViewById(R.id.checkBoxAgree));
        type(setPass, R.id.passwordEdit, "short7!");
        type(setPass, R.id.passwordConfirmEdit, "short7!");
        // A seven-character password leaves submit disabled.
        assertFalse(submit.isEnabled());
        type(setPass, R.id.passwordEdit, "secret123");
        type(setPass, R.id.passwordConfirmEdit, "secret124");
        click(submit);
        assertEquals("输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatch also clears the password field.
        assertEquals("", text(setPass, R.id.passwordEdit));
        type(setPass, R.id.phone_num, "13900001111");
        click(setPass.findViewById(R.id.btn_send));
        waitFor(() -> StubServer.lastSmsCode("13900001111") != null);
        // This picks a code that differs from the one the server sent.
        String wrong = StubServer.lastSmsCode("13900001111").equals("000000") ? "000001" : "000000";
        type(setPass, R.id.identify_code, wrong);
        type(setPass, R.id.passwordEdit, "secret123");
        type(setPass, R.id.passwordConfirmEdit, "secret123");
        click(submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(setPass).getNextStartedActivity());
        // A closed screen leaves no receiver registered.
        ActivityController<SetPassActivity> closed = Robolectric.buildActivity(SetPassActivity.class).setup();
        closed.pause().stop().destroy();
        assertFalse(registered(SetMealSteps.field(closed.get(), "finishReceiver")));
    }

    @Test
    public void checkPassRefusesAWrongOldPassword() {
        // The "pass" extra carries the old password, and the check is local, so the toast is
        // asserted without waiting.
        Activity check = open(new Intent(context(), CheckPassActivity.class).putExtra("pass", "oldpass1"));
        type(check, R.id.passwordcheck_edit, "oldpass2");
        click(check.findViewById(R.id.passwordcheck_button));
        assertEquals("旧密码输入错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());
        type(check, R.id.passwordcheck_edit, "oldpass1");
        click(check.findViewById(R.id.passwordcheck_button));
        Activity reset = open(shadowOf(check).getNextStartedActivity());
        // Coming from the old-password check, the reset screen hides the SMS code field.
        assertEquals(View.GONE, reset.findViewById(R.id.vcodeEdt).getVisibility());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        registerAndLogIn("13900001201", "secret12");
        Activity feedback = open(new Intent(context(), FeedBackActivity.class).putExtra("feedback", 0));
        // Content made only of spaces counts as empty.
        type(feedback, R.id.feedback_content, "   ");
        click(feedback.findViewById(R.id.submit_feedback_btn));
        assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.feedback().size());
    }

    @Test
    public void unreadBadgeFallsAfterMarkingRead() {
        registerAndLogIn("13900001301", "secret13");
        // One recharge, added to the message already there, gives the badge count of 2 awaited
        // below.
        AccountJobsTest.rechargePaid(5);
        context().getSharedPreferences("viewpager", 0).edit().putBoolean("first", false).commit();
        final Activity main = startApp(new Intent(context(), StartActivity.class));
        click(main.findViewById(R.id.person_tab));
        waitFor(() -> text(main, R.id.tv_count).equals("2"));
        click(main.findViewById(R.id.iv_message));
        final Activity messages = open(shadowOf(main).getNextStartedActivity());
        final android.widget.ListView list = (android.widget.ListView) messages.findViewById(R.id.message_listview);
        // The 4 rows are the header, 2 messages and the footer; position 1 is the first message.
        waitFor(() -> list.getAdapter().getCount() == 4);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The main screen's badge drops to 1 after one message is read.
        waitFor(() -> text(main, R.id.tv_count).equals("1"));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
