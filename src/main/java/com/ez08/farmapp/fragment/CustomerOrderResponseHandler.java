/*
 * Turns customer order list replies into the fragment's shared orders list: code 1000 replaces the
 * list and code 1001 appends a further page. Both map each message through OrderMapper and keep
 * only displayable types. pageIndex is set to the number of messages received; the refresh
 * listener and the load-more footer use it to decide whether another page of 10 exists. The
 * adapter is then notified so the rows redraw.
 */
package com.ez08.farmapp.fragment;

import android.content.Intent;
import android.view.View;

import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.mapper.OrderMapper;
import com.ez08.support.net.EzMessage;
import com.ez08.support.net.NetResponseHandler2;
import com.ez08.support.util.EzValue;
import com.ez08.tools.IntentTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class CustomerOrderResponseHandler extends NetResponseHandler2 {
    final CustomerOrderFragment fragment;

    CustomerOrderResponseHandler(CustomerOrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The outcome depends only on whether data and its "list" value are present; successed is not
     * read.
     */
    @Override
    public void receive(int requestCode, boolean successed, Intent data) {
        switch (requestCode) {
            case 1000:

                List<EzMessage> l2 = new ArrayList<EzMessage>();
                // The list is cleared before data is checked, so a null reply leaves it empty
                // while pageIndex keeps its old value.
                fragment.orders.clear();

                OrderMapper modes = new com.ez08.farmapp.mapper.OrderMapper();


                if (data != null) {
                    int sum = data.getIntExtra("sum", -1);
                    EzValue value = IntentTools.safeGetEzValueFromIntent(data, "list");
                    if (value != null) {
                        fragment.pageIndex = 0;

                        EzMessage[] datas = value.getMessages();

                        if (datas != null) {

                            l2.addAll(Arrays.asList(datas));
                        }
                        // This counts raw messages, not kept orders. For example, 10 messages with
                        // 2 of type 0 still give 10, so paging continues while 8 rows show.
                        fragment.pageIndex = l2.size();

                        for (int i = 0; i < l2.size(); i++) {


                            OrderEntity goods = modes.fromMessage(l2.get(i));
                            if (goods.getType() == 1){// 类型1的订单只在changed为1时显示，类型0不显示
                                if (goods.getChanged() == 1)
                                    fragment.orders.add(goods);
                            }else if (goods.getType() != 0)
                                fragment.orders.add(goods);
                        }
                        // Only a non-empty result hides the no-network panel; an empty one leaves
                        // the panel as it was.
                        if (!fragment.orders.isEmpty()) {
                            fragment.noNetworkLayout.setVisibility(View.GONE);
                        }

                    } else {
                        // 无网络
                        fragment.noNetworkLayout.setVisibility(View.VISIBLE);
                    }
                }
                fragment.orderAdapter.notifyDataSetChanged();




                // 10 matches the count that the refresh listener and the receiver request, so a
                // shorter page ends paging with a "no more data" footer. A full page only resets
                // the footer text here and does not enable load-more.
                if (fragment.pageIndex >= 10) {
                    fragment.orderListView.setLoadMoreText("加载更多...");

                } else if (fragment.pageIndex < 10) {
                    fragment.orderListView.setLoadMoreEnabled(false);
                    fragment.orderListView.setLoadMoreText("没有更多数据...");
                }
                // The loading dialog may be absent or already closed, which is why both checks are
                // made.
                if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing())
                    fragment.loadingDialog.dismiss();
                fragment.orderListView.onRefreshComplete();
                break;
            case 1001:
                List<EzMessage> l3 = new ArrayList<EzMessage>();
                modes = new OrderMapper();
                if (data != null) {
                    EzValue value = IntentTools.safeGetEzValueFromIntent(data, "list");

                      // pageIndex is reset whenever data arrives, so a reply without "list" yields
                      // 0 and ends paging; a null reply keeps the previous value.
                      fragment.pageIndex = 0;
                    if (value != null) {

                        EzMessage[] datas = value.getMessages();

                        if (datas != null) {
                            l3.addAll(Arrays.asList(datas));
                        }

                        fragment.pageIndex = l3.size();

                        for (int i = 0; i < l3.size(); i++) {
                            OrderEntity goods = modes.fromMessage(l3.get(i));

                            if (goods.getType() == 1){// 类型1的订单只在changed为1时显示，类型0不显示
                                if (goods.getChanged() == 1)
                                    fragment.orders.add(goods);
                            }else if (goods.getType() != 0)
                                fragment.orders.add(goods);
                        }
                    }
                }

                if (fragment.pageIndex < 10) {
                    fragment.orderListView.setLoadMoreEnabled(false);
                    fragment.orderListView.setLoadMoreText("没有更多数据...");
                } else {
                    // Unlike code 1000, a full page here turns load-more back on for the next
                    // onHide.
                    fragment.orderListView.setLoadMoreEnabled(true);
                }

                fragment.orderAdapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }
}
