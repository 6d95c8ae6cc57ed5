/*
 * Background thread run at startup that fetches the update configuration and caches the raw
 * response in preferences. It applies the server host and port, the image download path and the
 * upload URL to static fields, then signals the activity's handler and passes the parsed entity
 * back. If the fetch or parse fails, it falls back to the last cached response. With nothing
 * cached, it still signals the handler so startup can go on.
 */
package com.ez08.farmapp.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.entity.InitEntity;
import com.ez08.farmapp.http.HttpFetcher;
import com.ez08.farmapp.imgUtils.ImageUploader;
import com.ez08.farmapp.storage.ImageCacheConfig;

class InitUpdateThread extends Thread {
    final StartActivity activity;
    private final HttpFetcher fetcher;
    private final SharedPreferences preferences;

    InitUpdateThread(StartActivity startActivity, HttpFetcher httpFetcher, SharedPreferences sharedPreferences) {
        this.activity = startActivity;
        this.fetcher = httpFetcher;
        this.preferences = sharedPreferences;
    }

    @Override
    public void run() {
        String response = fetcher.fetch("https://www.veggie-orders.example/update.php?type=0&testmode=0");
        InitEntity entity = activity.parseInitEntity(response);
        if (entity != null && !response.equals("")) {
            //Save update result to disk
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("updateresult", response);
            editor.commit();

            String server = entity.getServer();
            int portIdentifier = server.indexOf(":");
            FarmApp.serverIp = server.substring(0, portIdentifier);
            FarmApp.serverPort = Integer.parseInt(server.substring(portIdentifier + 1));
            ImageCacheConfig.cachePath = entity.getImagedownload();
            // The trailing slash lets image ids be appended directly, as CommodityAdapter does.
            ImageCacheConfig.cachePath += "/";
            ImageUploader.uploadUrl = entity.getImageupload();

            // Message 0 makes StartInitHandler complete the init task and schedule navigation.
            activity.handler.sendEmptyMessage(0);

            System.out.println(entity.toString());

            activity.onInitLoaded(entity);
        } else {
            String result = preferences.getString("updateresult", "");
            if (!TextUtils.isEmpty(result)) {
                activity.loadCachedInit(result);
            } else {
                activity.handler.sendEmptyMessage(0);
            }
        }
    }
}
