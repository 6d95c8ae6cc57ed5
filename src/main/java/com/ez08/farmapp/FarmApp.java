/*
 * Keeps process-wide app state in public static fields and sets up services when the platform
 * creates the Application. onCreate stores the instance, installs CrashRestartHandler for uncaught
 * exceptions, starts JPush and the Baidu map SDK, then starts Baidu location updates delivered to
 * a LocationUpdateReceiver. Network setup is separate, in initMainProcess. It runs only when the
 * current process name contains the app package. It then initializes NetManager, registers the
 * message definitions, points NetManager at serverIp and serverPort, and prepares LoginSession and
 * UpdateManager. Activities registered through addActivity are finished by exitApp before it kills
 * the process.
 */
package com.ez08.farmapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.ez08.autoupdate.updateModule.UpdateManager;
import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.farmapp.storage.LoginSession;
import com.ez08.support.net.EzMessageFactory;
import com.ez08.support.net.NetManager;
import com.ez08.tools.EzLog;

import java.util.ArrayList;
import java.util.List;

public class FarmApp extends Application{
	
	/**
	 * Server address handed to NetManager.setIpAndPort in initMainProcess. It is read at the time
	 * of that call, so a value assigned afterwards does not reach NetManager through this class.
	 */
	public static String serverIp = "";
	public static int serverPort =  0;
	
	/**
	 * The screen height in pixels (set by MainActivity); 0 until then.
	 */
	public static int screenHeight = 0;
	
	/**
	 * The current farm's money, set by the my-farm header and footer. Starts at 0.0.
	 */
	public static double farmMoney = 0.0;
	
	/**
	 * The screen width in pixels (set by MainActivity); 0 until then.
	 */
	public static int screenWidth = 0;
	
	//--下面变量是服务器验证时需要用到的:
	public static String appName = "farm_app";
	
	/**
	 * appName and clientName are the two names passed to NetManager.Init in initMainProcess, next
	 * to the Application itself.
	 */
	public static String clientName = "farm_android";
	
	/** 当前经度 **/
	public static double longitude = 0.0;
	
	/** 当前纬度 **/
	public static double latitude = 0.0;
	
	/** 设备标识 **/
	public static String deviceId = "";
	
	/** 当前农场的id **/
	public static String currentFarmId = "";

	/** 当前用户的name **/
	public static String userName = "";
	
	/** 当前农场的电话 **/
	public static String farmPhone = "";
	
	/** 当前定位地址 **/
	public static String currentAddress = "";
	
	/** 极光推送相关信息 **/
	public static String channelId = "";
	/**
	 * Unlike channelId, which starts as an empty string, this starts as null, so readers must
	 * check for null before using it.
	 */
	public static String pushAlias;
	
	/**
	 * Null until some other code assigns it, since this class never sets it.
	 */
	public static LocalFarmEntity currentFarm;//当前认证农场
	
	/**
	 * The account type of the current set meal, and the index of the current farm among the
	 * customer's farms. Both start at 0. Nothing in this class changes them.
	 */
	public static int accountType = 0;
	public static int currentFarmIndex = 0;
	
	/** 当前农场的承诺 **/
	public static String[] farmPromises;
	
	/**
	 * Starts false; nothing in this class sets it to true.
	 */
	public static boolean isLogin = false;
	
	/**
	 * Starts false and is not touched by initLocation, so the location client being started does
	 * not by itself make this true.
	 */
	public static boolean isLocationReady=false;
	
	/**
	 * A boxed Double rather than a double. If other code assigns null to it, any arithmetic or
	 * comparison that unboxes it throws NullPointerException.
	 */
	public static Double retailStartPrice=0d;			// 当前农场的起送金额
	
	/**
	 * The id of the order being opened. Starts empty rather than null.
	 */
	public static String openedOrderId="";
	
	/**
	 * Ids of the order last opened: CURRENT_ORDER_ID by CustomerListActivity, orderId and schemeId
	 * by CustomerDeliveryActivity.
	 */
	public static String CURRENT_ORDER_ID = "";
	public static String orderId = "";
	public static String schemeId = "";
	
	/**
	 * The farm id CustomerListActivity was opened with. The current farm's id is in currentFarmId.
	 */
	public static String farmid = "";
	
	/**
	 * State of the current set meal; 3 hides the balance line of a delivery. Nothing sets it, so
	 * it stays 0.
	 */
	public static int setmealState = 0;
	
	/**
	 * Created and started in initLocation during onCreate. It is null before onCreate runs, and it
	 * is an instance field, so it is reached through the Application object.
	 */
	public LocationClient locationClient ;
	
	/**
	 * The pay screen waiting for the WeChat Pay answer: 1 retail, 2 set meal, 3 recharge; -1 none.
	 * Nothing in this class updates it.
	 */
	public static int payingScreen = -1;
	
	/**
	 * The listener registered on locationClient; it is built with this Application as its
	 * argument.
	 */
	public LocationUpdateReceiver locationListener ;
	/**
	 * 全局Application 单例
	 */
	static FarmApp instance = null;
	/**
	 * A raw List of the activities passed to addActivity. exitApp casts it to List<Activity> when
	 * it iterates, so only Activity objects should be added.
	 */
	private List activities = new ArrayList();  
	/**
	 * Runs once per process when the platform creates the Application, before any activity. Steps
	 * run in order: instance, crash handler, JPush, Baidu map SDK, then location. Location
	 * therefore starts only after the Baidu SDK has been initialized. NetManager is not set up
	 * here; that happens only when initMainProcess is called.
	 */
	@Override
	public void onCreate() {
		// The superclass onCreate runs before any of the app's own setup.
		super.onCreate();
		
		// The package-visible static instance stays null until this line runs, so code reading it
		// before onCreate sees null.
		instance = this;

		if("0".equals("0")){
			// Becomes the default handler for uncaught exceptions on every thread of the process
			// that has no handler of its own. It is given this Application as its argument.
			Thread.setDefaultUncaughtExceptionHandler(new CrashRestartHandler(this));
		}
		
		//初始化jpush
		JPushInterface.setDebugMode(false);
		// The debug switch is turned off on the line above, before init, so JPush starts with
		// debug mode already off.
		JPushInterface.init(this);
		
		//初始化百度地图
		SDKInitializer.initialize(this);
		
		// Location updates begin as soon as the Application is created, whichever process is
		// running.
		initLocation();
	}
	
	/**
	 * Builds the Baidu location client and attaches the listener. It then configures GPS, the
	 * coordinate type, address lookup and the update interval, and starts the client. The listener
	 * and the options are both set before start is called.
	 */
	private void initLocation(){		
		
		// The client gets the Application context, so it is not tied to any single activity's
		// lifetime.
		locationClient = new LocationClient(this);
		locationListener = new LocationUpdateReceiver(this);
		// Registered before start, so the first fix after start already has a listener to receive
		// it.
		locationClient.registerLocationListener(locationListener);
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// Asks for coordinates in Baidu's bd09ll latitude/longitude system, not plain GPS
		// coordinates.
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests an address with each fix, in addition to the coordinates.
		option.setIsNeedAddress(true);
		// Scan span is in milliseconds: 1000 asks for a new fix about once per second for as long
		// as the client runs.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
				
		// Nothing in this class stops the client, so it keeps running for the life of the process.
		locationClient.start();
	}
	/**
	 * Finds this process's name by matching its pid against the running app processes reported by
	 * ActivityManager. It returns the name of the first entry whose pid matches, or null when none
	 * does.
	 */
	private String getProcessName(Context cxt) {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
		// A linear scan: with processes for pids 100, 200 and 300 and our pid 200, the loop
		// returns on the second entry.
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		// Null here makes initMainProcess take its else branch and skip all network setup.
		return null;
	}  

	/**
	 * Sets up the networking stack, but only for a process whose name contains the package name;
	 * any other process just logs. NetManager.Init runs first. After it come the message
	 * definitions, then the server address, then LoginSession and UpdateManager.
	 */
	public void initMainProcess() {
		
	     // Looked up again on every call; the result is not cached.
	     String mProcessName = getProcessName(this);
	     
	     // A substring test, not an equality test. A secondary process named com.ez08.farmapp:push
	     // also contains the package name, so it passes too and gets the same setup.
	     if (mProcessName != null && mProcessName.contains("com.ez08.farmapp")) {
	    	 //配置框架的调试信息是否输出到控制台进行查看。
				NetManager.NET_DEBUG = false;
				
				//框架的调试详细信息,如请求、消息、性能数据
				NetManager.NET_DEBUG_DETAIL= false;
				
				//初始化框架
				NetManager.Init(this, appName, clientName);
				
				// 平台消息定义，合并为一次注册
				EzMessageFactory.AddMessageProto(
						// 广告
						"message msg.platform.ad(4401){required string id = 1;required string title = 2;required string imageid = 3;required string url = 4;required int64 ctime = 5;}"
						// 动态
						+ "message msg.platform.dynamic(4402){required string id = 1;required string title = 2;required string imageid = 3;required string description = 4;required string url = 5;required string cid = 6;required int64 ctime = 7;}"
						// 农场
						+ "message msg.platform.farm(4403){required string id = 1;required string name = 2;required string address = 3;required double longitude = 4;required double latitude = 5;required string description = 6;required string logo = 7;required string website = 8;required int64 ctime = 9;required string delivery = 10;required double money = 11;required string distance = 12;required string imageid = 13;required string phone = 14;required string promise = 15;required string pictures = 16;required string servicetel = 17;required double retailstartprice = 18;}"
						// 分类
						+ "message msg.platform.classify(4404){required string id = 1;required string name = 2;required int64 ctime = 3;}"
						// 农场商品
						+ "message msg.platform.farm.commodity(4405){required string id = 1;required string farmid = 2;required string name = 3;required string alias = 4;required string imageid = 5;required string classifyid = 6;required string classifyname = 7;required string standard = 8;required string unit = 9;required string description = 10;required int32 type = 11;required int32 weight = 12;required double retailprice = 13;required double referenceprice = 14;required string memo = 15;required int32 inventory = 16;required int64 ctime = 17;required int32 limitnum = 18;required string url = 19;required int32 status = 20;required string groupid = 21;required string groupname = 22;required double freight = 23;required string freighttemplateid = 24;required int32 purchasednum = 25;required int32 opensetmealprice = 26;required string setmealid = 27;required double price = 28;}"
						// 首页套餐
						+ "message msg.platform.farm.customer.setmeal(4406){required string id = 1;required string name = 2;required double money = 3;required string imageid = 4;required string description = 5;required int32 minweight = 6;required int64 starttime = 7;required int64 endtime = 8;required int32 state = 9;required string address = 10;required string addressee = 11;required string phone = 12;required int64 deliverytime = 13;required int64 recoverytime = 14;required int32 vegetablesnum = 15;required double orderamount = 16;required String setmealid = 17;}"
						// 我的套餐
						+ "message msg.platform.farm.customer.order(4407){required string id = 1;required string schemeid = 2;required string customerid = 3;required string cid = 4;required string name = 5;required string mobile = 6;required float totalprice = 7;repeated msg.platform.farm.customer.order.delivery deliverys = 8;repeated msg.platform.farm.customer.order.addition additions = 9;required int64 ctime = 10;required float gprice = 11;required float cprice = 12;required int32 type = 13;required string remarks = 14;required float minweight = 15;required float unitcost = 16;required string address = 17;required float gweight = 18;required int64 deliverytime = 19;required string setmealid = 20;required int32 changed = 21;required float deliveryfee = 22;}"
						+ "message msg.platform.farm.customer.order.delivery(4408){required string id = 1;required string orderid = 2;required string commodityid = 3;required string name = 4;required string imageid = 5;required string units = 6;required string quantity = 7;required float price = 8;required float weight = 9;required int32 num = 10;required int64 ctime = 11;required string standard = 12;required int32 type = 13;}"
						// 我的套餐农产品子类
						+ "message msg.platform.farm.customer.order.addition(4409){required string id = 1;required string orderid = 2;required string commodityid = 3;required string name = 4;required string imageid = 5;required string units = 6;required string quantity = 7;required float price = 8;required int32 num = 9;required int64 ctime = 10;required string standard = 11;}"
						// 消息
						+ "message msg.platform.message(4410){required string id = 1;required string title = 2;required string imageid = 3;required string description = 4;required string url = 5;required int64 ctime = 6;required string source = 7;}"
						// 农场消息
						+ "message msg.platform.farm.message(4411){required string id = 1;required string title = 2;required string imageid = 3;required string description = 4;required int64 ctime = 5;}"
						// 农场统计
						+ "message msg.platform.farm.statistics(4412){required string pv1 = 1;required string pv2 = 2;required string pv3 = 3;required string sale1 = 4;required string sale2 = 5;required string sale3 = 6;required string order1 = 7;required string order2 = 8;required string order3 = 9;required string customer1 = 10;required string customer2 = 11;required string customer3 = 12;required int64 ctime = 13;}"
						// 农场套餐
						+ "message msg.platform.farm.setmeal(4413){required string id = 1;required string name = 2;required double money = 3;required string imageid = 4;required string description = 5;required string url = 6;required int32 type = 7;required int32 vegetablesnum = 8;required double orderamount = 9;}"
						// 显示套餐详情子类
						+ "message msg.platform.farm.customer.setmeal.detail(4414){required string name = 1;required string standard = 2;repeated string days = 3;}"
						// 显示套餐送达信息详情子类
						+ "message msg.platform.farm.customer.setmeal.detail2(4415){required string day = 1;required string address = 2;required string addressee = 3;required string phone = 4;repeated string additionlist = 5;}"
						// 出入金记录
						+ "message msg.platform.farm.customer.fund.record(4416){required string id = 1;required int32 type = 2;required string typestr = 3;required float money = 4;required int64 ctime = 5;required string operator = 6;required string balance = 7;required string memo = 8;required int32 accounttype = 9;required string relaccount = 10;}"
						// 农场端显示信息子类
						+ "message msg.platform.farm.customer.delivery.info(4417){required int64 deliverytime = 1;required msg.platform.farm.customer.order order = 2;required int64 stime = 3;required int64 etime = 4;required int32 type = 5;}"
						// 农场配送时间
						+ "message msg.platform.farm.delivery.daytime(4418){required string id = 1;required string farmid = 2;required string day = 3;required int32 starttime = 4;required int32 endtime = 5;required string memo = 6;required string status = 7;}"
						// 零售商品
						+ "message msg.platform.farm.retailcommodity(4419){required string id = 1;required string farmid = 2;required string name = 3;required string alias = 4;required string imageid = 5;required string classifyid = 6;required string classifyname = 7;required string standard = 8;required string unit = 9;required string description = 10;required int32 type = 11;required int32 weight = 12;required double retailprice = 13;required double referenceprice = 14;required string memo = 15;required int32 inventory = 16;required int64 ctime = 17;required int32 limitnum = 18;required int32 status = 19;required int32 usevipprice = 20;required string groupid = 21;required double freight = 22;required String freighttemplateid = 23;required String pid = 24;required String commodityid = 25;required String groupname = 26;required int32 purchasednum = 27;required string url = 28;}"
						// 消费统计用到的已购买的零售商品
						+ "message msg.platform.farm.retailcommodity.purchasedretailcommodity(4420){required string retailcommodityid = 1;required string name = 2;required string standard = 3;required double retailprice = 4;required int32 num = 5;required float totalprice = 6;required int32 aggregate = 7;required float singlecommodityprice = 8;required String farmid = 9;required int32 status = 10;required int32 freighttype = 11;required double freight = 12;required String freighttemplateid = 13;required double freefreight = 14;required double retailstartprice = 15;}"
						// 零售商品地址
						+ "message msg.platform.farm.customer.address(4421){required string id = 1;required string customerid = 2;required string address = 3;required string addressee = 4;required String phone = 5;required int32 status = 6;required string cid = 7;}"
						// 零售商品订单
						+ "message msg.platform.farm.retailcommodity.retailorder(4422){required string id = 1;required string farmid = 2;required string customername = 3;required string phone = 4;required string receiver = 5;required int64 ctime = 6;required double money = 7;required int32 status = 8;required string memo = 9;required string address = 10;required int64 deliverytime = 11;required double deliveryfee = 12;required double changeprice = 13;required int32 servicestatus = 14;required int32 paymentmethod = 15;required string orderno = 16;required string cancelcause = 17;required string cid = 18;repeated msg.platform.farm.retailcommodity.retailordercommodity retailordercommodities = 19;repeated msg.platform.farm.retailcommodity.retailorder.deliver retailorderdeliver = 20;required string farmname = 21;required string logo = 22;required int32 ordertype = 23;required string farmphone = 24;required double totalprice = 25;}"
						// 零售订单商品
						+ "message msg.platform.farm.retailcommodity.retailordercommodity(4423){required string id = 1;required string retailorderid = 2;required string commodityid = 3;required int32 num = 4;required string standard = 5;required string commodityname = 6;required double price = 7;required int32 status = 8;}"
						// 零售账户交易记录
						+ "message msg.platform.farm.retailcommodity.retailorder.tradingrecord(4424){required string id = 1;required string farmid = 2;required int32 type = 3;required string retailorderid = 4;required string orderno = 5;required int64 ctime = 6;required string phone = 7;required int32 paymentmethod = 8;required double money = 9;required int32 status = 10;required int32 orderstatus = 11;required string memo = 12;required string failcause = 13;required string tradeno = 14;}"
						// 零售订单配送
						+ "message msg.platform.farm.retailcommodity.retailorder.deliver(4425){required string id = 1;required int32 type = 2;required string retailorderid = 3;required string logistics = 4;required string logisticsno = 5;required string driverid = 6;required string driver = 7;required string phone = 8;required string farmid = 9;}"
						// 首页订单
						+ "message msg.platform.farm.customer.neworder(4426){required string id = 1;required string schemeid = 2;required string customerid = 3;required string cid = 4;required string name = 5;required string mobile = 6;required float totalprice = 7;repeated msg.platform.farm.customer.order.delivery deliverys = 8;repeated msg.platform.farm.customer.order.addition additions = 9;required int64 ctime = 10;required float gprice = 11;required float cprice = 12;required int32 type = 13;required string remarks = 14;required float minweight = 15;required float unitcost = 16;required string address = 17;required float gweight = 18;required int64 deliverytime = 19;required string setmealid = 20;required int32 changed = 21;required float deliveryfee = 22;required string farmid = 23;required string farmname = 24;required string logo = 25;required int32 ordertype = 26;repeated msg.platform.farm.customer.order.distribution distribution = 27;}"
						// 综合消息
						+ "message msg.platform.comprehensive.message(4427){required string id = 1;required int32 msgtype = 2;required int32 ordertype = 3;required int32 readed = 4;required string cid = 5;required string farmid = 6;required string orderid = 7;required string title = 8;required string logo = 9;required string content = 10;required string description = 11;required string url = 12;required string source = 13;required int64 ctime = 14;required int32 status = 15;}"
						// 订单配送
						+ "message msg.platform.farm.customer.order.distribution(4428){required int32 type = 1;required string orderid = 2;required string logisticscode = 3;required string logistics = 4;required string waybillno = 5;required string driverid = 6;required string driver = 7;required string phone = 8;required string farmid = 9;}");
				
				// 用户公开信息与详情
				EzMessageFactory.AddMessageProto("message msg.user.pubinfo(2018){required string cid = 1;required string name = 2;required int32 sex = 3;required string mobile = 4;required string oid = 5;required string oidname = 6;required string bid = 7;required string bidname = 8;required bytes image = 9;required string country = 10;required boolean online = 11;required boolean cancall = 12;required string actor = 13;required boolean verify = 14;required string certa = 15;required string certb = 16;required string brief = 17;required string imageid = 18;required int32 support = 19;required int32 against = 20;required string province = 21;required string city = 22;required string realname = 23;required string email = 24;required string company = 25;required string title = 26;required boolean iscs = 29;required string state = 30;}message msg.user.pubdetail(2021){required string cid = 1;required string name = 2;required int32 sex = 3;required string mobile = 4;required string oid = 5;required string oidname = 6;required string bid = 7;required string bidname = 8;required bytes image = 9;required string country = 10;required boolean online = 11;required boolean cancall = 12;required string actor = 13;required boolean verify = 14;required string certa = 15;required string certb = 16;required string brief = 17;required string imageid = 18;required int32 support = 19;required int32 against = 20;required string province = 21;required string city = 22;required boolean isfriend = 23;required boolean isappoint = 24;required boolean isblock = 25;required boolean isfollow = 26;required boolean isappointed = 27;required boolean isfollowed = 28;required boolean iscs = 29;required string state = 30;required string realname = 31;required string email = 32;required string company = 33;required string title = 34;}");
				
				//设置服务地址
				NetManager.setIpAndPort(serverIp, serverPort);
				
				//初始化本地配置文件:
				LoginSession.initConfig(this.getApplicationContext());
				
				LoginSession.initPackage(this, this.getPackageName());
				
				UpdateManager.init(this);
				
				//不输出日志到文件
				EzLog.TO_FILE = false;
	     } else {
	    	 // Logged when the process name is null or does not contain the package name; nothing
	    	 // else happens in that case.
	    	 Log.e("tag", "进入 TeceasyApp--》onCreate().....不需要初始化");
	    	 
	     }
	}
	
	/**
	 * Removes the first entry equal to the activity. If the activity was never added, the list is
	 * left unchanged.
	 */
	public void removeActivity(Activity activity){
		activities.remove(activity);
	}
	
	/**
	 * No duplicate check: adding the same activity twice stores it twice. It then stays in the
	 * list once after a single removeActivity, and exitApp calls finish on it for each stored
	 * copy.
	 */
	public void addActivity(Activity activity){
		activities.add(activity);
	}
	
	
	   //遍历所有Activity并finish  
    public void exitApp() {  
        // Unchecked cast of the raw list; a non-Activity element added to the list would fail here
        // with ClassCastException.
        for (Activity activity : (List<Activity>) activities) {  
            // Null entries are skipped, so a null passed to addActivity does not stop the loop.
            if (activity != null)  
                activity.finish();  
        }  
        // Ends this process right after the finish calls. Nothing in the method runs afterwards,
        // and the activities list is never cleared.
        android.os.Process.killProcess(android.os.Process.myPid());
    } 
}
