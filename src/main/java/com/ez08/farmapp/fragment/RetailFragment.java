/*
 * Runs the retail shop screen: a category list, a pinned-header expandable list of commodities
 * grouped by category, and a cart popup with totals and checkout. onResume requests the commodity
 * list and the cart list (codes 1000 and 1003) through responseHandler. groupCommodities,
 * refreshAdapters, updateTotals and updateCartBadge then update the shared lists and views that
 * setupAdapters connected to the adapters. updateTotals compares totalPrice with startPrice to
 * enable or disable checkout. The popup and mask views are static, so the static onKeyBack can
 * close the popup without a fragment instance.
 */
package com.ez08.farmapp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.RetailCustomerDeliveryActivity;
import com.ez08.farmapp.area.CartItemAdapter;
import com.ez08.farmapp.area.CommodityExpandableAdapter;
import com.ez08.farmapp.entity.RetailCommodityEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.farmapp.view.BadgeView;
import com.ez08.farmapp.view.HeaderProvider;
import com.ez08.farmapp.view.PinnedHeaderExpandableListView;
import com.ez08.support.net.NetResponseHandler2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RetailFragment extends Fragment implements View.OnClickListener,HeaderProvider{
    //购物车的小红点
    private BadgeView badgeView;
    //拨打电话的按钮
    private Button checkoutButton;
    //代表购物车条目。
    private CartItemAdapter sideAdapter;
    //代表分类。
    private CategoryAdapter categoryAdapter;
    //组名
    private TextView groupTitleText;
    /**
     * Compared with the incoming groupPosition in updateHeader; at -1 every position counts as a
     * change.
     */
    private int lastGroupIndex = -1;
    /**
     * Any value other than -1 makes the next updateHeader skip the category highlight pass once,
     * after which it is reset to -1.
     */
    int pendingGroupIndex = -1;
    private int currentGroup = 0;
    
    //所有的商品数据
    List commodities;
    //Commodity按照分类分组
    //List中的元素是一个List,代表这个分组。
    List<List> groups;
    //组名
    private List groupNames;
    private RelativeLayout emptyLayout;
    ListView categoryList;
    private ListView sideList;
    PinnedHeaderExpandableListView expandableList;
    
    static LinearLayout maskLayout;
    static RelativeLayout popupLayout;
    LinearLayout listLayout,footerLayout;
    private LinearLayout clearLayout;
    private RelativeLayout contentLayout;
    List cartItems;
    private RelativeLayout badgeLayout;
    private ImageView cartIcon;
    private TextView checkoutText;
    TextView totalText;
    private View headerView;
    /**
     * Matched in onActivityResult to handle the login screen's result.
     */
    private final int loginRequestCode = 101;
    
    /**
     * Request codes let responseHandler tell replies apart: 1000 for commodities, 1003 for the
     * cart and 1005 for the checkout identity check.
     */
    private final int goodsRequestCode = 1000;
    private final int cartRequestCode = 1003;
    private final int orderRequestCode = 1001;
    
    private final int payRequestCode = 1004;
    private final int checkoutRequestCode = 1005;
    
    private boolean popupShowing = false;
    CommodityExpandableAdapter groupAdapter;
    /**
     * Minimum order total, copied from FarmApp.retailStartPrice in onCreateView.
     */
    double startPrice = 0;
    /**
     * Float total, compared with the double startPrice in updateTotals.
     */
    float totalPrice = (float) 0;
	private TextView cartCountText;
	int cartCount = 0;
	/**
	 * The pattern "0.##" keeps at most two decimals and drops trailing zeros, so 12.0 formats as
	 * "12" and 3.456 as "3.46".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.##");
	NetResponseHandler2 responseHandler = new RetailFragmentResponseHandler(this);
	
	/**
	 * 给右上角的购物车上面，设置上面的数量。
	 * @param count
	 */
	void updateCartBadge(int count) {
		// At zero or below only the badge is hidden; the count text keeps its old value.
		if (count <= 0) {
			badgeLayout.setVisibility(View.GONE);
		} else {
			badgeLayout.setVisibility(View.VISIBLE);
			cartCountText.setText(count + "");
		}
	}
    
    /**
     * Sorts with RetailCommodityComparator, then cuts the list wherever two neighbours have
     * different group ids, so items with one id share a group only if the comparator puts them
     * side by side. Example with ids A, A, B: i=0 matches its neighbour and adds a0; i=1 differs,
     * so it adds a1 and closes [a0, a1], and because i is size-2 it also closes [b]; i=2 adds
     * nothing. An empty list gives no groups and a one-item list gives one group.
     */
    void groupCommodities(List commodities) {
    	// Sorts the caller's list in place.
    	Collections.sort(commodities, new RetailCommodityComparator(this));
    	//将数据分组
		List list = new ArrayList();
		// groups and groupNames are cleared and refilled rather than replaced, because
		// setupAdapters handed these list objects to the adapters.
		groups.clear();
		for (int i = 0; i < commodities.size(); i++) {
			if (i < commodities.size() - 1) {
				if (!((RetailCommodityEntity) commodities.get(i)).getGroupid()
						.equals(((RetailCommodityEntity) commodities.get(i + 1)).getGroupid())) {
					list.add((RetailCommodityEntity) commodities.get(i));
					groups.add(list);
					list = new ArrayList();
					//如果是最后两个
					if (i == commodities.size() - 2) {
						list.add((RetailCommodityEntity) commodities.get(i + 1));
						groups.add(list);
					}
				} else {
					list.add((RetailCommodityEntity) commodities.get(i));
					//如果是最后两个
					if (i == commodities.size() - 2) {
						list.add((RetailCommodityEntity) commodities.get(i + 1));
						groups.add(list);
					}
				}
			} else {
				// Only reached for i = size-1. With two or more items the last one was already
				// added at i = size-2, so only a single-item list is handled here.
				if (commodities.size() == 1){
					list.add((RetailCommodityEntity) commodities.get(i));
					groups.add(list);
				}
			}
		}
		//"其它"分类下放到了最后
		for (int i = 0; i < groups.size(); i++) {
			// A group whose first item is named "其它" is removed and appended at the end; the first
			// item's name stands for the whole group.
			if(((RetailCommodityEntity) ((List) groups.get(i)).get(0)).getGroupname().equals("其它")){
				List list1 = (List) groups.get(i);
				groups.remove(i);
				groups.add(list1);
			}
		}
		
		// Names are collected in final group order, so index i of groupNames matches group i of
		// groups and row i of the category list.
		groupNames.clear();
		for (int i = 0; i < groups.size(); i++) {
			groupNames.add(((RetailCommodityEntity) ((List) groups.get(i)).get(0)).getGroupname());
		}
    }
    
    
    /**
     * Consumes Back only while the cart popup is visible: it hides the popup, makes the mask
     * transparent and returns true. Otherwise it returns false so normal Back handling goes on. It
     * reads the static views set by the most recent onCreateView.
     */
    public static boolean onKeyBack(int keyCode, KeyEvent event) {
    	boolean flag=false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& popupLayout.getVisibility() == View.VISIBLE) {
			flag=true;
			popupLayout.setVisibility(View.GONE);
			maskLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		return flag;
	}
	
	
    /**
     * Installs this fragment as the pinned-header provider and expands groups 0 to groupCount-1.
     */
    private void expandGroups(int groupCount) {
		expandableList.setPinnedHeaderAdapter(this);
		expandableList.setGroupIndicator(null);
        
    	for (int i = 0; i < groupCount; i++) {
    		expandableList.expandGroup(i);
        }
    }
    /**
     * Category, group and child taps and popup touches go to listener objects that hold this
     * fragment; the cart icon, checkout text and clear row come back to onClick.
     */
    private void bindListeners() {
		categoryList.setOnItemClickListener(new RetailCategoryItemClickListener(this));
		expandableList.setGroupClickListenerWithToggle(new RetailGroupClickListener(this),false);
    	expandableList.setOnChildClickListener(new RetailChildClickListener(this));
		popupLayout.setOnTouchListener(new RetailTouchListener(this));
		cartIcon.setOnClickListener(this);
		checkoutText.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
	}
    
    /**
     * Without a network only the toast from isNetworkAvailable appears and no request is sent.
     */
    private void requestData() {
		if (isNetworkAvailable()) {
			NetInterface.getRetailCommodityList(responseHandler, goodsRequestCode, FarmApp.currentFarmId);
			NetInterface.getRetailCartList(responseHandler, cartRequestCode, FarmApp.currentFarmId);
		}
	}
	/**
	 * Must run after onCreateView creates the lists: the category adapter gets groupNames, the
	 * commodity adapter gets groups and commodities, and the cart adapter gets commodities.
	 */
	private void setupAdapters() {
		categoryAdapter = new CategoryAdapter(this,getActivity(), groupNames);
		categoryList.setAdapter(categoryAdapter);
		groupAdapter = new CommodityExpandableAdapter(responseHandler,groups, commodities,getActivity(),cartIcon,RetailFragment.popupLayout);
		expandableList.setAdapter(groupAdapter);
		sideAdapter = new CartItemAdapter(getActivity(),commodities,responseHandler);
		sideList.setAdapter(sideAdapter);
	}
	
	/**
	 * After a data change, re-expands only the groups that have children.
	 */
	final void refreshAdapters(){
		categoryAdapter.notifyDataSetChanged();
		groupAdapter.notifyDataSetChanged();
		for(int i=0;i<groupAdapter.getGroupCount();i++){
			if(groupAdapter.getChildrenCount(i)>0){
				expandableList.expandGroup(i);
			}
		}
	}
	
	/**
	 * Expands groups up to cartItems.size(), refreshes the cart list, then sets the checkout text.
	 * Below the minimum it shows the shortfall; for example, startPrice 30 and totalPrice 12.3f
	 * give 17.7. BigDecimals built from the decimal strings are used because subtracting the
	 * widened float directly would put float rounding digits into the text.
	 */
	final void updateTotals() {
		expandGroups(cartItems.size());
		sideAdapter.notifyDataSetChanged();
		Log.i("RetailFragment", "totalprice = "+totalPrice+", retailstartprice = "+startPrice);
		if(checkoutText==null){
			Log.e("RetailFragment", "retail_tv_ok == null");
		}
		if(getActivity()==null){
			Log.e("RetailFragment", "getActivity() == null");
		}else {
			if(getActivity().getResources()==null)
				Log.e("RetailFragment", "getActivity().getResources()== null");
			if (totalPrice < startPrice) {
				BigDecimal b1 = new BigDecimal(Double.toString(startPrice));
				BigDecimal b2 = new BigDecimal(Float.toString(totalPrice));
				
				double tempPrice = b1.subtract(b2).doubleValue();
				checkoutText.setText("差 ¥ " + tempPrice + "起送");
				// Turning off clicks here is what blocks checkout below the minimum; the other
				// branch turns them back on.
				checkoutText.setClickable(false);
				checkoutText.setBackgroundColor(getActivity().getResources().getColor(R.color.color_gray_c6));
			} else {
				checkoutText.setBackgroundColor(getActivity().getResources().getColor(R.color.retail_green));
				checkoutText.setText("选好了");
				checkoutText.setClickable(true);
			}
			updateEmptyState();
		}
	}
	
	
	/**
	 * Chooses between the cart content and the empty message by the cart adapter's row count.
	 */
	private void updateEmptyState(){
		if(sideAdapter.getCount()==0){
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public View createHeaderView() {
		if (headerView == null) {
			headerView = getActivity().getLayoutInflater().inflate(R.layout.listitem_retail_group, null);
			headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return headerView;
	}

	@Override
	public void updateHeader(View headerView, int groupPosition) {
		if (groupPosition != lastGroupIndex) {
			if (groupTitleText == null) {
				groupTitleText = (TextView) headerView.findViewById(R.id.retail_commodity_group_title_text);
			}
			// Reading get(0) relies on every group being non-empty, which groupCommodities ensures
			// because each list gets an item before it is added.
			List group = (List) groupAdapter.getGroup(groupPosition);
			if (((RetailCommodityEntity) group.get(0)).getGroupname() != null) {
				groupTitleText.setText(((RetailCommodityEntity)group.get(0)).getGroupname().trim());
			}
			if (pendingGroupIndex != -1) {
				pendingGroupIndex = -1;
			} else {
				View indicatorView;
				for (int i = 0; i < categoryList.getChildCount(); i++) {
					indicatorView = categoryList.getChildAt(i).findViewById(R.id.selected_view);
					TextView nameView = (TextView) categoryList.getChildAt(i).findViewById(R.id.cat_name);
					if (i + categoryList.getFirstVisiblePosition() == groupPosition) {
						categoryList.getChildAt(i).setBackgroundColor(Color.rgb(255, 255, 255));
						nameView.setTextColor(Color.rgb(111, 111, 111));
						indicatorView.setVisibility(View.VISIBLE);
					} else {
						categoryList.getChildAt(i).setBackgroundColor(Color.rgb(242, 239, 234));
						nameView.setTextColor(Color.rgb(152, 152, 152));
						indicatorView.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}
		
    @Override
	public void onActivityResult(int requestCodes, int resultCode, Intent intent) {
		super.onActivityResult(requestCodes, resultCode, intent);
		if(requestCodes == loginRequestCode && intent != null){
			int reust = intent.getIntExtra("login_result", 0);
			if(reust == 1){
				startActivity(new Intent(getActivity(), RetailCustomerDeliveryActivity.class));
			}else{
				Toast.makeText(getActivity(), "登陆失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

    @Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retail_ok_textview:
			// Checkout needs at least one cart item; the identity check goes out with
			// checkoutRequestCode, and its reply arrives through responseHandler.
			if (cartCount > 0) {
				NetInterface.judgeRetailUserIdentity(responseHandler, checkoutRequestCode);
    		} else {
    			Toast.makeText(getActivity(), "购物车为空，请选购商品", Toast.LENGTH_SHORT).show();
    		}
			break;
		case R.id.retail_shoppingcart_icon:
    		if(isNetworkAvailable()){
    			// Toggles the popup. When it is visible, the popup is hidden, the mask colour is
    			// restored and the break skips updateEmptyState; otherwise the popup is shown and
    			// the mask tinted.
    			if (popupLayout.getVisibility() == View.VISIBLE) {
        			popupLayout.setVisibility(View.GONE);
        			maskLayout.setBackgroundColor(getResources().getColor(R.color.color_light_white2));
        			break;
        		} else {
        			popupShowing = true;
        		}
        		if (popupShowing) {
        			popupShowing = false;
        			popupLayout.setVisibility(View.VISIBLE);
        			maskLayout.setBackgroundColor(getResources().getColor(R.color.color_cart_translation));
        		}
        		updateEmptyState();
    		}
			break;
			case R.id.retail_call_button:
				// Confirming hands off to RetailCallDialogListener; cancelling just closes the
				// dialog.
				new AlertDialog.Builder(getActivity())
					.setTitle("拨打号码")
					.setMessage("是否拨打" + FarmApp.farmPhone + " ?")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", new RetailCallDialogListener(this))
					.show();
				break;
			case R.id.retail_clear_layout:
				// Confirming runs RetailClearCartDialogListener; cancelling leaves the cart
				// untouched.
				new AlertDialog.Builder(getActivity())
				.setMessage("是否确定清空购物车?")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new RetailClearCartDialogListener(this))
				.show();
				break;
		}
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle bundle){
    	View view = View.inflate(getActivity(), R.layout.farm_activity_customer_order, null);
    	// Read once per view creation, so later changes to FarmApp.retailStartPrice take effect only when
    	// the view is rebuilt.
    	startPrice = FarmApp.retailStartPrice;
    	Log.i("RetailFragment", "retailstartprice = "+startPrice);
    	
    	//左侧的列表
    	categoryList = (ListView) view.findViewById(R.id.category_list);
    	
    	cartIcon = (ImageView) view.findViewById(R.id.retail_shoppingcart_icon);

        expandableList = (PinnedHeaderExpandableListView) (view
				.findViewById(R.id.retail_expandable_list));
        
        // Stored in static fields so onKeyBack can reach them; each new view replaces the previous
        // references.
        popupLayout = (RelativeLayout) (view
				.findViewById(R.id.retail_popup_layout));
        
        contentLayout = (RelativeLayout) view.findViewById(R.id.retail_content_layout);
        badgeLayout = (RelativeLayout) view.findViewById(R.id.retail_shoppingcart_layout);
        
        clearLayout = (LinearLayout) view.findViewById(R.id.retail_clear_layout);
        footerLayout = (LinearLayout) (view.findViewById(R.id.retail_listitem_footer_layout));
        maskLayout = (LinearLayout) (view.findViewById(R.id.retail_mask_layout));
        listLayout = (LinearLayout) view.findViewById(R.id.retail_ordered_list_layout);
        
        //购物车侧的列表
        sideList = (ListView)view.findViewById(R.id.retail_ordered_list);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.retail_empty_message_layout);
        
    	checkoutText = (TextView)(view.findViewById(R.id.retail_ok_textview));
    	totalText = (TextView)view.findViewById(R.id.retail_total_textview);
    	checkoutButton = (Button) view.findViewById(R.id.retail_call_button);
		checkoutButton.setOnClickListener(this);
    	totalText.setText("总计：¥ 0");

        // Created on every view creation, before setupAdapters passes them to the adapters.
        groups = new ArrayList();
        cartItems = new ArrayList();
        commodities = new ArrayList();
        groupNames = new ArrayList();
        
    	badgeView = new BadgeView(getActivity(), cartIcon);
    	cartCountText = (TextView) view.findViewById(R.id.retail_order_number_textview);
    	sideList.setFooterDividersEnabled(true);
    	setupAdapters();
    	// cartCount is a field, so a rebuilt view starts with the last known count.
    	updateCartBadge(cartCount);
    	bindListeners();
    	return view;
    }
    
    public boolean isNetworkAvailable() {
		// Shows a no-network toast whenever it returns false, so callers need not warn again.
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			return true;
		} else {
			Toast.makeText(getActivity(), "没有可用网络", Toast.LENGTH_SHORT).show();
			return false;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads the commodities and the cart every time the fragment resumes.
		requestData();
	}

}
