/*
 * Runs the Alipay PayTask on its own thread because pay returns its result synchronously. It then
 * posts the raw result string as message 1002 to the recharge activity's handler, which
 * PayResultHandler parses.
 */
package com.ez08.farmapp.activity;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

class AlipayPayThread extends Thread{
		private final String content;
		final RechargeResponseHandler handler;

		AlipayPayThread(RechargeResponseHandler handler, String content) {
			this.handler = handler;
			this.content = content;
		}

		@Override
		public void run() {
			PayTask alipay = new PayTask((Activity) handler.activity.context);
			Log.e("esdsd", content);
			String result = alipay.pay(content);
			Message msg = new Message();
			msg.what = 1002;
			msg.obj = result;
			handler.activity.handler.sendMessage(msg);
		}
}
