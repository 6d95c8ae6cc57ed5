/*
 * Shows the user's retail orders in an ExListView. onCreateView builds the adapter, calls
 * startRefresh on the list, registers a receiver for "refresh_retailorder_list" and
 * "recharge_order_finish", and requests orders with refreshRequestCode, an empty string and
 * pageSize. The response handler, the receiver and the list listeners are each constructed with
 * this fragment and share its package fields, such as orders, currentPage and totalCount. The
 * receiver is registered per view and unregistered in onDestroyView.
 */
package com.ez08.farmapp.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.Activity;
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
import com.ez08.farmapp.entity.RetailOrderListEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.ExListView;
import com.ez08.support.net.NetResponseHandler2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RetailOrderFragment extends Fragment {
    
    
    /**
     * Request codes let responseHandler tell replies apart; onCreateView sends only
     * refreshRequestCode.
     */
    private final int refreshRequestCode = 1000;
    private final int pageRequestCode = 1002;
    private final int loadRequestCode = 1001;
    
    
    /**
     * Number of orders asked for per request.
     */
    private final int pageSize = 10;
    
    
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so each view creation pairs
     * with one unregister.
     */
    private BroadcastReceiver orderRefreshReceiver = new RetailOrderFragmentReceiver(this);
    
    ExListView orderList;
    RelativeLayout emptyLayout;
    int currentPage = 0;
    int totalCount;
    RetailOrderAdapter orderAdapter;
    List<RetailOrderListEntity> orders = new ArrayList<RetailOrderListEntity>();
    int pageIndex;
    DecimalFormat priceFormat = new DecimalFormat("0.##");
	NetResponseHandler2 responseHandler = new RetailOrderFragmentResponseHandler(this);
	Dialog loadingDialog;
	
	Dialog waitDialog;
	Activity hostActivity;
	/**
	 * Public no-argument constructor, which Android needs to re-create the fragment.
	 */
	public RetailOrderFragment(){
	}
	public RetailOrderFragment(Activity host){
		this.hostActivity = host;
	}
	
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Order images show the headline placeholder while loading and on failure, are cached in
     * memory and on disk, and honour EXIF orientation.
     */
    DisplayImageOptions displayOptions =new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.bg_cyc_headline_default)
	.showImageOnFail(R.drawable.bg_cyc_headline_default)
	.cacheInMemory(true).cacheOnDisk(true)
	.considerExifParams(true).build();
    
    /**
     * Returns false without a toast when detached; the toast appears only when an activity exists
     * but no network is available.
     */
    public boolean isNetworkAvailable() {
    	boolean flag=false;
    	if(getActivity()!=null){
    		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    		NetworkInfo info = cm.getActiveNetworkInfo();
    		if (info != null && info.isAvailable()) {
    			flag= true;
    		} else {
    			Toast.makeText(getActivity(), "没有可用网络", Toast.LENGTH_SHORT).show();
    		}
    	}
		return flag;
	}
    
	final void showLoading() {
		// Every call creates a new dialog; one still showing is dismissed first.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = LoadingDialogs.create(getActivity(), "");
		loadingDialog.show();
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle bundle){
    	// A fragment that Android re-created through the no-argument constructor has no host yet.
    	hostActivity = getActivity();
    	View view = View.inflate(getActivity(), R.layout.fragment_customer_order_customer_list, null);
    	emptyLayout = (RelativeLayout) view.findViewById(R.id.order_empty_layout);
    	orderList = (ExListView) view.findViewById(R.id.retail_order_list);
    	waitDialog = LoadingDialogs.create(getActivity(), "");
    	orderAdapter = new RetailOrderAdapter(this);
    	orderList.setAdapter(orderAdapter);
    	orderList.startRefresh();
    	// When offline the empty layout is shown, but the request below is still sent.
    	if(!isNetworkAvailable()){
    		emptyLayout.setVisibility(View.VISIBLE);
    	}
    	   IntentFilter intentFilter = new IntentFilter();
           intentFilter.addAction("refresh_retailorder_list");
           intentFilter.addAction("recharge_order_finish");
           this.getActivity().registerReceiver(orderRefreshReceiver, intentFilter);
    	// First request, with refreshRequestCode; the reply goes to
    	// RetailOrderFragmentResponseHandler through responseHandler.
    	NetInterface.getRetailOrderList(responseHandler, refreshRequestCode, "", pageSize);		
    	orderList.setOnRefreshListener(new RetailOrderFragmentListener(this));
    	orderList.setOnItemClickListener(new RetailOrderItemClickListener(this));
    	orderList.setOnTouchListener(new RetailOrderTouchListener(this));
    	orderAdapter.notifyDataSetChanged();
    	return view;
    }
    
	@Override
	public void onDestroyView() {
		// Mirrors the registerReceiver call in onCreateView, so the receiver is unregistered once
		// for each view created.
		getActivity().unregisterReceiver(orderRefreshReceiver);
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
}
