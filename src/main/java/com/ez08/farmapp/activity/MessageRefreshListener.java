/*
 * Drives paging for the message list: onShow reloads the first ten messages and onHide asks for
 * the ten after the last loaded one, both answered by MessageResponseHandler.
 */
package com.ez08.farmapp.activity;

import com.ez08.farmapp.entity.MessageEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.ViewEventListener;

class MessageRefreshListener implements ViewEventListener {
	final MessageActivity activity;

	MessageRefreshListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShow() {
		// Without a network it stops the spinner and turns load-more off instead of sending a
		// request.
		if (!activity.isNetworkAvailable()) {
			activity.listView.setLoadMoreEnabled(false);
			activity.listView.stopLoading();
		} else {
			activity.listView.setSelection(0);
			NetInterface.getUserMessageList(activity.responseHandler, 1000, null, 10);
		}
	}
	
	@Override
	public void onHide() {
		if (!activity.isNetworkAvailable()) {
			activity.listView.setLoadMoreEnabled(false);
			activity.listView.stopLoading();
		} else {
			// pageCount is the size of the last reply, so a short page means the end: a reply of 7
			// messages gives 7 < 10 and load-more stops.
			if (activity.pageCount < 10 || activity.messages.size() == 0) {
				activity.listView.setLoadMoreEnabled(false);
				activity.listView.setLoadMoreText("没有更多数据...");
			} else {
				activity.listView.setLoadMoreText("加载更多...");
				MessageEntity entity = new MessageEntity();
				entity = (MessageEntity) activity.messages.get(activity.messages.size() - 1);
				// The id of the last shown message anchors request 1001.
				String messageId = entity.getId();
				NetInterface.getUserMessageList(activity.responseHandler, 1001, messageId, 10);
			}
		}
	}

	@Override
	public void onReset() {
	}
}
