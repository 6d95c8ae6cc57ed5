/*
 * Holds the five views of one message row, looked up once by MessageListAdapter and kept in the
 * row's tag so recycled rows reuse them.
 */
package com.ez08.farmapp.activity;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
	
	final MessageActivity activity;

	MessageViewHolder(MessageActivity activity) {
		this.activity = activity;
	}
	
	public TextView titleView;
    public TextView contentView;
    public TextView timeView;
    public ImageView iconView;
    public ImageView unreadView;
}
