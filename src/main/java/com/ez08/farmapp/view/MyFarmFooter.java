/*
 * Footer view for the farm screen that shows one swipeable page per customer delivery entry, with
 * a dot indicator, and opens other screens from four action rows. setFarm must run first: it
 * stores the farm in FarmApp's static fields, looks up the progress bar, pager and indicator,
 * wires the rows, and asks NetInterface for the delivery list through the shared response handler.
 * bindCustomers, also reached through setCustomerInfos, rebuilds every page from a list of
 * CustomerInfo, choosing texts and a button action by each entry's type code, and sends a further
 * set-meal request through the same handler. Times arrive as long values whose decimal digits are
 * read as yyyyMMdd plus hour fields, and are turned into Calendar dates, weekdays and hours
 * remaining. The latest delivery time among entries of types 3, 7, 8, 9 and 11 is kept for the
 * calendar screen opened by the farm_change row.
 */
package com.ez08.farmapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ez08.farmapp.FarmApp;
import com.ez08.farmapp.R;
import com.ez08.farmapp.activity.CalendarActivity;
import com.ez08.farmapp.activity.FarmingRecordActivity;
import com.ez08.farmapp.activity.MyFarmDetailActivity;
import com.ez08.farmapp.activity.MySetMealActivity;
import com.ez08.farmapp.dialog.LoadingDialogs;
import com.ez08.farmapp.entity.CustomerInfo;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.farmapp.net.NetInterface;
import com.ez08.support.net.NetResponseHandler2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Has only the attribute-set constructor, so it is created by layout inflation; its child views
 * are looked up only in setFarm, so showLoading and bindCustomers find null fields until setFarm
 * has run.
 */
public class MyFarmFooter extends LinearLayout implements View.OnClickListener {

	/**
	 * Holds the inner dot of each indicator entry, one per page and in the same order as
	 * pageViews, so a pager index is also an index here.
	 */
	ArrayList<View> dotViews;
	/**
	 * Set by setFarm; read for the balance text of type 5 entries and for the extras each row in
	 * onClick passes on.
	 */
	LocalFarmEntity farm;
	
	ProgressBar progressBar;

	/**
	 * Pages inflated by bindCustomers, one per CustomerInfo, cleared and refilled on each bind and
	 * handed to the pager adapter.
	 */
	private List pageViews;

	private final int requestRefresh = 1009;

	private LinearLayout indicatorLayout;
	private ViewPager viewPager;
	private FooterPagerAdapter pagerAdapter;
	/**
	 * Largest delivery time among entries of types 3, 7, 8, 9 and 11 from the last bind, or 0 if
	 * there were none; sent to CalendarActivity as the control extra.
	 */
	private long lastDeliveryTime = 0;
	private Dialog loadingDialog;

	public MyFarmFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		pageViews = new ArrayList<View>();
		dotViews = new ArrayList<View>();

	}

	/**
	 * 将日期加1天
	 */
	private Calendar addOneDay(Calendar c) {
		// Changes the given Calendar in place and returns the same object; Calendar is lenient by
		// default, so day 31 of a 31-day month becomes day 1 of the next month instead of failing.
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);// Calendar.DAY_OF_MONTH显示月份中的某天
		return c;
	}

	/**
	 * Creates a new loading dialog on each call and keeps it in loadingDialog, replacing any
	 * earlier reference, before showing it.
	 */
	final void showProgressDialog() {
		loadingDialog = LoadingDialogs.create(context, "");
		loadingDialog.show();
	}

	/**
	 * Takes a 1-based month and converts it to Calendar's 0-based month, so a month argument of 3
	 * is stored as Calendar month 2; the time-of-day fields keep the current time from
	 * getInstance.
	 */
	public Calendar createCalendar(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day);
		return calendar;
	}

	/**
	 * Request codes passed alongside the shared responseHandler: requestFarm tags the delivery
	 * list request made in setFarm and requestCustomers the set-meal request made in
	 * bindCustomers.
	 */
	private final int requestBase = 1000;
	private final int requestFarm = 1002;
	private final int requestCustomers = 1001;

	public void setCustomerInfos(List<CustomerInfo> customerInfos) { bindCustomers(customerInfos); }
	// Shows the progress bar until the delivery list that setFarm asked for is bound.
	public void refresh() { showLoading(); }

	/**
	 * Puts the progress bar in place of the pager and dots; bindCustomers reverses this once it
	 * has rebuilt the pages.
	 */
	public void showLoading() {

		progressBar.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.GONE);
		indicatorLayout.setVisibility(View.GONE);
	}

	/**
	 * entity must be non-null, since its getters are called at once; its id, phone and money go
	 * into FarmApp's static fields, which later requests and screens read.
	 */
	public void setFarm(LocalFarmEntity entity) {
		this.farm = entity;
		FarmApp.currentFarmId = entity.getId();
		FarmApp.farmPhone = entity.getPhone();

		// Keyed by the id just stored in FarmApp.currentFarmId; the reply comes back through
		// responseHandler with the requestFarm code.
		NetInterface.getCustomerDeliveryList(responseHandler, requestFarm, FarmApp.currentFarmId);

		progressBar = (ProgressBar) this
				.findViewById(R.id.progressbar_holder);

		FarmApp.farmMoney = entity.getMoney();
		((LinearLayout) this.findViewById(R.id.farm_change))
				.setOnClickListener(this);
		((LinearLayout) this.findViewById(R.id.predict_setMeal))
				.setOnClickListener(this);
		((LinearLayout) this.findViewById(R.id.farm_set))
				.setOnClickListener(this);
		((LinearLayout) this.findViewById(R.id.farm_record))
				.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.vPager);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);

		// Each setFarm call installs a new adapter; bindCustomers fills it later through setViews.
		pagerAdapter = new FooterPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
	}

	Context context;
	/**
	 * Built with a reference to this view and shared by every request the footer makes.
	 */
	NetResponseHandler2 responseHandler = new MyFarmResponseHandler(this);

	/**
	 * Rebuilds the whole pager from customerList: previous pages and dots are removed first, so a
	 * second call replaces rather than appends. An empty list leaves no pages and an empty
	 * indicator.
	 */
	@SuppressWarnings("deprecation")
	public void bindCustomers(List<CustomerInfo> customerList) {
		
		// Every bind also starts the set-meal request, tagged requestCustomers, before any page is
		// built.
		NetInterface.getMySetmeal2(responseHandler, requestCustomers,
				FarmApp.currentFarmId);

		// First pass: find the latest delivery time among type 2 entries, whose pages show the day
		// after it as the resume date.
		long maxTime = 0l;

		int month = 0, day = 0;
		int week = 0;
		for (int i = 0; i < customerList.size(); i++) {
			if (customerList.get(i).getType() == 2) {
				long beginTokenTime = customerList.get(i).getDeliverytime();
				if (maxTime < beginTokenTime) {
					maxTime = beginTokenTime;
				}
			}
		}

		// Skipped when no type 2 entry exists or all report 0, leaving month, day and week at 0;
		// week 0 then picks the empty first slot of weekDays.
		if (maxTime != 0) {
			// The long is read by its decimal digits: four for the year, then two for the month
			// and two for the day, so it needs at least eight digits. If the month digits are 12
			// and the day digits 31, adding a day rolls over to month 1, day 1 of the next year.
			String str = String.valueOf(maxTime);
					
			String s1 = str.substring(0, 4);
			String s2 = str.substring(4, 6);
			String s3 = str.substring(6, 8);

			Calendar calendar = createCalendar(Integer.parseInt(s1),
					Integer.parseInt(s2), Integer.parseInt(s3));
			// addOneDay mutates calendar, so calendar and calendar2 are the same object, now
			// holding the next day.
			Calendar calendar2 = addOneDay(calendar);
			int year = calendar2.get(Calendar.YEAR);
			month = calendar2.get(Calendar.MONTH) + 1;
			day = calendar2.get(Calendar.DAY_OF_MONTH);

			System.out.println(year + "-" + month + "-" + day);

			Calendar c = Calendar.getInstance();
			c.set(year, month - 1, day);
			// 获取日期索引（从日期中获取，1代表星期：星期日，2代表星期一,3代表星期二，以此类推）
			week = c.get(Calendar.DAY_OF_WEEK);

		}

		// Clearing all three together keeps pages, dots and indicator children in step, one each
		// per entry.
		pageViews.clear();
		dotViews.clear();
		indicatorLayout.removeAllViews();

		for (int i = 0; i < customerList.size(); i++) {
			View pageView = View.inflate(context, R.layout.footer_myfarm_item,
					null);
			pageViews.add(pageView);

			// The inflated wrapper goes into the indicator layout, but only its inner circle_item
			// view is kept in dotViews for highlighting.
			View circleView = View.inflate(context, R.layout.circle_item, null);
			View circleImageView = circleView.findViewById(R.id.circle_item);
			indicatorLayout.addView(circleView);
			dotViews.add(circleImageView);

			Button btnFirst = (Button) pageView
					.findViewById(R.id.footer_myfarm_btn_first);
			Button btnSecond = (Button) pageView
					.findViewById(R.id.footer_myfarm_btn_second);
			TextView tvStatus = (TextView) pageView
					.findViewById(R.id.myFarm_item_status);
			TextView tvTitle = (TextView) pageView
					.findViewById(R.id.myFarm_item_status_title);
			TextView tvDay = (TextView) pageView
					.findViewById(R.id.myFarmitem_delevery_day);
			
			CustomerInfo customer = customerList.get(i);
			OrderEntity entity = customer.getEntity();
			int type = customer.getType();
			
			
			
			// Type 6 entries get a fixed unsubscribed page whose two buttons use
			// CallPhoneClickListener and HomeClickListener, and continue past the time parsing
			// below, so their times are never read.
			if (type == 6) {
				/**以退订*/
				tvTitle.setText("您已退订");
				tvStatus.setText("您已退订该农场套餐");

				btnFirst.setVisibility(View.VISIBLE);
				btnFirst.setText("  重新订购  ");
				btnFirst.setBackgroundResource(R.drawable.selecter_button_normal);
				btnSecond.setVisibility(View.VISIBLE);
				btnSecond.setText("  附近农场  ");
				btnSecond.setBackgroundResource(R.drawable.selecter_button_sky);
				
				
				btnFirst.setOnClickListener(new CallPhoneClickListener(this));
				btnSecond.setOnClickListener(new HomeClickListener(this));
				continue;
			}
			long startTime = customer.getStime();
			long endTime = customer.getEtime();
			long maxTime1 = 0l;
			
			String endTimetemp = String.valueOf(endTime);
			String startTemp = String.valueOf(startTime);
			String strMonth="",strDay ="", strHour = "";
			// The start time is split only when it has more than ten digits; digits 5-6, 7-8 and
			// 9-10 give month, day and hour. Otherwise the three strings stay empty and the
			// order-start texts of types 0 and 10 print with blanks.
			if(!TextUtils.isEmpty(startTemp) && !startTemp.equals("0") && startTemp.length() > 10) {
				 strMonth = startTemp.substring(4,6);
				 strDay   = startTemp.substring(6,8);
				 strHour  = startTemp.substring(8,10);
			}
			
			
			String tempTime11 = String.valueOf(customer.getDeliverytime());
			
			
			long currentTime1 = System.currentTimeMillis();
			Calendar ca = Calendar.getInstance();
			ca.setTimeInMillis(currentTime1);
			String s21 = "0";
			String s22 = "0";
			String s23 = "0";
			// Same digit split for the delivery time, but the fallback "0" strings keep the
			// parseInt calls below working when the time is missing or short.
			if(!TextUtils.isEmpty(tempTime11) && !tempTime11.equals("0") && tempTime11.length() > 10) {
				s21 = tempTime11.substring(0, 4);
				s22 = tempTime11.substring(4, 6);
				s23 = tempTime11.substring(6, 8);
				String s24= tempTime11.substring(8, 10);
			}
			int mon = Integer.parseInt(s22);
			//获取日期索引（从日期中获取，1代表星期：星期日，2代表星期一,3代表星期二，以此类推）
			Calendar c1  = Calendar.getInstance();
			// With the fallback the Calendar is set to year 0, month -1, day 0; being lenient it
			// still resolves to a date, so week1 always lies between 1 and 7 and is a valid index
			// into weekDays.
			c1.set(Integer.parseInt(s21), mon-1, Integer.parseInt(s23));
			int week1 = c1.get(Calendar.DAY_OF_WEEK);
			// Index 0 is left empty because DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
			String[] weekDays = { "", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
			
			
			
			// Parses the end time's digits as a 14-digit local timestamp; only the remaining-hours
			// texts of types 1 and 4 use the result.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			
			long endTimefor = 0;
			long currentSystem = 0;
			currentSystem = System.currentTimeMillis();
			// On a ParseException endTimefor stays 0, so the difference below is minus the current
			// epoch time and both types 1 and 4 show the ending-soon text.
			try{
				endTimefor = format.parse(endTimetemp).getTime();
			}catch(ParseException e){
				e.printStackTrace();
			}
			long cha = endTimefor - currentSystem;
			// Integer division truncates toward zero: 9,000,000 ms left gives 2 hours, and
			// -1,800,000 ms gives 0, which type 1 still reports as 0 hours left while type 4
			// reports ending soon.
			maxTime1 = cha/ 1000 / 60 /60 ;
			// Hidden by default; every case that shows a delivery day turns it back on, while
			// types 5, 12, 13 and unknown types leave it hidden.
			tvDay.setVisibility(View.GONE);
			switch(type) {
			
			case 0:
				tvDay.setVisibility(View.VISIBLE);
				tvTitle.setText("会员配送日：");
				tvDay.setText(s22+"月"+s23+"日"+" "+weekDays[week1]);
				tvStatus.setText("预计点菜开始时间："+strMonth+"月"+strDay+"日 "+strHour+"点");
				btnSecond.setVisibility(View.GONE);
				// Type 0 shows a gray, non-clickable button with no listener, matching its
				// ordering-not-started text.
				btnFirst.setClickable(false);
				btnFirst.setVisibility(View.VISIBLE);
				btnFirst.setBackgroundResource(R.drawable.button_sign_gray);
				btnFirst.setText("  点菜未开始  ");
				break;
				
			case 1:
				tvDay.setVisibility(View.VISIBLE);
				tvTitle.setText("会员配送日：");
				tvDay.setText(s22+"月"+s23+"日"+" "+weekDays[week1]);	
				if(maxTime1 >= 0){
					tvStatus.setText("点菜已开始，预计 "+ maxTime1 + " 小时后结束");
				}else{
					tvStatus.setText("点菜即将结束");
				}
				
				
				btnSecond.setVisibility(View.GONE);
				btnFirst.setVisibility(View.VISIBLE);
				
				btnFirst.setText("  点菜下单  ");
				btnFirst.setBackgroundResource(R.drawable.selecter_button_normal);
				btnFirst.setOnClickListener(new OrderingClickListener(
						this, entity));
				
				break;
				
				
			case 2:
				tvDay.setVisibility(View.VISIBLE);
				tvTitle.setText("会员配送日：");
				tvDay.setText(s22+"月"+s23+"日"+" "+weekDays[week1]);
				// The resume date comes from the first pass, so every type 2 page shows the same
				// resume date even when its own delivery day differs.
				tvStatus.setText("您已停配,恢复日期：" + month + "月" + day + "日" +" "+ weekDays[week]);
				btnSecond.setVisibility(View.GONE);
				btnFirst.setVisibility(View.VISIBLE);
				btnFirst.setText("  立刻恢复  ");
				btnFirst.setBackgroundResource(R.drawable.selecter_button_normal);
				btnFirst.setOnClickListener(new ModifyRequestClickListener(
						this));
				break;
			case 3:
				tvDay.setVisibility(View.VISIBLE);
				tvTitle.setText("会员配送日：");
				tvDay.setText(s22+"月"+s23+"日"+" "+weekDays[week1]);
				tvStatus.setText("点菜已结束，请等待配送");
				btnSecond.setVisibility(View.GONE);
				btnFirst.setVisibility(View.VISIBLE);
				btnFirst.setText("  查看配送订单  ");
				btnFirst.setBackgroundResource(R.drawable.selecter_button_normal);
				btnFirst.setOnClickListener(new OrderDetailIndexTwoListener(this,
						entity));
				break;
			case 4:	
				tvDay.setVisibility(View.VISIBLE);
				tvTitle.setText("会员配送日：");
				tvDay.setText(s22+"月"+s23+"日"+" "+weekDays[week1]);
				if(maxTime1 <= 0){
					tvStatus.setText("点菜即将结束");
				}else{
					tvStatus.setText("点菜预计 " + maxTime1 +" 小时后结束");
				}
				
				btnSecond.setVisibility(View.GONE);
				btnFirst.setVisibility(View.VISIBLE);
				btnFirst.setText("  订单详情  ");
				btnFirst.setBackgroundResource(R.drawable.selecter_button_normal);
				btnFirst.setOnClickListener(new OrderDetailFarmListener(this,
						entity));
				break;
			case 5:
				// When accountType is 3, no recharge button is offered and the title is hidden.
				if (FarmApp.accountType == 3) {
					tvTitle.setVisibility(View.GONE);
					btnSecond.setVisibility(View.GONE);
					btnFirst.setVisibility(View.GONE);
					tvStatus.setText("您已停配，主账户充值后将自动恢复配送");
				} else {
					// The balance comes from the farm given to setFarm, not from this entry.
					tvTitle.setText("您的套餐余额为：" + farm.getMoney() + "元");
					tvStatus.setText("您已停配，充值后将自动恢复配送");
					btnSecond.setVisibility(View.GONE);
					btnFirst.setVisibility(View.VISIBLE);
					btnFirst.setText("  套餐充值  ");
					btnFirst.setBackgroundResource(R.drawable.selecter_button_normal);
					btnFirst.setOnClickListener(new RefreshClickListener(
							this));
				}
				break;
				
			case 7:
				tvDay.setVisibility(View.VISIBLE);
				tvTitle.setText("会员配送日：");
				tvDay.setText(s22+"月"+s23+"日"+" "+weekDays[week1]);
				tvStatus.setText("正在配送中，请耐心等候");
				
				btnSecond.setVisibility(View.GONE);
				btnFirst.setVisibility(View.VISIBLE);
				btnFirst.setText("  查看配送订单  ");
				btnFirst.setBackgroundResource(R.drawable.selecter_button_normal);
				btnFirst.setOnClickListener(new OrderClickListener(this,
						entity));
				break;
				
			case 8:
				tvDay.setVisibility(View.VISIBLE);
				tvTitle.setText("会员配送日：");
				tvDay.setText(s22+"月"+s23+"日"+" "+weekDays[week1]);
				tvStatus.setText("本次配送已完成");
				btnSecond.setVisibility(View.GONE);
				btnFirst.setVisibility(View.VISIBLE);
				btnFirst.setText("  查看配送订单  ");
				btnFirst.setBackgroundResource(R.drawable.selecter_button_normal);
				btnFirst.setOnClickListener(new OrderDetailIndexTwoListener(this,
						entity));
				break;
			case 9:
				tvDay.setVisibility(View.VISIBLE);
				tvTitle.setText("会员配送日：");
				tvDay.setText(s22+"月"+s23+"日"+" "+weekDays[week1]);
				tvStatus.setText("本次配送未完成，请与农场客服协商");
			
				btnSecond.setVisibility(View.GONE);
				btnFirst.setVisibility(View.VISIBLE);
				btnFirst.setText("  查看配送订单  ");
				btnFirst.setBackgroundResource(R.drawable.selecter_button_normal);
				btnFirst.setOnClickListener(new OrderDetailAltListener(this,
						entity));
				break;
			case 10:
				tvDay.setVisibility(View.VISIBLE);
				tvTitle.setText("会员配送日：");
				tvDay.setText(s22+"月"+s23+"日"+" "+weekDays[week1]);
				tvStatus.setText("预计点菜开始时间："+strMonth+"月"+strDay+"日 "+strHour+"点");
				btnSecond.setVisibility(View.GONE);
				btnFirst.setVisibility(View.GONE);
				((TextView) pageView.findViewById(R.id.footer_myfarm_hint)).setVisibility(View.VISIBLE);
				break;
			case 11:
				tvDay.setVisibility(View.VISIBLE);
				tvTitle.setText("会员配送日：");
				tvDay.setText(s22+"月"+s23+"日"+" "+weekDays[week1]);
				tvStatus.setText("点菜已结束，系统将根据套餐为您分配商品");
				btnSecond.setVisibility(View.GONE);
				btnFirst.setVisibility(View.VISIBLE);
				btnFirst.setText("  查看配送订单  ");
				btnFirst.setBackgroundResource(R.drawable.selecter_button_normal);
				btnFirst.setOnClickListener(new OrderDetailDupListener(this,
						entity));
				break;
			case 12:
				tvTitle.setText("套餐已订购");
				tvStatus.setText("您已成功订购套餐,完成设置后农场将开始配送");
				
				btnSecond.setVisibility(View.GONE);
				btnFirst.setVisibility(View.VISIBLE);
				btnFirst.setText("  配送设置  ");
				btnFirst.setBackgroundResource(R.drawable.selecter_button_normal);
				btnFirst.setOnClickListener(new DispatchingSetClickListener(this));
				break;
			case 13:
				tvTitle.setText("等待农场确认");
				tvStatus.setText("农场确认完成后,将自动进入点菜配送状态");
				
				btnSecond.setVisibility(View.GONE);
				btnFirst.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
		
		// The loading state is reversed only after every page has been built.
		progressBar.setVisibility(View.GONE);
		viewPager.setVisibility(View.VISIBLE);
		indicatorLayout.setVisibility(View.VISIBLE);

		// Pages are handed over first, and notifyDataSetChanged below tells the pager to reload
		// them.
		pagerAdapter.setViews(pageViews);
		// When there is at least one entry, the first dot starts highlighted.
		if (!dotViews.isEmpty()) {
			dotViews.get(0).setBackgroundResource(R.drawable.farmer);
		}
		// A single page gets no indicator; with zero pages the empty indicator stays visible.
		if (dotViews.size() == 1) {
			indicatorLayout.setVisibility(View.GONE);
		} else {
			indicatorLayout.setVisibility(View.VISIBLE);
		}
		pagerAdapter.notifyDataSetChanged();
		
		// setOnPageChangeListener is the deprecated support-library call that the method's
		// @SuppressWarnings covers; it holds a single listener, so each bind replaces the previous
		// one.
		viewPager.setOnPageChangeListener(new FooterPageListener(this));
		
		// Second pass: lastDeliveryTime is reset and then raised to the latest delivery time among
		// types 3, 7, 8, 9 and 11, so a list without those types leaves it at 0.
		lastDeliveryTime = 0;
		
		for (int i = 0; i < customerList.size(); i++) {
			long beginTokenTime = customerList.get(i).getDeliverytime();
			int  type =  customerList.get(i).getType();
			if((type == 3)||(type == 7)||(type == 8)||(type == 9)||(type == 11)
					){
				if (lastDeliveryTime < beginTokenTime) {
					lastDeliveryTime = beginTokenTime;
				}
			}
		}

	}

	/**
	 * Fires only for the four rows wired in setFarm, so farm is already set and non-null, since
	 * setFarm dereferences it; other ids do nothing.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.farm_change:
			Intent intent = new Intent(context, CalendarActivity.class);
			// Passes the latest delivery time from the last bind, or 0 if none was found or
			// bindCustomers has not run yet.
			intent.putExtra("control", lastDeliveryTime);
			intent.putExtra("phone", farm.getServicetel());
			context.startActivity(intent);
			break;
		case R.id.farm_set:

			Intent intent1 = new Intent(context, MyFarmDetailActivity.class);
			// Passes the farm object itself along with its id, service phone and name.
			intent1.putExtra("farm", farm);
			intent1.putExtra("farmid", FarmApp.currentFarmId);
			intent1.putExtra("servicetel", farm.getServicetel());
			intent1.putExtra("name", farm.getName());
			context.startActivity(intent1);

			break;
		case R.id.predict_setMeal:
			Intent intent2 = new Intent(context, MySetMealActivity.class);
			intent2.putExtra("phone", farm.getServicetel());
			intent2.putExtra("accounttype", FarmApp.accountType);
			intent2.putExtra("farmid", farm.getId());
			context.startActivity(intent2);
			break;
		case R.id.farm_record:
			Intent intent3 = new Intent(context, FarmingRecordActivity.class);
			context.startActivity(intent3);

		}
	}
}
