/*
 * Shows the customer list screen. With a user session it shows a two-tab ViewPager and sends a
 * retail identity request; without one it shows only a login prompt. onCreateView inflates the
 * layout, registers a broadcast receiver for three actions and shows the progress dialog. It then
 * wires the tabs through initViews before calling refreshContent, which picks between the two
 * states. Every click first passes the network check, and the receiver registered here is
 * unregistered in onDestroy.
 */
package com.ez08.farmapp.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.LoginOrRegistActivity;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.storage.UserSession;
import com.ez08.support.net.NetResponseHandler2;

import java.util.ArrayList;
import java.util.List;

public class CustomerListFragment extends Fragment implements View.OnClickListener{
	Dialog progressDialog,waitDialog;
	LinearLayout contentLayout;
	private RelativeLayout loginPromptLayout,emptyLayout;
	/**
	 * firstLoad starts true and is set false by the first onCreateView; loggedIn records the
	 * session state found by the last refreshContent.
	 */
	boolean loggedIn,firstLoad = true;
	int selectedColor,normalColor;
	ViewPager viewPager;
	/**
	 * Tag sent with the identity request and handed back with its response to responseHandler.
	 */
	private final int requestCode = 1000;
	TextView tabFirst,tabSecond;
	View indicatorFirst,indicatorSecond;
	CustomerListPagerAdapter pagerAdapter;
	List items = new ArrayList();
	
	private BroadcastReceiver refreshReceiver = new CustomerListReceiver(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		progressDialog = LoadingDialogs.create(getActivity(),"");
		
		View view = View.inflate(getActivity(), R.layout.activity_customer_list, null);
		contentLayout = (LinearLayout)view.findViewById(R.id.layoutLogin);
		emptyLayout = (RelativeLayout)view.findViewById(R.id.layoutEmpty);
		loginPromptLayout = (RelativeLayout)view.findViewById(R.id.layoutLoginPropmt);
		TextView loginText = (TextView) view.findViewById(R.id.btnLogin);
		loginText.setOnClickListener(this);
		
		// Registered on the activity's context for "relogin", "refresh_list" and "loadOk", so it
		// stays registered until onDestroy, beyond the life of this view.
		IntentFilter filter = new IntentFilter();
		filter.addAction("relogin");
		filter.addAction("refresh_list");		
		filter.addAction("loadOk");
		getActivity().registerReceiver(refreshReceiver, filter);
		
		firstLoad = false;
		// The dialog is shown before refreshContent, whose logged-out branch dismisses it at once.
		progressDialog.show();
		// initViews must run before refreshContent, which uses viewPager, the tabs and the
		// indicators and would throw NullPointerException if they were still unset.
		initViews(view);	
		refreshContent();
		viewPager.setOnPageChangeListener(new CustomerListPageChangeListener(this));	
		return view;
	}
	
	private void initViews(View view) {
		normalColor = getResources().getColor(R.color.main_header_title);
		selectedColor = getResources().getColor(R.color.blue);
		viewPager = (ViewPager)view.findViewById(R.id.viewPager);
		tabFirst = (TextView)view.findViewById(R.id.txtTabFirst);
		tabSecond = (TextView)view.findViewById(R.id.txtTabSecond);
		indicatorFirst = view.findViewById(R.id.indicatorFirst);
		indicatorSecond = view.findViewById(R.id.indicatorSecond);
		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		
		// Starts with the first tab selected; indicatorSecond keeps its layout visibility until a
		// tab click or refreshContent sets it.
		tabFirst.setTextColor(selectedColor);
		indicatorFirst.setBackgroundColor(selectedColor);
		indicatorFirst.setVisibility(View.VISIBLE);
		tabSecond.setTextColor(normalColor);
		
	}

	//刷新列表
	final void refreshContent() {
		// Logged out: content, empty view and pager are hidden, only the login prompt shows, and
		// no request is sent.
		if(!UserSession.isLoggedIn()){
		   loggedIn = false;
		   progressDialog.dismiss();
           contentLayout.setVisibility(View.GONE);
           emptyLayout.setVisibility(View.GONE);
           viewPager.setVisibility(View.GONE);
           loginPromptLayout.setVisibility(View.VISIBLE);
		}else{
            // Logged in: the tabs are reset to show the first one as selected, and the identity
            // request is sent; the pager's current page is not changed here.
            loggedIn = true;
            loginPromptLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            
            tabFirst.setTextColor(selectedColor);
            tabSecond.setTextColor(normalColor);
            indicatorFirst.setVisibility(View.VISIBLE);
            indicatorFirst.setBackgroundColor(selectedColor);
            indicatorSecond.setVisibility(View.GONE);
            NetInterface.judgeRetailUserIdentityV1(responseHandler,requestCode);
        }
	}
	
	/**
	 * getActiveNetworkInfo returns null when no network is active, so that case and an unavailable
	 * network both toast and return false.
	 */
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
	
	NetResponseHandler2 responseHandler = new CustomerListFragmentResponseHandler(this);
	@Override
	public void onClick(View v) {
       // With no network the click is dropped, tab switches and the login button included.
       if(checkNetwork()){
    	   switch (v.getId()) {
		   case R.id.btnLogin://登录或注册
			   Intent intent = new Intent(getActivity(), LoginOrRegistActivity.class);
			   intent.putExtra("index","index");
			   startActivity(intent);
			   break;
		   case R.id.txtTabFirst:
			   tabFirst.setTextColor(selectedColor);
               indicatorFirst.setVisibility(View.VISIBLE);
               indicatorFirst.setBackgroundColor(selectedColor);
               tabSecond.setTextColor(normalColor);
               indicatorSecond.setVisibility(View.GONE);
               indicatorSecond.setBackgroundColor(normalColor);
			   // Colours and indicators are set before setCurrentItem moves the pager to page 0.
			   viewPager.setCurrentItem(0);
			   break;
		   case R.id.txtTabSecond:
			   tabSecond.setTextColor(selectedColor);
               indicatorSecond.setVisibility(View.VISIBLE);
               indicatorSecond.setBackgroundColor(selectedColor);
               tabFirst.setTextColor(normalColor);
               indicatorFirst.setVisibility(View.GONE);
               indicatorFirst.setBackgroundColor(normalColor);
			   viewPager.setCurrentItem(1);
			   break;
		   default:
			   break;
		   }
       }
	}

	@Override
	public void onDestroy() {		
		super.onDestroy();
		if (refreshReceiver != null)
			getActivity().unregisterReceiver(refreshReceiver);
	}
	
	/**
	 * FragmentPagerAdapter calls setMenuVisibility to mark the current page; here the root view is
	 * also hidden whenever this fragment is not that page, and getView is null before onCreateView
	 * has run.
	 */
	public void setMenuVisibility(boolean menuVisible) {
	    super.setMenuVisibility(menuVisible);
	    if (this.getView() != null)
	        this.getView().setVisibility(menuVisible? View.VISIBLE: View.GONE);
	}

}
