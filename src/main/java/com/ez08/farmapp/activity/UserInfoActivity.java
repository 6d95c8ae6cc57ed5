/*
 * Profile screen that shows the name from the realname extra, the phone from UserSession and a
 * cached avatar. It lets the user pick a new avatar, rename, change the password or log out. A
 * picked photo returns through onActivityResult and is decoded, saved and uploaded on a background
 * thread; submitAvatarId sends an image id with setConfig under code 1002. Leaving by the back key
 * or the back button returns the current name with result code 100. The activity registers with
 * FarmApp on create and removes itself on destroy.
 */
package com.ez08.farmapp.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.storage.LoginSession;
import com.ez08.farmapp.storage.UserSession;
import com.ez08.farmapp.util.BitmapUtil;
import com.ez08.farmapp.util.ImageUtil;
import com.ez08.support.net.NetResponseHandler2;

import java.io.File;

/**
 * 用户基本信息的界面
 */
public class UserInfoActivity extends BasePhotoActivity implements
		View.OnClickListener {
	private FarmApp app;
	TextView nameText;
	TextView phoneText;
	private ImageView backButton;

	ImageView avatarImage;
	NetResponseHandler2 responseHandler = new UserInfoReceiveHandler(this);
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_contact_picture).showImageOnFail(R.drawable.ic_contact_picture).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	AlertDialog alertDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo_layout);
		app = (FarmApp) getApplication();
		app.addActivity(this);
		String phone = UserSession.getCid();
		Log.e("cid", phone + "=======================");
		// Replies to this config request, tagged 1000, reach responseHandler.
		NetInterface.getConfig(responseHandler, 1000);
		nameText = (TextView) findViewById(R.id.userinfo_name);
		phoneText = (TextView) findViewById(R.id.userinfo_phone);
		avatarImage = (ImageView) findViewById(R.id.userinfo_avatar);
		backButton = (ImageView) findViewById(R.id.userinfo_layout_back);
		backButton.setOnClickListener(this);

		Intent intent = getIntent();
		nameText.setText(intent.getStringExtra("realname"));
		phoneText.setText(UserSession.getPhone());
		LinearLayout photoLayout = (LinearLayout) findViewById(R.id.userinfo_avatar_layout);
		photoLayout.setOnClickListener(this);

		LinearLayout nameLayout = (LinearLayout) findViewById(R.id.userinfo_name_layout);
		nameLayout.setOnClickListener(this);

		Button logoutButton = (Button) findViewById(R.id.userinfo_logout);
		logoutButton.setOnClickListener(this);

		LinearLayout pswdLayout = (LinearLayout) findViewById(R.id.userinfo_pswd_layout);
		pswdLayout.setOnClickListener(this);

		UserSession.getAvatarId();
		// The avatar is loaded from the cache path plus the id plus "_tiny" only when an id is
		// stored; otherwise the image view keeps what the layout gives it.
		if (!TextUtils.isEmpty(UserSession.getAvatarId())) {
			ImageLoader.getInstance().displayImage(ImageCacheConfig.cachePath + UserSession.getAvatarId() + "_tiny", avatarImage,
					avatarOptions);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets result 100 with the trimmed name but still calls super, so the default back
		// handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("realname", nameText.getText().toString().trim());
			setResult(100, intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 0 and 2 bring a new avatar in the inherited photoFile, and 3 is the rename screen
		// started in onClick; resultCode is not read.
		switch (requestCode) {
		case 0:
			// Case 0 shows the inherited bitmap only if photoFile exists; case 2 loads photoFile
			// through the image loader without that check.
			if (photoFile.exists()) {
				avatarImage.setImageBitmap(bitmap);
				uploadAvatar(photoFile);
			}
			break;
		case 2:
			ImageLoader.getInstance().displayImage(Uri.fromFile(photoFile).toString(), avatarImage);
			uploadAvatar(photoFile);
			break;
		case 3:
			// data can be null when the rename screen returns without a result.
			if (data != null) {
				String realname = data.getStringExtra("realname");
				Log.e("a", "grrrr=r==rr==r" + realname);
				nameText.setText(realname);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userinfo_avatar_layout:
			choosePhoto(true);
			break;
		case R.id.userinfo_name_layout:
			String realname = nameText.getText().toString();
			Intent i3 = new Intent(this, ResetNameActivity.class);
			i3.putExtra("realname", realname);
			startActivityForResult(i3, 3);
			break;
		case R.id.userinfo_pswd_layout:
			Intent intent = new Intent(this, ResetPasswordActivity.class);
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		case R.id.userinfo_logout:
			// currentFarmIndex is reset before the session is cleared.
			FarmApp.currentFarmIndex = 0;
			logout();
			break;
		case R.id.userinfo_layout_back:
			Intent i = new Intent();
			i.putExtra("realname", nameText.getText().toString().trim());
			setResult(100, i);
			finish();
			break;
		}
	}

	/**
	 * 保存用户配置信息
	 * 
	 * @param intent
	 */
	void saveUserInfo(Intent intent) {
		// Stores every extra of the intent in UserSession.
		UserSession.saveInfo(intent.getExtras());
	}

	/**
	 * 上传用户头像图片
	 */
	private void uploadAvatar(File file) {
		// On a decode failure a toast is shown and nothing is uploaded. Otherwise the upload
		// thread gets the file, and the decoded bitmap is recycled and cleared right after
		// starting it.
		bitmap = BitmapUtil.decodeFile(file.getAbsolutePath());
		if (bitmap == null) {
			Toast.makeText(getApplicationContext(), "获取图片失败", Toast.LENGTH_LONG)
					.show();
		} else {
			ImageUtil.saveBitmap(bitmap);
			(new UserInfoImageUploadThread(this, file)).start();
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * 提交用户头像Id到服务器
	 */
	void submitAvatarId(String imageId) {
		Intent intent = new Intent();
		// The id goes out as the imageid extra under code 1002 on the same responseHandler.
		intent.putExtra("imageid", imageId);
		NetInterface.setConfig(responseHandler, 1002, intent);
	}

	private void updateName(String name) {
		// Runs through responseHandler's post, so the runnable executes on that handler's thread.
		responseHandler.post(new UserInfoToastRunnable(this, name));
	}

	/**
	 * 清除{本地缓存数据},清理session缓存中的数据
	 */
	private void logout() {
		// Clears both sessions and opens the login screen. It then blanks address, name and phone
		// and sets name1 to name3 and history1 to history3 to null in the config preferences;
		// putString with null removes a key. commit writes synchronously, and ReloginRunnable runs
		// 300 ms later on nameText.
		UserSession.clear();
		LoginSession.clear();
		startActivity(new Intent(this, LoginOrRegistActivity.class));
		SharedPreferences sp = getSharedPreferences(
				"config", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("address", "");
		editor.putString("name", "");
		editor.putString("phone", "");
		editor.putString("name1", null);
		editor.putString("name2", null);
		editor.putString("name3", null);
		editor.putString("history1", null);
		editor.putString("history2", null);
		editor.putString("history3", null);
		editor.commit();
		nameText.postDelayed(new ReloginRunnable(this), 300);
	}
}
