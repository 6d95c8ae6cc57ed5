/*
 * Builds the personal page: a header with avatar and name or login prompt, a message icon with a
 * badge, and rows that open the address, feedback, about and reminder screens. onCreateView
 * registers three broadcast receivers, looks up and wires the views, then calls refreshUserInfo.
 * refreshUserInfo chooses the header content by login state and, when logged in, sends config and
 * message-list requests through responseHandler. The response handler, the receivers and the click
 * listeners are each constructed with this fragment. All three receivers stay registered until
 * onDestroy.
 */
package com.ez08.farmapp.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.AboutFarmActivity;
import com.ez08.farmapp.activity.AddressManageActivity;
import com.ez08.farmapp.activity.FeedBackActivity;
import com.ez08.farmapp.activity.ImgScanActivity;
import com.ez08.farmapp.activity.MessageActivity;
import com.ez08.farmapp.activity.MessageRemindActivity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.storage.ImageCacheConfig;
import com.ez08.farmapp.storage.UserSession;
import com.ez08.farmapp.view.CircleImageView;
import com.ez08.support.net.NetResponseHandler2;

public class PersonFragment extends Fragment implements View.OnClickListener{
    CircleImageView avatarImage;
    TextView nameText,hintText;
    LinearLayout feedbackLayout,aboutLayout,messageRemindLayout,loginLayout,addressLayout;
    /**
     * Shared with PersonMessageRefreshReceiver, which sends the message-list request with the same
     * code 1000, so its replies arrive the same way as the one from refreshUserInfo.
     */
    NetResponseHandler2 responseHandler = new PersonResponseHandler(this);
    private TextView countText;
    private RelativeLayout badgeLayout;
    /**
     * Registered for the "relogin" action in onCreateView and unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver = new PersonRefreshReceiver(this);
    ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Avatar options: the default person icon is shown while loading and on failure, results are
	 * cached in memory and on disk, and EXIF orientation is applied.
	 */
	DisplayImageOptions displayOptions =new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.default_person_icon)
	.showImageOnFail(R.drawable.default_person_icon)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true).build();
	private ImageView messageIcon;
    
    @Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if(getView()!=null)
	    	getView().setVisibility(menuVisible?View.VISIBLE:View.GONE);
	}

	@Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle bundle){
    	
        // Each receiver registered here is unregistered in onDestroy, so adding an action or a
        // receiver needs a matching unregisterReceiver call there.
        headBroadcast = new PersonHeadBroadcast(this);
        //各个Filter到注册的动作请不要重复
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("headchange");
        this.getActivity().registerReceiver(headBroadcast, intentFilter);
        
        refreshReceiver = new PersonMessageRefreshReceiver(this);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("person_refresh");
        this.getActivity().registerReceiver(refreshReceiver, intentFilter2);
        
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("relogin");
        this.getActivity().registerReceiver(loginReceiver, intentFilter3);
        
    	View view = View.inflate(getActivity(), R.layout.fragment_person, null);    
		feedbackLayout= (LinearLayout) view.findViewById(R.id.feedback_layout);
		aboutLayout = (LinearLayout) view.findViewById(R.id.service_layout);
		messageRemindLayout = (LinearLayout) view.findViewById(R.id.person_message_remind_layout);
		loginLayout = (LinearLayout) view.findViewById(R.id.login_layout);
		addressLayout = (LinearLayout) view.findViewById(R.id.my_address_layout);
		badgeLayout = (RelativeLayout) view.findViewById(R.id.iv_badge);
		messageIcon = (ImageView) view.findViewById(R.id.iv_message);
		messageIcon.setOnClickListener(this);
		
		addressLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		messageRemindLayout.setOnClickListener(this);
		// This listener is only temporary: refreshUserInfo at the end of onCreateView replaces it
		// with a login or user-info listener, and onClick has no case for login_layout.
		loginLayout.setOnClickListener(this);
		nameText = (TextView) view.findViewById(R.id.name);
		hintText = (TextView) view.findViewById(R.id.login_hint);
		countText = (TextView) view.findViewById(R.id.tv_count);
		// For logged-out users, refreshUserInfo overwrites this with the login hint.
		hintText.setText(UserSession.getUserDescription());
		avatarImage = (CircleImageView) view.findViewById(R.id.image);
		avatarImage.setOnClickListener(this);
		UserSession.getHeadImageId();
		// Must run after the lookups above, since it writes to nameText, hintText, loginLayout and
		// avatarImage.
		refreshUserInfo();
		
    	return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the three registerReceiver calls in onCreateView; unregisterReceiver throws
		// for a receiver that is not registered, so the two lists must stay in step.
		this.getActivity().unregisterReceiver(headBroadcast);
		this.getActivity().unregisterReceiver(refreshReceiver);
		this.getActivity().unregisterReceiver(loginReceiver);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked. Any returned Intent replaces the displayed name with
		// its "realname" extra, so a reply without that extra clears the name.
		if (data != null) {
			String result = data.getStringExtra("realname");
			Log.e("a", "grrrr=r==rr==r" + result);
			nameText.setText(result);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.my_address_layout:
			this.startActivity(new Intent(getActivity(),AddressManageActivity.class));
			break;
		case R.id.feedback_layout:
			 intent = new Intent(getActivity(), FeedBackActivity.class);
			 intent.putExtra("feedback", 0);
			startActivity(intent);
			break;
		case R.id.service_layout:
			startActivity(new Intent(getActivity(),AboutFarmActivity.class));
			break;
		case R.id.person_message_remind_layout:
			startActivity(new Intent(getActivity(),MessageRemindActivity.class));
			break;
		case R.id.iv_message:
			startActivity(new Intent(getActivity(), MessageActivity.class));
			break;
		case R.id.image:
			intent = new Intent(getActivity(), ImgScanActivity.class);
			// The viewer gets a one-element array holding the current head image id, plus the
			// "edite" extra set to a fixed action string.
			intent.putExtra("imageId", new String[]{UserSession.getHeadImageId()});
			intent.putExtra("edite", "show.choose.icon.dialog");
			startActivity(intent);
		default:
			break;
		}
	}
	
	/**
	 * Logged out, it shows the login prompt and makes loginLayout open login; logged in, it makes
	 * loginLayout open user info and requests config (code 1001) and the message list (code 1000).
	 * The avatar is loaded from ImageCacheConfig.cachePath + id + "_tiny", so id "abc" gives
	 * cachePath + "abc_tiny"; with an empty id the default head drawable is set instead.
	 */
	final void refreshUserInfo(){
		if(!UserSession.isLogin()){
			nameText.setText("登录/注册");
			nameText.setTextColor(getResources().getColor(R.color.retail_white));
			hintText.setText("登录后可以享受更多的服务");
		    loginLayout.setOnClickListener(new PersonLoginClickListener(this));
		}else{
			loginLayout.setOnClickListener(new PersonUserInfoClickListener(this));
			NetInterface.getConfig(responseHandler, 1001);
			NetInterface.getUserMessageList(responseHandler, 1000, null,10);
		}
		if(!TextUtils.isEmpty(UserSession.getHeadImageId())){
			Log.e("img", UserSession.getHeadImageId());
			ImageLoader.getInstance().displayImage(ImageCacheConfig.cachePath+UserSession.getHeadImageId()+"_tiny", avatarImage, displayOptions);
		}else{
			avatarImage.setImageDrawable(getResources().getDrawable(R.drawable.person_default_head));
		}
	}
	
	final void updateBadge(int count){
		// The badge is visible only for positive counts, but the number is written in every case,
		// so zero still lands in countText while the badge is hidden.
		if(count>0){
			badgeLayout.setVisibility(View.VISIBLE);
		}else{
			badgeLayout.setVisibility(View.GONE);
		}
		countText.setText(String.valueOf(count));
	}
	
	/**
	 * Created and registered in onCreateView, unregistered in onDestroy.
	 */
	private PersonHeadBroadcast headBroadcast;
	private PersonMessageRefreshReceiver refreshReceiver;
}
