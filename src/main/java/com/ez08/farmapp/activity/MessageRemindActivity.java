/*
 * Lets the user switch order and message reminders on or off with two tappable images. The flags
 * are kept as "order_remind" and "message_remind" in the "config" preferences. onCreate reads
 * them, defaulting to true, and sets the images; onClick flips a flag, swaps its image and saves
 * it.
 */
package com.ez08.farmapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ez08.farmapp.R;

public class MessageRemindActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Bound in onCreate; onClick uses them to show each flag's state.
	 */
	private ImageView orderSwitch,messageSwitch;
	
	private boolean orderEnabled = true;
	private boolean messageEnabled = true;
	
	/**
	 * The image is picked from the flag's value before the tap, then the flag is inverted and kept
	 * in the "config" preferences. Both flags start true.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_switch:
			if (orderEnabled) {
				orderSwitch.setImageResource(R.drawable.check_enabled);
			}else {
				orderSwitch.setImageResource(R.drawable.check_disable);
			}
			orderEnabled = orderEnabled ? false : true;
			// commit writes at once, so the saved value matches the flipped flag when the tap
			// ends.
			getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean("order_remind", orderEnabled).commit();
			break;
		case R.id.message_switch:
			if (messageEnabled) {
				messageSwitch.setImageResource(R.drawable.check_enabled);
			}else {
				messageSwitch.setImageResource(R.drawable.check_disable);
			}
			messageEnabled = messageEnabled ? false : true;
			getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean("message_remind", messageEnabled).commit();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_remind);
		orderSwitch = (ImageView) findViewById(R.id.order_switch);
		orderSwitch.setOnClickListener(this);
		messageSwitch = (ImageView) findViewById(R.id.message_switch);
		messageSwitch.setOnClickListener(this);
		// The kept settings, shown with the images the taps above leave for them.
		orderEnabled = getSharedPreferences("config", MODE_PRIVATE).getBoolean("order_remind", true);
		messageEnabled = getSharedPreferences("config", MODE_PRIVATE).getBoolean("message_remind", true);
		orderSwitch.setImageResource(orderEnabled ? R.drawable.check_disable : R.drawable.check_enabled);
		messageSwitch.setImageResource(messageEnabled ? R.drawable.check_disable : R.drawable.check_enabled);
	}
}
