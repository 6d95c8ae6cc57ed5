/*
 * Receiver that refreshes the person screen's avatar. It builds the image address from
 * ImageCacheConfig.cachePath, the stored head image id and the "_tiny" suffix, and shows it
 * through the shared ImageLoader with the fragment's display options. With no stored id the avatar
 * is left unchanged.
 */
package com.ez08.farmapp.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.storage.UserSession;

/**
 * 
 *头像设置完成的监听。
 */
public class PersonHeadBroadcast extends BroadcastReceiver{

	/**
	 * Fired by the "headchange" broadcast, after a head image has been set.
	 */
	final PersonFragment fragment;
	public PersonHeadBroadcast(PersonFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(!TextUtils.isEmpty(UserSession.getHeadImageId())){
			ImageLoader.getInstance().displayImage(ImageCacheConfig.cachePath+UserSession.getHeadImageId()+"_tiny", fragment.avatarImage, fragment.displayOptions);
		}
	}
	
}
