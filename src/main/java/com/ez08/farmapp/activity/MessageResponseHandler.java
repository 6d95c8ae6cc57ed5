/*
 * Handles every reply for MessageActivity by request code: 1000 replaces the list with the first
 * page, 1001 appends the next page, 1002 only logs the read-status change, and 1003 reloads the
 * first page after a successful delete. After the switch, the empty layout or the list is shown
 * depending on whether any messages remain.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ez08.farmapp.entity.MessageEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MessageResponseHandler extends NetResponseHandler2 {
final MessageActivity activity;
	
	MessageResponseHandler(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void receive(int what, boolean success, Intent data) {
		switch (what) {
			case 1000:
				
				// The list is cleared and the adapter told before the reply is read, so a failed
				// or missing reply leaves an empty list rather than stale rows.
				List<EzMessage> messageList = new ArrayList<EzMessage>();
				activity.messages.clear();
				activity.adapter.notifyDataSetChanged();
				
				if (data!=null) {
					// A missing errcode defaults to 0 and counts as success; only negative values
					// skip the parsing.
					int errNo = data.getIntExtra("errcode", 0);
					Log.i("MessageActivity", "WHAT_GET_MESSAGE , errorcode = "+errNo+" , msg = "+data.getStringExtra("prompt"));
					if (errNo >= 0) {
						activity.pageIndex = data.getIntExtra("unreadnum",0);
						EzValue value = IntentTools.safeGetEzValueFromIntent(data, "list");
						activity.pageCount = 0;
						if (value!=null) {
							System.out.println(value.description());
							EzMessage[] messages = value.getMessages();
							if (messages != null) {
								messageList.addAll(Arrays.asList(messages));
							}
							// pageCount holds this page's size; MessageRefreshListener compares it
							// with 10 to decide whether more pages exist.
							activity.pageCount = messages != null ? messages.length : 0;
							
							for (int i = 0; i < messageList.size(); i++) {
								EzMessage message = messageList.get(i);
								MessageEntity entity = activity.messageModel.fromMessage(message);
								activity.messages.add(entity);
							}
						}
						// A negative errcode skips only the empty-layout toggle.
						activity.updateEmptyView();
					}
					if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}
					activity.adapter.notifyDataSetChanged();
				}
				activity.listView.stopLoading();
				break;
				
			case 1001:
				List<EzMessage> moreList = new ArrayList<EzMessage>();
				if (data!=null) {
					int errNo = data.getIntExtra("errcode", 0);
					Log.i("MessageActivity", "WHAT_GET_MESSAGE , errorcode = "+errNo+" , msg = "+data.getStringExtra("prompt"));
					if (errNo >= 0) {
						EzValue value = IntentTools.safeGetEzValueFromIntent(data, "list");
						if (value!=null) {
							activity.pageCount = 0;
							EzMessage[] plays = value.getMessages();
							activity.pageCount = plays != null ? plays.length : 0;
							if (plays != null) {
								moreList.addAll(Arrays.asList(plays));
							}
							for (int i = 0; i < moreList.size(); i++) {
								EzMessage play = moreList.get(i);
								MessageEntity entity = activity.messageModel.fromMessage(play);
								activity.messages.add(entity);
							}
						} else {
							// A reply with no list ends paging; the break leaves the switch and
							// goes straight to the visibility check below.
							activity.listView.setLoadMoreEnabled(false);
							activity.listView.setLoadMoreText("没有更多数据...");
							break;
						}
					} else {
						// A negative errcode returns at once, skipping even the visibility check
						// at the end.
						return;
					}
				}
				activity.updateEmptyView();
				// Load-more is switched on after every non-negative reply that had a list, and
				// after a missing reply.
				activity.listView.setLoadMoreEnabled(true);
				activity.adapter.notifyDataSetChanged();
				break;
				
			case 1002:
				if (success) {
					Log.i("MessageActivity", "change status success");
				} else {
					Log.i("MessageActivity", "change status faild");
				}
				break;
				
			case 1003:
				if (success) {
					// The progress dialog shown here is dismissed when the 1000 reply with data
					// arrives.
					activity.showProgressDialog();
					NetInterface.getUserMessageList(activity.responseHandler, 1000, null, 10);
				} else {
					// Duration 0 is Toast.LENGTH_SHORT.
					Toast.makeText(activity, "删除失败", 0).show();
				}
		
			default:
				break;
		}
		// This check runs for every request code, including 1002, unless case 1001 returned early.
		if (activity.messages.size() == 0) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		} else {
			activity.listView.setVisibility(View.VISIBLE);
			activity.emptyLayout.setVisibility(View.GONE);
		}
	}
}
