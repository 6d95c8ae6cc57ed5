/*
 * Drives SetPassActivity's two password fields and its submit button by writing the activity's
 * package-visible views directly each time the agreement checkbox toggles.
 */
package com.ez08.farmapp.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.ez08.farmapp.R;

/**
 * Reacts to the agreement checkbox. Checking it while both password fields are non-blank after
 * trim makes submit clickable. Unchecking it disables both fields and greys out submit.
 */
class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

	final SetPassActivity activity;

	AgreementCheckListener(SetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Branches are tried in order, and a field is judged after trim, so a value of only spaces
		// counts as blank; checked with both fields filled restyles submit but leaves the fields'
		// enabled state alone.
		if (isChecked
				&& !TextUtils.isEmpty(activity.passwordEdit.getText().toString().trim())
				&& !TextUtils.isEmpty(activity.confirmPasswordEdit.getText()
						.toString().trim())) {
			activity.submitButton.setBackground(activity.getResources().getDrawable(
					R.drawable.shape_button));
			activity.submitButton.setClickable(true);
		} else if (!isChecked) {
			activity.passwordEdit.setEnabled(false);
			activity.confirmPasswordEdit.setEnabled(false);
			activity.submitButton.setClickable(false);
			activity.submitButton.setBackgroundColor(activity.getResources().getColor(
					R.color.gray));
		} else if (isChecked) {
			// Reached when checked while either field is blank: both fields become editable again,
			// and submit keeps whatever clickable state and background it already had.
			activity.passwordEdit.setEnabled(true);
			activity.confirmPasswordEdit.setEnabled(true);
		} else {
			activity.submitButton.setClickable(false);
			activity.submitButton.setBackgroundColor(activity.getResources().getColor(
					R.color.gray));
		}
	}
}
