/*
 * Handles the two replies of the delivery-day screen. Type 1001 carries the available days: each
 * message is parsed into a DeliveryDay and appended to dayList. Then one row per dayList entry is
 * inflated into listLayout, and each row gets a toggle listener bound to that day. Type 1002
 * answers the submitted selection; on success it returns selectedDay under "week" with result code
 * 1002 and finishes.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.entity.DeliveryDay;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

class DispatchingSelectDayResponseHandler extends NetResponseHandler2 {
    final DispatchingSelectDay activity;

    DispatchingSelectDayResponseHandler(DispatchingSelectDay activity) {
        this.activity = activity;
    }

    @Override
    public void receive(int type, boolean isSuccess,
                        Intent tmpIntent) {
        switch (type) {
            case 1001:
                // isSuccess is not checked in this case. Rows are built from whatever list the
                // intent carries, and a null intent or missing list still renders any entries
                // dayList already holds.
                activity.progressDialog.dismiss();
                if (tmpIntent != null) {
                    EzValue value = IntentTools
                            .safeGetEzValueFromIntent(tmpIntent,
                                    "list");
                    if (value != null) {
                        EzMessage[] msgs = value.getMessages();
                        if (msgs != null) {
                            for (int i = 0; i < msgs.length; i++) {
                                DeliveryDay tmpDay = activity.parseDeliveryDay(msgs[i]);
                                // dayList is only appended to here and is never cleared.
                                activity.dayList.add(tmpDay);
                            }
                        }
                    }
                }
                for (int i = 0; i < activity.dayList.size(); i++) {
                    View tmpView = View.inflate(
                            activity.context,
                            R.layout.dispatching_setdeliverydateitem, null);
                    // dayList is untyped, so each entry is cast here, and an entry that is not a
                    // DeliveryDay would throw ClassCastException.
                    final DeliveryDay tmpDay = (DeliveryDay) activity.dayList.get(i);
                    TextView dayName = (TextView) tmpView
                            .findViewById(R.id.day_name);
                    TextView dayMemo = (TextView) tmpView
                            .findViewById(R.id.day_remark);
                    dayName.setText(tmpDay.getDay());
                    dayMemo.setText(tmpDay.getMemo());
                    activity.listLayout.addView(tmpView);
                    // add listener to toggle selection
                    RelativeLayout clickLayout = (RelativeLayout) tmpView
                            .findViewById(R.id.toggle_layout);
                    ImageView toggleImage = (ImageView) tmpView
                            .findViewById(R.id.toggle_image);

                    // Each row's listener holds its own DeliveryDay and image, so a tap flips only
                    // that day's flag. DispatchingSelectDaySubmitListener reads that flag when it
                    // builds selectedDay.
                    clickLayout.setOnClickListener(new DeliveryDayToggleListener(this, tmpDay, toggleImage));


                }
                break;
            case 1002:
                // Unlike 1001, this case does not dismiss progressDialog;
                // DispatchingSelectDaySubmitListener shows no dialog before it sends type 1002.
                if (isSuccess) {
                    Toast.makeText(activity.getApplicationContext(), "设置成功",
                            Toast.LENGTH_LONG).show();
                    Intent tmpIntent2 = new Intent(activity,
                            DispatchingSetActivity.class);
                    // The submit listener set selectedDay before the request and had already
                    // removed the trailing comma.
                    tmpIntent2.putExtra("week", activity.selectedDay);
                    activity.setResult(1002, tmpIntent2);
                    activity.finish();
                } else {
                    if (tmpIntent != null) {
                        String msg = tmpIntent.getStringExtra("msg");
                        Toast.makeText(activity.getApplicationContext(), msg,
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                "设置失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            default:
                break;
        }

    }
}
