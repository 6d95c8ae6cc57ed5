/*
 * When clicked, opens UserInfoActivity with the trimmed nameText as "realname". It is started for
 * a result under request code 100, so the reply reaches the fragment's own onActivityResult.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.activity.UserInfoActivity;

class PersonUserInfoClickListener implements View.OnClickListener {
	final PersonFragment fragment;

	PersonUserInfoClickListener(PersonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				UserInfoActivity.class);
		intent.putExtra("realname", fragment.nameText.getText().toString().trim());
		fragment.startActivityForResult(intent, 100);
	}
}
