/*
 * Receives the login reply for LoginOrRegistActivity. A reply whose action matches
 * ez08.auth.login.response, ignoring case, is saved through LoginSession and announced with a
 * relogin broadcast. 300 ms later the screen either returns login_result 1 to a caller that opened
 * it with activityId 101, or it moves on to MainActivity. Any other reply shows its msg extra in a
 * toast, and a null reply shows a generic login failure toast.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ez08.farmapp.storage.LoginSession;
import com.ez08.support.net.NetResponseHandler2;

class LoginOrRegistResponseHandler extends NetResponseHandler2 {
    LoginOrRegistResponseHandler(LoginOrRegistActivity activity) {
        this.activity = activity;
    }

    final LoginOrRegistActivity activity;

    @Override
    public void receive(int responseCode, boolean success, Intent intent) {
        // exit progress bar
        activity.loadingDialog.dismiss();

        if (intent != null) {
            if("ez08.auth.login.response".equalsIgnoreCase(intent.getAction())){
                LoginSession.saveLoginResponse(intent);
                Intent loginIntent = new Intent("relogin");
                activity.sendBroadcast(loginIntent);

                if(activity.activityId == 101){
                    Intent i= new Intent();
                    i.putExtra("login_result", 1);
                    activity.setResult(101,i);
                    // setResult is called before the delayed finish, so the result is already set
                    // when the activity closes.
                    activity.phoneEdit.postDelayed(new LoginOrRegistFinishRunnable(this), 300);
                }
                else{
                    activity.phoneEdit.postDelayed(new LoginOrRegistMainRunnable(this), 300);
                }
            }
            else {
                String	msg = intent.getStringExtra("msg");

                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                Log.i("-1", String.valueOf(msg));
            }
        }
        else{
            Toast.makeText(activity.getApplicationContext(), "登录失败", Toast.LENGTH_LONG).show();
        }
    }
}
