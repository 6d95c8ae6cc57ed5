/*
 * Dialog button handler that logs a "charge" analytics event and then opens the phone dialer with
 * the fragment's servicePhone filled in as a tel: URI.
 */
package com.ez08.farmapp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.analytics.event.EventTracker;

class DialClickListener implements DialogInterface.OnClickListener {
        final FarmContextFragment fragment;

        DialClickListener(FarmContextFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            EventTracker.onEvent(fragment.getActivity(), "charge", "charge");
            // ACTION_DIAL only fills in the dialer, so the user still has to press call and no
            // call permission is needed.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + fragment.servicePhone));
            intent.setFlags(268435456);
            fragment.startActivity(intent);
        }
    }
