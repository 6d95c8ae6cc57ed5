/*
 * Drives recharge payment through three chained replies. Reply 1000 carries the created record and
 * stores orderNo and amount on the activity. It then either builds an Alipay order string and asks
 * the server to sign it as 1001, or asks the server for WeChat pay parameters as 1003. Reply 1001
 * appends the URL-encoded sign and sign type and hands the string to AlipayPayThread. Reply 1003
 * fills a PayReq and sends it through the activity's wxApi.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class RechargeResponseHandler extends NetResponseHandler2 {
	final RechargeActivity activity;

	RechargeResponseHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void receive(int mid, boolean lrc, Intent intent) {
		switch (mid) {
		case 1000:
			if (intent != null) {
				int errcode = intent.getIntExtra("errcode", 0);
				// A non-zero errcode stops the flow after toasting the server msg, and the loading
				// dialog and pay button are left as they are.
				if (errcode != 0) {
					String msg = intent.getStringExtra("msg");
					Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
					return;
				}
				String usid = intent.getStringExtra("usid");// 公司账号
				EzValue rs = IntentTools.safeGetEzValueFromIntent(intent, "record");
				EzMessage msg = rs.getMessage();
				// Without a record message nothing is sent, so no later reply continues the flow.
				if (msg != null) {
					activity.orderNo = msg.getKVData("balance").getString();
					String orderid = msg.getKVData("id").getString();// 订单号码
					String remark = intent.getStringExtra("productname");// 产品名称
					activity.amount = intent.getDoubleExtra("money", 0);// 金额
					String notify_url = intent.getStringExtra("notify_url");// 回调地址
					Log.e("", "zz");

					// Alipay is chosen when both flags are set; when neither is set, no request is
					// sent.
					if (activity.payOneSelected) {
						// Each field is key="value" joined by &, such as
						// partner="X"&seller_id="X"; usid fills both partner and seller_id, and
						// total_fee uses Java's double text, so an amount of 10 becomes "10.0".
						String orderInfo = "partner=" + "\"" + usid + "\"";
						orderInfo += "&seller_id=" + "\"" + usid + "\"";
						orderInfo += "&out_trade_no=" + "\"" + orderid + "\"";
						orderInfo += "&subject=" + "\"" + remark + "\"";
						orderInfo += "&body=" + "\"" + remark + "\"";
						orderInfo += "&total_fee=" + "\"" + activity.amount + "\"";
						orderInfo += "&notify_url=" + "\"" + notify_url + "\"";
						orderInfo += "&service=\"mobile.securitypay.pay\"";
						orderInfo += "&payment_type=\"1\"";
						orderInfo += "&_input_charset=\"utf-8\"";
						orderInfo += "&it_b_pay=\"30m\"";
						orderInfo += "&show_url=\"m.alipay.com\"";
						NetInterface.signAlipay(activity.rechargeHandler, 1001, orderInfo);
					} else if (activity.payTwoSelected) {
						// Without a usable WeChat install the flow stops here, closing loading and
						// re-enabling the pay button.
						if (!activity.isWxReady()) {
							activity.loadingDialog.dismiss();
							Toast.makeText(activity, "\u76ee\u524d\u60a8\u7684\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e\u6216\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u9700\u8981\u5b89\u88c5\u5fae\u4fe1\u624d\u80fd\u4f7f\u7528", Toast.LENGTH_SHORT).show();
							activity.payButton.setClickable(true);
							return;
						}
						NetInterface.payWeixinApp(activity.rechargeHandler, 1003, remark, orderid, "", activity.amount);
					}
				}
			}
			break;
		case 1001:
			if (intent != null) {
				boolean signSuccess = intent.getBooleanExtra("result", false);
				// A false or missing result flag ends the flow without any message.
				if (signSuccess) {
					try {
						String strContent = intent.getStringExtra("content");
						String strSign = intent.getStringExtra("sign");
						// 仅需对sign 做URL编码
						strSign = URLEncoder.encode(strSign, "UTF-8");
						// Only the sign is URL-encoded and the server content goes in as returned,
						// so a sign "a+b" is appended as sign="a%2Bb" followed by sign_type="RSA".
						final String rsa = strContent + "&sign=\"" + strSign + "\"" + "&sign_type=\"RSA\"";
						Log.e("", rsa);
						// 完整的符合支付宝参数规范的订单信息
						new AlipayPayThread(this, rsa).start();

					} catch (Exception e) {
						e.printStackTrace();
						// Any failure here, including a missing sign that URLEncoder rejects,
						// shows the remote call failed message.
						Toast.makeText(activity.context, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		case 1003:
			if (intent != null) {
				int result = intent.getIntExtra("result", -1);
				if (result == 0) {// 成功

					// 取得签名参数
					try {
						PayReq req2 = new PayReq();
						req2.appId = intent.getStringExtra("appId");
						req2.partnerId = intent.getStringExtra("partnerId");
						req2.prepayId = intent.getStringExtra("prepayId");
						req2.nonceStr = intent.getStringExtra("nonceStr");
						req2.timeStamp = intent.getStringExtra("timeStamp");
						req2.packageValue = intent.getStringExtra("packageValue");
						// The WeChat sign is URL-encoded as well before it is placed in the
						// request.
						req2.sign = URLEncoder.encode(intent.getStringExtra("sign"), "UTF-8");
						req2.extData = "app data";
						
						activity.wxApi.sendReq(req2);
						// The pay button is re-enabled once the request has been handed to WeChat.
						activity.payButton.setClickable(true);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else if (result == 1) {
					// Result 1 shows a short toast, as does any other non-zero code, including a
					// missing result read as -1.
					Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

}
