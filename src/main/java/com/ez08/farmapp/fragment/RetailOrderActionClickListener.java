/*
 * Handles the action button of a retail order row, using the status captured when the row was
 * bound. Status 0 opens the payment screen with the order's total, id and creation time. Any other
 * status shows a confirm-receipt dialog, whose confirm button sends the request.
 */
package com.ez08.farmapp.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.activity.RetailPayOrderActivity;
import com.ez08.farmapp.entity.RetailOrderListEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class RetailOrderActionClickListener implements View.OnClickListener {
    final RetailOrderAdapter adapter;
    private final int status;
    private final RetailOrderListEntity orderEntity;

    RetailOrderActionClickListener(RetailOrderAdapter adapter, int status, RetailOrderListEntity orderEntity) {
        this.adapter = adapter;
        this.status = status;
        this.orderEntity = orderEntity;
    }

    @Override
    public void onClick(View v) {

        if (status == 0) {
            Intent retailPayOrderIntent = new Intent(adapter.fragment.getActivity(), RetailPayOrderActivity.class);
            retailPayOrderIntent.putExtra("finaltotalprice", orderEntity.getTotalprice());
            retailPayOrderIntent.putExtra("retailorderid", orderEntity.getId());
            try {

                // ctime is parsed as yyyyMMddHHmmss in the device's time zone and passed on as
                // epoch milliseconds; for example, 20150312093005 becomes 09:30:05 local time on
                // 12 March 2015.
                retailPayOrderIntent.putExtra("time",
                        new SimpleDateFormat("yyyyMMddHHmmss").parse(orderEntity.getCtime() + "").getTime());
                // Because this line sits inside the try, a parse failure leaves out both "time"
                // and "comein_style", yet the payment screen still opens.
                retailPayOrderIntent.putExtra("comein_style", 0);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            adapter.fragment.startActivity(retailPayOrderIntent);
        } else {

            new AlertDialog.Builder(adapter.fragment.getActivity()).setTitle("确认收货").setNegativeButton("取消", null)
                    .setPositiveButton("确定", new ConfirmReceiptDialogListener(this, orderEntity)).show();
        }

    }

}
