/*
 * Shows a farm's profile from the LocalFarmEntity passed in the hosting activity's intent.
 * onCreateView fills in the slogan, address, logo, picture count and promise list, then sends a
 * getMyFarm request and shows a loading dialog. initWebView loads the farm's website into the
 * WebView, or shows a fallback layout when the farm has none. Clicks on the address, picture and
 * call rows first pass the network check, then open a map, the photo screen or a dial
 * confirmation.
 */
package com.ez08.farmapp.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.AddressMapActivity;
import com.ez08.farmapp.activity.FarmPhotoActivity;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.view.CircleImageView;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.support.net.NetResponseHandler2;

import java.util.ArrayList;
import java.util.List;

public class FarmContextFragment extends Fragment implements View.OnClickListener{
    List items = new ArrayList();
	Dialog loadingDialog;
	LocalFarmEntity farm;
	private String website;
	/**
	 * servicePhone and farmId come from the "servicetel" and "farmid" intent extras, not from
	 * farm.
	 */
	String farmId,servicePhone;
	private WebView webView;
	private LinearLayout noWebsiteLayout;
	private RelativeLayout addressLayout;
	private TextView pictureCountText;
	private final int requestCode = 1000;
	
    private NetResponseHandler2 responseHandler  = new FarmListResponseHandler(this);
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defult_icon)
                .showImageOnFail(R.drawable.defult_icon)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Intent intent = getActivity().getIntent();
		// farm must be present in the intent, and its pictures, description, promise and logo
		// strings must be non-null, because equals or split is called on each.
		farm =(LocalFarmEntity)intent.getSerializableExtra("farm");
		servicePhone =(String)intent.getStringExtra("servicetel");
		farmId =(String)intent.getStringExtra("farmid");
		View view = View.inflate(getActivity(),R.layout.activity_farm_context, null);
		webView = (WebView)view.findViewById(R.id.wvLoadWebInf);
		noWebsiteLayout = (LinearLayout)view.findViewById(R.id.layoutErro);
		addressLayout = (RelativeLayout)view.findViewById(R.id.layoutFarmAddress);
		addressLayout.setOnClickListener(this);
		RelativeLayout picturesLayout = (RelativeLayout)view.findViewById(R.id.layoutPictures);
		pictureCountText = (TextView)view.findViewById(R.id.txtPictureCount);
		if(farm.getPictures().equals("")){
			pictureCountText.setText("(0)");
		}else{
		    // The loop rewrites the label on every pass, so it ends as the number of pieces:
		    // "a,b,c" gives "(3)"; split drops trailing empty pieces, so "a,b," gives "(2)".
		    String[] count = farm.getPictures().split(",");
		    for(int m = 0;m < count.length;m++){
			    pictureCountText.setText("("+(m+1)+")" );
		    }
		}
		picturesLayout.setOnClickListener(this);
		TextView slogan = (TextView)view.findViewById(R.id.txtSlogan);
		// An empty description falls back to the farm name.
		if(farm.getDescription().equals("")){
			slogan.setText(farm.getName());
		}else{
	        slogan.setText(farm.getDescription());
		}
		LinearLayout promiseLayout = (LinearLayout)view.findViewById(R.id.layoutFarmpromise);
		promiseLayout.removeAllViews();
		String[] str = farm.getPromise().split(",");
		// Each comma-separated promise becomes its own blue item; an empty value gives one
		// placeholder item instead.
		if (farm.getPromise()!=null&&!farm.getPromise().equals("")) {
			for (int i = 0; i < str.length; i++) {
				View v = View.inflate(getActivity(),R.layout.activity_farm_promise_item, null);
				promiseLayout.addView(v);
				TextView txt=(TextView)v.findViewById(R.id.txtpromise);
	     		txt.setText(str[i]);
	     		txt.setTextColor(txt.getResources().getColor(R.color.blue));
			}
		}else{
			View v = View.inflate(getActivity(),R.layout.activity_farm_promise_item, null);
			promiseLayout.addView(v);
			TextView txt=(TextView)v.findViewById(R.id.txtpromise);
     		txt.setText("暂无承诺");
     		txt.setTextColor(txt.getResources().getColor(R.color.blue));
		}
		TextView addresTxt = (TextView)view.findViewById(R.id.txtFarmAddress);
		addresTxt.setText(farm.getAddress());
		
		com.ez08.farmapp.view.CircleImageView logo = (CircleImageView)view.findViewById(R.id.logoImage);
		if(!farm.getLogo().equals("")){
		    // The image address is the cache path, the logo id and "_large" joined together; an
		    // empty logo id shows the default icon without loading anything.
		    imageLoader.displayImage(ImageCacheConfig.cachePath+farm.getLogo()+"_large", logo,displayOptions);
		}else{
			logo.setImageResource(R.drawable.defult_icon);
		}
		LinearLayout callFarmLayout = (LinearLayout)view.findViewById(R.id.layoutCallFarm);
		callFarmLayout.setOnClickListener(this);
		// The request goes out before the dialog shows; showLoadingDialog makes a new dialog
		// instance on each call.
		NetInterface.getMyFarm(responseHandler, requestCode);
		showLoadingDialog();
		return view;
	}
	
	private void showLoadingDialog() {
		loadingDialog = LoadingDialogs.create(getActivity(),"");
		loadingDialog.show();
	}
	
	/**
	 * Not called from onCreateView; it reads farm.getWebsite() as it stands when called, and that
	 * value must be non-null.
	 */
	final void initWebView() {
		website = farm.getWebsite();
		if(!website.equals("")){
		    webView.loadUrl(website);
		    noWebsiteLayout.setVisibility(View.GONE);
		}else{
			webView.setVisibility(View.GONE);
			noWebsiteLayout.setVisibility(View.VISIBLE);
		}
        // FarmWebViewClient receives this fragment and handles the WebView's page navigation
        // events.
        webView.setWebViewClient(new FarmWebViewClient(this));
        // An exception from any setting ends the block silently, so the settings after the failing
        // one are not applied.
        try{
	        // Pages that declare no charset are decoded as gb2312.
	        webView.getSettings().setDefaultTextEncodingName("gb2312");
	        webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setAppCacheEnabled(true);
			webView.getSettings()
					.setLayoutAlgorithm(
							android.webkit.WebSettings.LayoutAlgorithm.NORMAL);
			// LOAD_NO_CACHE tells the WebView not to use its HTTP cache and to load from the
			// network.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setAppCacheEnabled(true);
			webView.getSettings().setSaveFormData(false);
			webView.getSettings().setLoadsImagesAutomatically(true);
        }catch(Exception e){          
        }
	}

	//检查网络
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
	public void onClick(View v) {
		if(checkNetwork()){
			switch (v.getId()) {
			case R.id.layoutFarmAddress://农场位置
				Intent intent = new Intent(getActivity(),AddressMapActivity.class);
				// Extras are matched by key, including the "tital" spelling, so renaming a key
				// here needs the same change where AddressMapActivity reads it.
				intent.putExtra("address", farm.getAddress());
				intent.putExtra("tital", farm.getName());
				intent.putExtra("latitude", farm.getLatitude());
				intent.putExtra("longitude", farm.getLongtitude());
				startActivity(intent);
				break;
			case R.id.layoutPictures://农场图片
				Intent intent1 = new Intent(getActivity(),FarmPhotoActivity.class);
				intent1.putExtra("farmid", farmId);
				startActivity(intent1);
				break;
			case R.id.layoutCallFarm://联系农场
				 // Nothing is dialled here; the number is only shown. DialClickListener acts on
				 // the positive button, while cancel just closes the dialog.
				 new AlertDialog.Builder(getActivity())
			     .setTitle("联系农场")
			     .setMessage("是否拨打农场电话:"+servicePhone+" ?")
			     .setNegativeButton("取消", null).setPositiveButton("确定", new DialClickListener(this)).show(); 
				break;
			default:
				break;
			}
		}
	}
	

	
}
