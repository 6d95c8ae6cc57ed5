/*
 * Positive-button handler of the confirm-receipt dialog that RetailOrderActionClickListener
 * builds; a tap sends a receipt confirmation for the bound order's id, routed to the retail
 * fragment's response handler under request code 1001.
 */
package com.ez08.farmapp.fragment;

import android.content.DialogInterface;

import com.ez08.farmapp.entity.RetailOrderListEntity;
import com.ez08.farmapp.net.NetInterface;

class ConfirmReceiptDialogListener implements DialogInterface.OnClickListener {
    final RetailOrderActionClickListener actionListener;
    private final RetailOrderListEntity orderEntity;

    ConfirmReceiptDialogListener(RetailOrderActionClickListener actionListener, RetailOrderListEntity orderEntity) {
        this.actionListener = actionListener;
        this.orderEntity = orderEntity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NetInterface.confirmRetailReceipt(actionListener.adapter.fragment.responseHandler, 1001, orderEntity.getId());
    }
}
