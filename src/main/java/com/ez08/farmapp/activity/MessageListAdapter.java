/*
 * Renders the message list straight from MessageActivity.messages: each row shows title, content,
 * a short time, an unread dot for unread messages and an icon chosen by message type. Rows are
 * inflated once and reused through a MessageViewHolder kept in the view's tag.
 */
package com.ez08.farmapp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.MessageEntity;

class MessageListAdapter extends BaseAdapter {
	
	final MessageActivity activity;

	MessageListAdapter(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MessageViewHolder holder;

		// A new row is inflated and its views looked up once; recycled rows skip findViewById by
		// reading the holder from the tag.
		if (convertView == null) {
			
			holder = new MessageViewHolder(activity);
			convertView = View.inflate(activity, R.layout.message_item, null);
			
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.contentView = (TextView) convertView.findViewById(R.id.content);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.unreadView = (ImageView) convertView.findViewById(R.id.unread);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		MessageEntity entity = (MessageEntity) activity.messages.get(position);
		holder.titleView.setText(entity.getTitle());
		
		// ctime is read as the digits yyyyMMddHHmmss, so it must have at least 14 digits or
		// substring throws StringIndexOutOfBoundsException; only month, day, hour and minute are
		// shown, as MM-dd HH:mm.
		String time = String.valueOf(entity.getCtime());
		String year = time.substring(0, 4);
		String month = time.substring(4, 6);
		String date = time.substring(6, 8);
		String hour = time.substring(8, 10);
		String minute = time.substring(10, 12);
		String second = time.substring(12, 14);
		holder.timeView.setText(month+"-"+date+" "+hour+":"+minute);
		
		holder.contentView.setText(entity.getContent());
			holder.timeView.setVisibility(View.VISIBLE);
		if (entity.getReaded() == 0) {
			// 未读
			holder.unreadView.setVisibility(View.VISIBLE);
		} else {
			// 已读
			holder.unreadView.setVisibility(View.GONE);
		}
		
		// Type 3 messages, the ones that open CapitalActivity on tap, get the dynamic icon; every
		// other type gets the account icon.
		if (entity.getMsgtype() == 3) {
			holder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.dynamic_message));
		} else {
			holder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.account_message));
		}
		
		return convertView;
	}
}
