/*
 * Stand-in for the analytics agent the app reports user events to (also called as com.e.a.b_2.a and
 * under four other EventTracker names): it only logs the event.
 */
package com.analytics.event;

import android.content.Context;
import android.util.Log;

public class EventTracker {

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("EventTracker", eventId + " " + label);
    }
}
