/*
 * Opens BrowserActivity with a "title" extra and a "url" extra, to show the user agreement page
 * when the view is clicked.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;

class UserAgreementClickListener implements View.OnClickListener {
    final AboutFarmActivity activity;

    UserAgreementClickListener(AboutFarmActivity aboutFarmActivity) {
        this.activity = aboutFarmActivity;
    }

    @Override
    public void onClick(View view) {
        // The activity itself is the context, so the browser opens on the activity's own task
        // stack.
        Intent browserIntent = new Intent(activity, BrowserActivity.class);
        browserIntent.putExtra("title", "用户协议");
        browserIntent.putExtra("url", "http://www.agreement-host.example");
        this.activity.startActivity(browserIntent);
    }
}
