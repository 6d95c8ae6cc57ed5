/*
 * Handles PersonFragment's network replies by request code. Code 1000 updates the unread badge,
 * and 1001 fills the name, mobile and avatar views from the user info extras. Null intents and
 * other codes are ignored.
 */
package com.ez08.farmapp.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Intent;
import android.util.Log;

import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.support.net.NetResponseHandler2;

class PersonResponseHandler extends NetResponseHandler2 {
	final PersonFragment fragment;

	PersonResponseHandler(PersonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void receive(int what, boolean ok, Intent intent) {
		switch (what) {
		case 1000: {
			if (null != intent) {
				int errorcode = intent.getIntExtra("errcode", 0);
				Log.i("", "WHAT_GET_MESSAGE , errorcode = " + errorcode
						+ " , msg = " + intent.getStringExtra("prompt"));

				// errcode defaults to 0, so a reply without it still updates the badge, and a
				// missing unreadnum gives a count of 0.
				if (errorcode >= 0) {
					int count = intent.getIntExtra("unreadnum", 0);
					fragment.updateBadge(count);
				}
			}
		}
			break;

		case 1001: {
			if (null != intent) {

				String name = intent.getStringExtra("realname");
				if (null == name)
					name = "";

				fragment.nameText.setText(name);

				String mobile = intent.getStringExtra("mobile");
				if (mobile == null)
					mobile = "";

				fragment.hintText.setText(mobile);
				
				String imageid=intent.getStringExtra("imageid");

				// A null or empty imageid leaves the avatar as it is; otherwise the tiny variant
				// is loaded from the cache path.
				if (imageid != null && imageid.length() > 0)
				{
					
					String url = ImageCacheConfig.cachePath + imageid + "_tiny";
					ImageLoader.getInstance().displayImage(url,
							fragment.avatarImage, fragment.displayOptions);
				}

			}
		}
			break;
		}
	}

}
