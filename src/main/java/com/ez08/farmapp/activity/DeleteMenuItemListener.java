/*
 * Deletes the swiped message on the server with request code 1003; MessageResponseHandler reloads
 * the list when that succeeds.
 */
package com.ez08.farmapp.activity;

import com.ez08.farmapp.entity.MessageEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.swiplist.SwipeItemClickListener;
import com.ez08.farmapp.view.swiplist.SwipeMenu;

class DeleteMenuItemListener implements SwipeItemClickListener {
	final MessageActivity activity;

	DeleteMenuItemListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Position indexes messages directly, without the minus-one offset
		// MessageItemClickListener uses, and index is ignored because the menu holds one item.
		MessageEntity entity = (MessageEntity) activity.messages.get(position);
		NetInterface.deleteUserMessage(activity.responseHandler, 1003, entity.getId());
	}
}
