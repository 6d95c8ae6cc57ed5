/*
 * Checks that a saved login is read back from disk after a simulated process restart, by wiping
 * the static session state and the framework's cache of loaded preferences before initConfig runs
 * again, and that clear() then logs the user out.
 */
package com.ez08.farmapp.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginSessionTest {

    @Test
    public void loginSurvivesARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginSession.initConfig(app);
        assertFalse(UserSession.isLoggedIn());
        LoginSession.saveLogin(new Intent("ez08.auth.login.response")
                .putExtra("cid", "u1").putExtra("mobile", "13800000001").putExtra("imageid", "img1"));

        // A restart: the statics and the in-memory preferences are gone, only the files remain.
        UserSession.prefs = null;
        LoginSession.context = null;
        // Without emptying this cache, getSharedPreferences would return the same in-memory
        // object, and the asserts below would not prove that the values were written to the file.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        LoginSession.initConfig(app);

        assertTrue(UserSession.isLoggedIn());
        assertEquals("u1", UserSession.getCid());
        assertEquals("13800000001", UserSession.getPhone());
        assertEquals("img1", UserSession.getHeadImageId());

        LoginSession.clear();
        assertFalse(UserSession.isLoggedIn());
    }
}
