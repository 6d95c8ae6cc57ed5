/*
 * Collects the nickname, password and avatar for this sign-up step, then sends them with request
 * code 1000 through handler. Choosing an avatar runs BasePhotoActivity's camera or gallery flow;
 * once the photo is in photoFile, onActivityResult shows it and starts an upload thread. The
 * finish_to_main receiver is registered in onCreate and unregistered in onDestroy, so those two
 * calls must stay paired. handler both receives the 1000 reply and runs the toasts from
 * showMessage.
 */
package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.NetResponseHandler2;

/**
 * Last step of sign-up: nickname, password and an optional avatar. A chosen photo is uploaded at
 * once; its image id is kept in activationInfo and sent with the user info.
 */
public class ActivationActivity extends BasePhotoActivity implements View.OnClickListener {
    /**
     * activate sends nickname and password exactly as they stand in these fields; nothing in this
     * class fills them.
     */
    String nickname;
    String password;
    String confirmText;
    String activationInfo;
    Dialog dialog;
    /**
     * Created with the activity, so showMessage's toasts are posted to this handler's thread and
     * not to the calling thread.
     */
    NetResponseHandler2 handler = new ActivationResponseHandler(this);
    private ImageView avatarImage;
    private BroadcastReceiver finishReceiver = new FinishToMainReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activation_layout);
        findViewById(R.id.activation_back).setOnClickListener(new FinishClickListener(this));
        avatarImage = (ImageView) findViewById(R.id.activation_avatar);
        avatarImage.setOnClickListener(this);
        EditText nicknameField = (EditText) findViewById(R.id.activation_nickname);
        EditText passwordField = (EditText) findViewById(R.id.activation_password);
        EditText confirmField = (EditText) findViewById(R.id.activation_confirm);
        findViewById(R.id.activation_register).setOnClickListener(
                new RegisterClickListener(this, nicknameField, passwordField, confirmField));
        // Pairs with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws.
        registerReceiver(finishReceiver, new IntentFilter("finish_to_main"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        // dialog exists only if afterRegister found a network; it is dismissed here so its window
        // does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // This avatar dialog has no cancel button, unlike BasePhotoActivity.choosePhoto(boolean),
        // and its choices go to ActivationDialogClickListener.
        new AlertDialog.Builder(this)
                .setTitle("设置头像")
                .setItems(new String[] { "拍照", "从相册选择" }, new ActivationDialogClickListener(this))
                .show();
    }

    /**
     * Delegates to pickPhoto, which deletes photoFile and starts the gallery with request code 2.
     */
    void choosePhoto() {
        pickPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first: for 0 it decodes the shot, for 2 it copies the pick into photoFile.
        // take/pick delete the file beforehand and a failed copy deletes it, so a cancelled or
        // failed pick leaves no file and nothing is uploaded.
        if ((requestCode == 0 || requestCode == 2) && photoFile.exists()) {
            avatarImage.setImageBitmap(BitmapFactory.decodeFile(photoFile.getAbsolutePath()));
            new ActivationImageUploadThread(this, photoFile).start();
        }
    }

    @Override
    void showMessage(String message) {
        // Replaces the base runOnUiThread toast with a post on handler.
        handler.post(new ActivationToastRunnable(this, message));
    }

    /**
     * The avatar upload finished: its id goes out with the user info.
     */
    void submitImageId(String imageId) {
        activationInfo = imageId;
    }

    /**
     * Sends nickname, password and the uploaded avatar id; the reply (1000) logs the user in.
     */
    void activate(String imageId) {
        // When offline, checkNetwork shows a toast and nothing is sent.
        if (checkNetwork()) {
            NetInterface.setUserInfo(handler, 1000, nickname, password, imageId, null);
        }
    }

    void afterRegister() {
        if (isNetworkAvailable()) {
            // Kept in the field so onDestroy can dismiss it.
            dialog = LoadingDialogs.create(this, "");
            dialog.show();
        }
    }

    /**
     * Starts with a letter or a multi-byte (e.g. Chinese) character.
     */
    boolean isNicknameStartValid(String name) {
        // name must not be empty, or charAt throws. 'a' passes, '1' fails, and a Chinese character
        // encodes to more than one byte in the default charset, so it passes.
        char first = name.charAt(0);
        return (first >= 'A' && first <= 'Z') || (first >= 'a' && first <= 'z')
                || ("" + first).getBytes().length > 1;
    }

    /**
     * 4 to 16 units, a multi-byte character counting 2.
     */
    boolean isNicknameLengthValid(String name) {
        // Each UTF-16 unit counts 2 if it encodes to more than one byte: "ab中" gives 1+1+2=4 and
        // passes, "abc" gives 3 and fails; 8 Chinese characters give 16 and pass, 9 give 18 and
        // fail.
        int len = 0;
        for (int i = 0; i < name.length(); i++) {
            len += name.substring(i, i + 1).getBytes().length > 1 ? 2 : 1;
        }
        return len >= 4 && len <= 16;
    }

    boolean isNicknameCharsValid(String name) {
        // Uses the same illegal-character rule as ResetNameActivity.
        return !ResetNameActivity.hasIllegalChar(name);
    }
}
