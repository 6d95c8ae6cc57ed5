/*
 * Applies user-info server replies to the profile screen. Action 1000 fills in the name, phone and
 * avatar, 1002 saves a new avatar and broadcasts the change, and 1003 saves an edited name. The
 * success flag is never read; each case depends on whether data and its extras are present.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.storage.UserSession;
import com.ez08.support.net.NetResponseHandler2;

class UserInfoReceiveHandler extends NetResponseHandler2 {

    final UserInfoActivity activity;

    UserInfoReceiveHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int actionId, boolean success, Intent data) {
        switch(actionId){
            case 1000:{				//加载用户信息
                if(data != null) {
                    String name = data.getStringExtra("realname");
                    // A missing name becomes "" so the field is shown blank.
                    if (name == null) {
                        name = "";
                    }
                    activity.nameText.setText(name);
                    String phone = data.getStringExtra("mobile");
                    if (phone == null) {
                        phone = "";
                    }
                    activity.phoneText.setText(phone);
                    String aid = data.getStringExtra("imageid");
                    if (aid != null && aid.length() > 0) {
                        // The avatar URL is cachePath, then the image id, then "_tiny"; with no id
                        // the current image stays as it is.
                        ImageLoader.getInstance().displayImage(ImageCacheConfig.cachePath + aid + "_tiny", activity.avatarImage, activity.avatarOptions);
                    }
                }
            }break;
            case 1002:{
                // Checking data here means a null reply skips both the save and the broadcast.
                String id = data != null ? data.getStringExtra("imageid") : null;
                if (id != null && id.length() > 0) {
                    activity.saveUserInfo(data);
                    // The "headchange" broadcast goes out only when a non-empty new image id has
                    // arrived.
                    Intent headchanged = new Intent("headchange");
                    activity.sendBroadcast(headchanged);
                }
                // This runs even when no new id arrived, redrawing whatever avatar id UserSession
                // now holds.
                if (!TextUtils.isEmpty(UserSession.getImageId())) {
                    ImageLoader.getInstance().displayImage(ImageCacheConfig.cachePath + UserSession.getImageId() + "_tiny",
                            activity.avatarImage, activity.avatarOptions);
                }

            }break;
            case 1003:{			//设置用户信息
                if(data != null) {
                    String name = data.getStringExtra("realname");
                    activity.nameText.setText(name);
                    Toast.makeText(activity.getApplicationContext(), "设置成功", Toast.LENGTH_LONG).show();
                    // The info is saved only after the view is updated; a null reply leaves stored
                    // info unchanged and shows the failure toast.
                    activity.saveUserInfo(data);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "设置失败", Toast.LENGTH_LONG).show();
                }

            }break;
        }
    }

}
