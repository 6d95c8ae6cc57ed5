/*
 * When the view is clicked, opens LoginOrRegistActivity from the PersonFragment's activity with a
 * string extra "index" set to "index".
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.activity.LoginOrRegistActivity;

class PersonLoginClickListener implements View.OnClickListener {
	final PersonFragment fragment;

	PersonLoginClickListener(PersonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), LoginOrRegistActivity.class);
		intent.putExtra("index", "index");
		fragment.startActivity(intent);
	}
}
