/*
 * Visitor entry from the login screen: it logs a visitor analytics event and opens MainActivity
 * with youke set to true, the same steps as the guide screen's visitor button.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

import com.analytics.event.EventTracker;

class LoginVisitorClickListener implements View.OnClickListener {
    LoginVisitorClickListener(LoginActivity activity){
        this.activity = activity;
    }

    final LoginActivity activity;

    @Override
    public void onClick(View v) {
        EventTracker.onEvent(activity, "visitor", "visitor");
        Intent	intent = new Intent(activity, MainActivity.class);
        intent.putExtra("youke", true);
        activity.startActivity(intent);
    }
}
