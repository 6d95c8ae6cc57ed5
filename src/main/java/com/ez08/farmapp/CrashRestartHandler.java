/*
 * On an uncaught exception, arms an AlarmManager alarm that opens StartActivity as a new task,
 * then calls FarmApp.instance.exitApp(); the system holds the alarm, so it can fire after the app
 * exits.
 */
package com.ez08.farmapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ez08.farmapp.activity.StartActivity;

public class CrashRestartHandler implements Thread.UncaughtExceptionHandler {
    final FarmApp app;
    public CrashRestartHandler(FarmApp farmApp) {
        this.app = farmApp;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Intent intent = new Intent(FarmApp.instance.getApplicationContext(), StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0;
        // FLAG_IMMUTABLE meets newer Android's required mutability flag.
        PendingIntent restartIntent = PendingIntent.getActivity(FarmApp.instance.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) FarmApp.instance.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 10, restartIntent); // 10毫秒后重启应用
        FarmApp.instance.exitApp();
    }
}
