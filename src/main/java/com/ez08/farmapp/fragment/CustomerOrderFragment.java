/*
 * Lists the customer's orders in a pull-to-refresh ExListView. onCreateView registers a receiver
 * for "refresh_order_list", builds the adapter and sends the first page request. The response
 * handler, refresh listener and item-click listener each receive this fragment and work on its
 * fields. Separate request codes, 1000 and 1001, tag first-page and further-page requests sent
 * through the one handler.
 */
package com.ez08.farmapp.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.ExListView;
import com.ez08.support.net.NetResponseHandler2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CustomerOrderFragment extends Fragment{
    RelativeLayout noNetworkLayout;
    private final int refreshRequestCode = 1000,loadMoreRequestCode = 1001;
    Dialog loadingDialog;
    ExListView orderListView;
    CustomerOrderAdapter orderAdapter;
    List orders = new ArrayList();
    private BroadcastReceiver refreshReceiver;
    private final int pageSize = 10;
    int pageIndex = 0;
	OrderEntity order;
    /**
     * "0.##" drops trailing zeros and keeps at most two decimals: 12.0 prints "12", 12.5 prints
     * "12.5", 3.456 prints "3.46".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.##");
    NetResponseHandler2 responseHandler = new CustomerOrderResponseHandler(this);
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shows the default icon while loading and on failure, caches in memory and on disk, and
     * honours EXIF orientation.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
              .showImageOnLoading(R.drawable.defult_icon)
              .showImageOnFail(R.drawable.defult_icon)
              .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
              .build();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(),R.layout.activity_customer_order_list, null);
		// Unregistering any earlier receiver before making a new one means a repeated onCreateView
		// leaves only one registration.
		if (refreshReceiver != null)
		   getActivity().unregisterReceiver(refreshReceiver);
		refreshReceiver = new CustomerOrderReceiver(this);
		IntentFilter filter = new IntentFilter();
	    filter.addAction("refresh_order_list");		 
	    getActivity().registerReceiver(refreshReceiver, filter);
		loadingDialog = LoadingDialogs.create(getActivity(),"");
		noNetworkLayout = (RelativeLayout)view.findViewById(R.id.layoutEmpty);
		orderListView = (ExListView)view.findViewById(R.id.orderListView);
		orderAdapter = new CustomerOrderAdapter(this);
		orderListView.setAdapter(orderAdapter);
		// The request is sent even when offline; the network check after it only toasts and shows
		// the empty layout.
		orderListView.startRefresh();
		// First page: request code 1000, an empty string as the third argument, and pageSize 10.
		NetInterface.getCustomerOrderList(responseHandler, refreshRequestCode,"",pageSize);
		if(!checkNetwork()){
			noNetworkLayout.setVisibility(View.VISIBLE);
		}
		orderListView.setOnRefreshListener(new CustomerOrderRefreshListener(this));
		orderListView.setOnItemClickListener(new CustomerOrderItemClickListener(this));
		orderAdapter.notifyDataSetChanged();
		return view;
	}
	
	public boolean checkNetwork(){
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
	    if (info != null && info.isAvailable()){
	    	return true;			            		            
	    }else{
			Toast.makeText(getActivity(), "没有可用网络", Toast.LENGTH_SHORT).show();
	    	return false;
	    }		    			         
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null)
		   getActivity().unregisterReceiver(refreshReceiver);
	}

}
