/*
 * Drives StartActivity through JobTest against the local server. The tests check which screen it
 * opens, and where the server, image download and upload settings point after start-up. The first
 * test also prints the guide screen's visible texts and saves a PNG of it, drawn in native
 * graphics mode.
 */
package com.ez08.farmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.JobTest;
import com.ez08.farmapp.imgUtils.ImageUploader;
import com.ez08.farmapp.storage.ImageCacheConfig;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The launcher reads the start-up configuration and opens the first screen. Also the README's start command. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends JobTest {

    @Test
    public void firstLaunchOpensTheGuideOnTheConfiguredServer() throws Exception {
        // No "viewpager" preference has been saved yet, so the launcher treats this as a first
        // launch and opens the guide.
        Activity screen = startApp(new Intent(context(), StartActivity.class));
        assertEquals(GuideActivity.class, screen.getClass());
        assertEquals("127.0.0.1", FarmApp.serverIp);
        assertEquals(server.getTcpPort(), FarmApp.serverPort);
        // Both values are built from the imagedownload and imageupload entries JobTest saved; the
        // cache path gains a trailing slash, while the upload URL does not.
        assertEquals("http://127.0.0.1:" + server.getHttpPort() + "/img/", ImageCacheConfig.cachePath);
        assertEquals("http://127.0.0.1:" + server.getHttpPort() + "/upload", ImageUploader.uploadUrl);
        show(screen);
    }

    @Test
    public void laterLaunchOpensMainOrTheMessages() {
        // With the guide marked as seen, the launcher opens the main screen; the fromPush intent's
        // messageId extra sends it to the messages screen instead.
        context().getSharedPreferences("viewpager", 0).edit().putBoolean("first", false).commit();
        assertEquals(MainActivity.class, startApp(new Intent(context(), StartActivity.class)).getClass());
        Intent fromPush = new Intent(context(), StartActivity.class).putExtra("messageId", 7);
        assertEquals(MessageActivity.class, startApp(fromPush).getClass());
    }

    @Test
    public void configurationNeedsAServerWithAPort() {
        StartActivity start = new StartActivity();
        // parseInitEntity returns null for empty text and for a server entry without a port, and
        // succeeds once the server reads host:port.
        assertNull(start.parseInitEntity(""));
        assertNull(start.parseInitEntity("server=localhost\nimagedownload=http://x/img"));
        assertEquals("http://x/img", start.parseInitEntity("server=h:1\nimagedownload=http://x/img").getImagedownload());
    }

    /** Prints the screen's visible texts and writes its picture under target/. */
    private static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        System.out.println(screen.getClass().getSimpleName() + " shows: " + texts);
        // Both sizes are at least 1 because createBitmap rejects zero, which a root that was never
        // laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates target/ when missing, and the PNG is overwritten on every run.
        new File("target").mkdirs();
        FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Walks the view tree depth first and skips any view that is not visible together with all its
     * children. Only non-empty TextView texts are collected, and buttons count because they are
     * TextViews.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
