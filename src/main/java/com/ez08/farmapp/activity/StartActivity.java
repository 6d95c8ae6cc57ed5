package com.ez08.farmapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.InitEntity;
import com.ez08.farmapp.http.HttpFetcher;
import com.ez08.farmapp.imgUtils.ImageUploader;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.userauth.EzImageManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Launcher. Fetches the start-up configuration on InitUpdateThread (or falls back to the saved
 * one), then StartInitHandler completes initTask on the main thread and StartNavigationRunnable
 * opens the first screen.
 */
public class StartActivity extends Activity {
    Context context;
    Handler handler;
    InitTask initTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        handler = new StartInitHandler(this);
        initTask = new InitTask(this);
        // The image loader must be set up before any screen displays an image.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        new InitUpdateThread(this, new HttpFetcher(), getSharedPreferences("config", MODE_PRIVATE)).start();
    }

    /**
     * Reads the start-up configuration, plain "key=value" lines: server=host:port,
     * imagedownload=URL and imageupload=URL. Returns null for empty text or when there is no
     * server with a port, since the caller splits the server at its ':'.
     */
    InitEntity parseInitEntity(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        InitEntity entity = new InitEntity();
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            int eq = lines[i].indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = lines[i].substring(0, eq).trim();
            String value = lines[i].substring(eq + 1).trim();
            if (key.equals("server")) {
                entity.setServer(value);
            } else if (key.equals("imagedownload")) {
                entity.setImagedownload(value);
            } else if (key.equals("imageupload")) {
                entity.setImageupload(value);
            }
        }
        if (entity.getServer() == null || entity.getServer().indexOf(':') < 0) {
            return null;
        }
        return entity;
    }

    /**
     * Called on the update thread after it has applied the fresh configuration and sent message 0.
     */
    void onInitLoaded(InitEntity entity) {
        Log.i("StartActivity", "configuration loaded, server " + entity.getServer());
    }

    /**
     * The fetch failed: applies the saved configuration as a fresh one would be, then lets
     * start-up go on.
     */
    void loadCachedInit(String result) {
        InitEntity entity = parseInitEntity(result);
        if (entity != null) {
            String server = entity.getServer();
            int portIdentifier = server.indexOf(":");
            FarmApp.serverIp = server.substring(0, portIdentifier);
            FarmApp.serverPort = Integer.parseInt(server.substring(portIdentifier + 1));
            ImageCacheConfig.cachePath = entity.getImagedownload() + "/";
            ImageUploader.uploadUrl = entity.getImageupload();
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * Completed on the main thread when message 0 arrives, so the server address is known and
     * LoginSession.init() has not run yet.
     */
    static class InitTask {
        final StartActivity activity;

        InitTask(StartActivity activity) {
            this.activity = activity;
        }

        void complete() {
            EzImageManager.IMAGE_URL = ImageCacheConfig.cachePath;
            ((FarmApp) activity.getApplication()).initMainProcess();
        }
    }
}
