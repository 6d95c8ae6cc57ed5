/*
 * Builds one request per server operation and sends it through EzNet. Each static method creates
 * an Intent whose action string names the operation and stores its arguments as typed extras. It
 * then converts the Intent with IntentTools.intentToMessage into an EzMessage and hands that to
 * EzNet.Request, together with the caller's Handler and request id. The class keeps no state, so
 * its methods can be called in any order, and matching a reply to its request rests on the Handler
 * and id the caller supplies. Most methods return the int that EzNet.Request gives back, while
 * setConfig returns the caller's id and several void methods discard the result.
 */
package com.ez08.farmapp.net;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.ez08.support.net.EzMessage;
import com.ez08.support.net.EzNet;
import com.ez08.tools.IntentTools;

/**
 * <p/>
 * 网络接口
 */
public class NetInterface {

    /**
     * 修改密码
     *
     * @return
     */
    public static int setUserNewPassword() {
        // Sends a bare action with no extras, a null Handler and a zero id, so nothing in this
        // call names a receiver for any reply; updateUserName follows the same pattern.
        return EzNet.Request(
                IntentTools.intentToMessage(new Intent(
                        "ez08.platform.user.config.setusernewpassword")), null,
                0, 0, 30000);
    }


    /**
     * 获取配置
     *
     * @param rc
     * @param reqID
     * @return
     */
    public static int getConfig(Handler rc, int reqID) {
        // Only the action is sent; rc and reqID are passed through unchanged, so the caller
        // decides where, and under which id, the reply is handled.
        return EzNet.Request(
                IntentTools.intentToMessage(new Intent("ez08.cs.getconfig")),
                rc, reqID, 0, 30000);
    }

    /**
     * 获得区域信息
     *
     * @param rc
     * @param reqID
     * @param longitude
     * @param latitude
     * @return
     */
    public static int getAreaInfo(Handler rc, int reqID, double longitude, double latitude, String area) {

        Intent i = new Intent("ez08.platform.area.q");
        // The coordinates are stored as double extras and area as a String. A null area is still
        // stored under its key rather than left out, unlike the imageid handling in setUserInfo.
        i.putExtra("longitude", longitude);
        i.putExtra("latitude", latitude);
        i.putExtra("area", area);


        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);

    }

    /**
     * Reuses the caller's Intent and overwrites its action, so whatever extras the caller put in
     * are sent as the configuration. The caller's Intent object is changed by this call. Unlike
     * most methods here, the result of EzNet.Request is dropped and reqID itself is returned, so
     * setConfig(h, 7, i) returns 7 whatever the request yields.
     */
    public static int setConfig(Handler rc, int reqID, Intent i) {
        i.setAction("ez08.cs.setconfig");
        EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
        return reqID;
    }

    /**
     * 获取农场信息
     *
     * @param rc
     * @param reqID
     * @param area
     * @return
     */
    public static int getFarmCity(Handler rc, int reqID, String area, double longitude, double latitude, String mark, int num) {
        Intent i = new Intent("ez08.platform.farm.city.q");
        i.putExtra("longitude", longitude);
        i.putExtra("latitude", latitude);
        i.putExtra("area", area);
        // mark and num are sent exactly as given. The same pair of keys is used by the message,
        // dynamic, setmeal, order and system message list requests in this class.
        i.putExtra("mark", mark);
        i.putExtra("num", num);
        return EzNet.Request(IntentTools.intentToMessage(i),
                rc, reqID, 0, 30000);

    }

    /**
     * 获取消息列表
     *
     * @param rc
     * @param id
     * @param mark
     * @param num
     * @return
     */

    public static int getUserMessageList(Handler rc, int id, String mark, int num) {
        Intent i = new Intent("ez08.platform.user.message.list.q");
        i.putExtra("mark", mark);
        i.putExtra("num", num);
        // The request id parameter is named id here rather than reqID, but it is still passed in
        // the same position to EzNet.Request.
        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }

    /**
     * Shares its action string with setDeliveryTimeSetting. The server can tell the two apart only
     * by which extras arrive: num and recovertime here, starttime and endtime there.
     */
    public static int setDeliverySetting(Handler rc, int reqID, String farmid, int status, int num, long recoverTime) {
        Intent i = new Intent("ez08.platform.farm.delivery.my.setting");
        i.putExtra("farmid", farmid);
        i.putExtra("status", status);
        i.putExtra("num", num);
        // recoverTime is stored as a long extra under the all-lowercase key recovertime, so a
        // reader must fetch it as a long under that spelling.
        i.putExtra("recovertime", recoverTime);
        return EzNet.Request(IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    /**
     * Uses the same action as setDeliverySetting but carries the start and end times as long
     * extras in place of num and recovertime.
     */
    public static int setDeliveryTimeSetting(Handler rc, int reqID, String farmid, int status, long startTime, long endTime) {
        Intent i = new Intent("ez08.platform.farm.delivery.my.setting");
        i.putExtra("farmid", farmid);
        i.putExtra("status", status);
        i.putExtra("starttime", startTime);
        i.putExtra("endtime", endTime);
        return EzNet.Request(IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }


    public static int buySetmeal(Handler rc, int reqID, String farmid, String setmealId, double money) {
        Intent i = new Intent("ez08.platform.setmeal.buy.q");
        i.putExtra("farmid", farmid);
        i.putExtra("setmealid", setmealId);
        // money is a primitive double here, so the double overload of putExtra is chosen.
        // rechargeSetmeal takes a boxed Double for the same key and is stored differently.
        i.putExtra("money", money);
        return EzNet.Request(IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }


    public static int getFarmDynamic(Handler rc, int reqID, String farmid, String mark, int num) {
        Intent i = new Intent("ez08.platform.farm.dynamic.q");
        i.putExtra("farmid", farmid);
        i.putExtra("mark", mark);
        i.putExtra("num", num);
        return EzNet.Request(IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }


    public static int addDeliveryCommodity(Handler rc, int reqID, String id, String commodityId, int num, int status) {
        Intent i = new Intent("ez08.platform.farm.delivery.commodity.add.q");
        i.putExtra("orderid", id);
        i.putExtra("commodityid", commodityId);
        i.putExtra("num", num);
        // The status parameter is sent under the key type. deleteDeliveryCommodity maps it the
        // same way, so add and delete both carry orderid, commodityid, num and type.
        i.putExtra("type", status);
        return EzNet.Request(IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }


    public static int rechargeSetmeal(Handler rc, int reqID, String farmid, String setmealId, Double money) {
        Intent i = new Intent(
                "ez08.platform.setmeal.recharge.q");
        i.putExtra("farmid", farmid);
        i.putExtra("setmealid", setmealId);
        // With a Double argument, Java resolves putExtra(String, Serializable) before any overload
        // that needs unboxing. money therefore travels as a Serializable Double rather than a
        // primitive double, and a null money is stored without an unboxing exception.
        i.putExtra("money", money);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);


    }

    public static int setCustomerAddress(Handler rc, int reqID, String address, String addressee, String phone) {
        Intent i = new Intent(
                "ez08.platform.farm.customer.address.setaddress.q");
        // updateCustomerAddress sends these same three keys plus addressid to change an existing
        // entry, while this call has no id and so adds a new one.
        i.putExtra("address", address);
        i.putExtra("addressee", addressee);
        i.putExtra("phone", phone);

        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);


    }

    /**
     * 添加到零售订单列表
     *
     * @param rc
     * @param reqID
     * @param farmid
     * @param address
     * @param memo
     * @param freight
     * @param phone
     * @param addressee
     * @param money
     * @param paytype
     * @return
     */
    public static int createRetailOrder(Handler rc, int reqID, String farmid, String address, String memo, double freight, String phone, String addressee, double money, String paytype) {
        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.retailorder.q");
        i.putExtra("farmid", farmid);
        i.putExtra("address", address);
        i.putExtra("memo", memo);
        // Several arguments are renamed on the way out: freight becomes deliveryfee, addressee
        // becomes receiver, money becomes totalprice and paytype becomes paymentFlag, the only
        // mixed-case key in this method.
        i.putExtra("deliveryfee", freight);
        i.putExtra("phone", phone);
        i.putExtra("receiver", addressee);
        i.putExtra("totalprice", money);
        i.putExtra("paymentFlag", paytype);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);


    }


    /**
     * 支付微信支付
     *
     * @param rc
     * @param reqId
     * @param setmealName
     * @param recordId
     * @param usetype
     * @param price
     * @return
     */

    public static int payWeixinApp(Handler rc, int reqId, String setmealName, String recordId, String usetype, Double price) {
        Intent i = new Intent("ez08.platform.farm.customer.weixin.apppay.q");
        i.putExtra("setmealname", setmealName);
        i.putExtra("recordid", recordId);
        i.putExtra("usetype", usetype);
        // price is a boxed Double, so as in rechargeSetmeal it goes through the Serializable
        // overload of putExtra, here under the key money.
        i.putExtra("money", price);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqId, 0, 30000);
    }


    public static int setUserInfo(Handler rc, int reqID, String nickname, String pwd, String imageId, String email) {
        Intent i = new Intent("ez08.auth.ver2.setinfo");
        // nickname is sent under the key realname. pwd and email are put even when null, whereas
        // imageid is added only when imageId is non-null, so a null image id leaves that key
        // absent rather than present with a null value.
        i.putExtra("realname", nickname);
        i.putExtra("pwd", pwd);
        i.putExtra("email", email);
        if (imageId != null)
            i.putExtra("imageid", imageId);  // 可以不传

        // Passes 2 as the fourth argument where most requests pass 0. The same 2 appears in
        // getRecentCommodity, commitDeliveryOrder, setSetmealStartTime, setSetmealDay,
        // getDeliveryDayList and setSetmealOk.
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 2, 30000);
    }


    //农场 地址
    public static int setSetmealAddress(Handler rc, int reqID, String farmId, String address, String addressee, String phone, String area) {
        Intent i = new Intent(
                "ez08.platform.setmeal.setaddress");
        i.putExtra("farmid", farmId);
        i.putExtra("address", address);
        i.putExtra("addressee", addressee);
        i.putExtra("phone", phone);
        // area is sent in addition to the contact fields that setCustomerAddress uses, and farmid
        // ties the address to one farm's setmeal.
        i.putExtra("area", area);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }


    //最近菜单
    public static void getRecentCommodity(Handler rc, int reqID, String farmId) {
        Intent i = new Intent("ez08.platform.farm.delivery.commodity.recent.q");
        i.putExtra("farmid", farmId);


        // The method is void, so the int from EzNet.Request is discarded and the caller has no
        // return value to check; a reply can reach it only through rc.
        EzNet.Request(IntentTools.intentToMessage(i),
                rc, reqID, 2, 30000);
        // Logged at error level after the request has been issued, whatever the result.
        Log.e("NetInterface", "最近菜单");
    }


    //提交订单请求
    public static void commitDeliveryOrder(Handler rc, int reqID, String orderId, int type, long distributionTime) {
        Intent i = new Intent("ez08.platform.farm.delivery.commodity.commit.q");
        i.putExtra("orderid", orderId);
        EzNet.Request(IntentTools.intentToMessage(i),
                rc, reqID, 2, 30000);
        Log.e("NetInterface", "提交订单请求");
    }


    //套餐设置开始配送
    public static void setSetmealStartTime(Handler rc, int reqID, String farmId, long starttime) {
        Intent i = new Intent(
                "ez08.platform.setmeal.setstarttime");
        i.putExtra("farmid", farmId);
        // starttime goes as a long extra, the same type setDeliveryTimeSetting uses for its times.
        i.putExtra("starttime", starttime);


        EzNet.Request(IntentTools.intentToMessage(i),
                rc, reqID, 2, 30000);
        Log.e("NetInterface", "提交订单请求");
    }


    //套餐设置配送日（频率）
    public static void setSetmealDay(Handler rc, int reqID, String farmId, String day) {
        Intent i = new Intent(
                "ez08.platform.setmeal.setday");
        i.putExtra("farmid", farmId);
        // day is a String, so any encoding of the delivery frequency is formed by the caller and
        // passed through unchanged.
        i.putExtra("day", day);


        EzNet.Request(IntentTools.intentToMessage(i),
                rc, reqID, 2, 30000);
        Log.e("NetInterface", "提交订单请求");
    }

    public static int updateUserName() {
        return EzNet.Request(
                IntentTools.intentToMessage(new Intent(
                        "ez08.platform.user.config.updateusername")), null,
                0, 0, 30000);
    }

    public static int getAd(Handler rc, int reqID) {
        return EzNet.Request(
                IntentTools.intentToMessage(new Intent(
                        "ez08.platform.ad.q")),
                rc, reqID, 0, 30000);

    }

    public static int searchFarm(Handler rc, int reqID,
                                 double longitude, double latitude, String keys) {
        Intent i = new Intent(
                "ez08.platform.farm.search.q");
        i.putExtra("longitude", longitude);
        i.putExtra("latitude", latitude);
        // keys is sent as one String next to the coordinates, so any splitting of search terms is
        // left to the receiver.
        i.putExtra("keys", keys);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);

    }


    public static int getTransactionFlow(Handler rc, int reqID, String farmId, int num) {
        Intent i = new Intent(
                "ez08.platform.farm.my.transactionflow.q");
        i.putExtra("farmid", farmId);
        // num is sent without a mark here, unlike the other list requests that pair the two.
        i.putExtra("num", num);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);

    }

    public static int setSetmealMemo(Handler rc, int reqID, String farmid, String memo) {
        Intent i = new Intent(
                "ez08.platform.setmeal.setmemo");
        i.putExtra("farmid", farmid);
        i.putExtra("memo", memo);

        // This call, the address, start time and day setters, and setSetmealOk all key the setmeal
        // by farmid only.
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    public static int getSetmeal(Handler rc, int reqID, String farmid, String mark, int num) {
        Intent i = new Intent(
                "ez08.platform.farm.setmeal.q");
        i.putExtra("farmid", farmid);
        i.putExtra("mark", mark);
        i.putExtra("num", num);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    public static int deleteDeliveryCommodity(Handler rc, int reqID, String id, String commodityId, int num, int status) {
        Intent i = new Intent(
                "ez08.platform.farm.delivery.commodity.del.q");
        i.putExtra("orderid", id);
        i.putExtra("commodityid", commodityId);
        i.putExtra("num", num);
        // Uses the same four keys as addDeliveryCommodity, including status sent as type, so the
        // two requests differ only in their action.
        i.putExtra("type", status);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    public static int updateCustomerAddress(Handler rc, int reqID, String address, String addressee, String phone, String id) {
        Intent i = new Intent(
                "ez08.platform.farm.customer.address.updateaddress");
        i.putExtra("address", address);
        i.putExtra("addressee", addressee);
        i.putExtra("phone", phone);
        // addressid names the entry to change; deleteCustomerAddress sends the same key to remove
        // one.
        i.putExtra("addressid", id);


        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }


    //配送日
    public static void getDeliveryDayList(Handler rc, int reqID, String farmId) {
        Intent i = new Intent("ez08.platform.farm.deliveryday.list.q");
        i.putExtra("farmid", farmId);


        EzNet.Request(IntentTools.intentToMessage(i),
                rc, reqID, 2, 30000);
        Log.e("NetInterface", "最近菜单");
    }


    // 获取我的农场
    public static int getMyFarm(Handler rc, int reqID) {
        // The request is the bare action with no extras, as with getAd, getCustomerAddressList,
        // the two identity checks and deleteAllMessage.
        return EzNet.Request(IntentTools.intentToMessage(new Intent(
                        "ez08.platform.farm.my.q")), rc, reqID,
                0, 30000);
    }

    public static int getCustomerOrderList(Handler rc, int reqID, String mark, int num) {
        Intent i = new Intent(
                "ez08.platform.farm.customer.order.list.q");
        i.putExtra("mark", mark);
        i.putExtra("num", num);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    // One farm's orders: the same list, narrowed by farmid.
    public static int getRequestCustomerOrderList(Handler rc, int reqID, String mark, int num, String farmid) {
        Intent i = new Intent(
                "ez08.platform.farm.customer.order.list.q");
        i.putExtra("mark", mark);
        i.putExtra("num", num);
        // A farmid extra added to the same action is the only difference from
        // getCustomerOrderList.
        i.putExtra("farmid", farmid);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    public static int getDeliveryCommodityV1(Handler rc, int reqID, String schemeid, String farmid) {
        Intent i = new Intent(
                "ez08.platform.farm.delivery.commodity.v1.q");
        i.putExtra("schemeid", schemeid);
        // Carries both schemeid and farmid, so the caller must supply the two together.
        i.putExtra("farmid", farmid);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    public static int addRetailCartCommodity(Handler rc, int reqID, String farmid, String commodityId, int num) {
        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.shoppingcart.addcommodity.q");
        i.putExtra("farmid", farmid);
        // commodityId is stored under retailcommodityid, the key deleteRetailCartCommodity also
        // uses for a single item.
        i.putExtra("retailcommodityid", commodityId);
        i.putExtra("num", num);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);

    }

    //删除集合中的商品
    public static int deleteRetailCartCommodities(Handler rc, int reqID, String farmid, String commodityIds) {
        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.shoppingcart.delcommodity2");
        i.putExtra("farmid", farmid);
        // The key is spelled retailcommoditids, unlike the singular retailcommodityid.
        // commodityIds is a single String, so any joining of several ids happens before this call.
        i.putExtra("retailcommoditids", commodityIds);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    //提交套餐设置
    public static void setSetmealOk(Handler rc, int reqID, String farmId) {
        // Sends only farmid. Nothing here checks that the setmeal address, start time, day or memo
        // requests for the same farm were sent first, so any such order is up to the caller.
        Intent i = new Intent("ez08.platform.setmeal.setok");
        i.putExtra("farmid", farmId);


        EzNet.Request(IntentTools.intentToMessage(i),
                rc, reqID, 2, 30000);
        Log.e("NetInterface", "提交订单请求");
    }

    //获取地址列表
    public static int getCustomerAddressList(Handler rc, int reqID) {
        return EzNet.Request(IntentTools.intentToMessage(new Intent(
                        "ez08.platform.farm.customer.address.list.q")), rc, reqID,
                0, 30000);

    }

    public static int deleteUserMessage(Handler rc, int id, String msgid) {
        Intent i = new Intent(
                "ez08.platform.user.message.del");
        i.putExtra("msgid", msgid);

        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }

    public static int getRetailOrderList(Handler rc, int id, String mark, int num) {

        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.retailorder.list.q");
        i.putExtra("mark", mark);
        i.putExtra("num", num);
        // Logs mark and num at info level just before sending them. The logged values are the same
        // ones already stored in the Intent.
        Log.i("NetInterface",
                "mark = " + mark);
        Log.i("NetInterface",
                "num = " + num);
        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }

    public static int updateCustomerOrderMemo(Handler rc, int id, String orderid, String orderMemo) {
        Intent i = new Intent(
                "ez08.platform.farm.customer.order.memo.update");
        i.putExtra("orderid", orderid);
        // orderMemo is stored under the key memo, matched to the order by orderid.
        i.putExtra("memo", orderMemo);
        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }

    public static int deleteRetailCartCommodity(Handler rc, int id, String farmid, String commodityId, int num) {
        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.shoppingcart.delcommodity.q");
        i.putExtra("farmid", farmid);
        i.putExtra("retailcommodityid", commodityId);
        // Sends the same keys as addRetailCartCommodity, so add and remove differ only in their
        // action.
        i.putExtra("num", num);
        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);

    }

    public static int judgeRetailUserIdentity(Handler rc, int id) {

        // Sends no extras; judgeRetailUserIdentityV1 differs only in its action string, and
        // judgeFarmUserIdentity adds a farmid.
        return EzNet.Request(IntentTools.intentToMessage(new Intent(
                        "ez08.platform.farm.retailcommodity.judgeuseridentity.q")), rc, id,
                0, 30000);
    }

    public static int changeUnreadStatus(Handler rc, int id, String msgid) {
        Intent i = new Intent(
                "ez08.platform.user.message.unread.status.change");
        i.putExtra("msgid", msgid);

        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }

    /**
     * @param rc
     * @param id
     * @param orderid
     * @param ordertype 订单类型
     * @return
     */
    public static int getLogisticsDistribution(Handler rc, int id, String orderid, int ordertype) {
        Intent i = new Intent(
                "ez08.platform.farm.order.logistics.distribution.web.q");
        i.putExtra("orderid", orderid);
        // ordertype is stored as an int extra, so a reader must fetch it as an int.
        i.putExtra("ordertype", ordertype);

        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }


    public static int payAlipayRetailOrder(Handler rc, int id, String orderId, String content) {
        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.alipay.buy.q");
        // orderId is stored under retailorderid and content under paymentmethod.
        i.putExtra("retailorderid", orderId);
        i.putExtra("paymentmethod", content);
        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }


    public static int judgeRetailUserIdentityV1(Handler rc, int id) {

        return EzNet.Request(IntentTools.intentToMessage(new Intent(
                        "ez08.platform.farm.retailcommodity.judgeuseridentity.v1.q")), rc, id,
                0, 30000);
    }

    public static int getMySetmeal(Handler rc, int id, String farmId) {
        Intent i = new Intent(
                "ez08.platform.farm.my.setmeal.q");
        i.putExtra("farmid", farmId);

        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }

    public static int getMySetmeal2(Handler rc, int id, String farmId) {
        Intent i = new Intent(
                "ez08.platform.farm.my.setmeal2.q");
        // Sends the same farmid extra as getMySetmeal, and only the action string separates the
        // two requests.
        i.putExtra("farmid", farmId);

        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }


    public static int getRetailFreight(Handler rc, int id, String farmid, String address) {
        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.freight.q");
        i.putExtra("farmid", farmid);
        // address is sent as one String next to farmid.
        i.putExtra("address", address);

        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }


    public static int getCustomerDeliveryList(Handler rc, int id, String farmId) {
        Intent i = new Intent(
                "ez08.platform.farm.customer.delivery.list.q");
        i.putExtra("farmid", farmId);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }


    public static int getCustomerOrderById(Handler rc, int id, String orderId) {
        Intent i = new Intent(
                "ez08.platform.farm.customer.order.id.q");
        // Here id is the request id, while the order id goes under the extra key id, so the two
        // ids are separate values.
        i.putExtra("id", orderId);

        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }

    public static int addFeedback(Handler rc, int id, String feedback) {

        Intent i = new Intent(
                "ez08.platform.feedback.add");
        i.putExtra("content", feedback);

        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }

    //alipay sign
    public static int signAlipay(Handler rc, int id, String orderId) {

        Intent i = new Intent(
                "ez08.platform.alipay.sign.q");
        // orderId is sent under the key content, not under an order key.
        i.putExtra("content", orderId);

        return EzNet.Request(IntentTools.intentToMessage(i), rc, id, 0, 30000);
    }


    public static int getRetailCommodityList(Handler rc, int reqID, String farmId) {
        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.list.q");
        i.putExtra("farmid", farmId);
        // Builds the message before printing the farm id to standard output; the print happens
        // before the request and does not change the message.
        EzMessage message = IntentTools.intentToMessage(i);
        System.out.println("*******************************  farmid =" + farmId);
        return EzNet.Request(
                message, rc, reqID, 0, 30000);

    }


    public static int getRetailCartList(Handler rc, int reqID, String farmId) {
        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.shoppingcart.list.q");
        i.putExtra("farmid", farmId);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);

    }


    public static int clearRetailCart(Handler rc, int reqID, String farmId) {
        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.shoppingcart.clear.q");
        i.putExtra("farmid", farmId);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);

    }

    public static int deleteCustomerAddress(Handler rc, int reqID, String id) {
        Intent i = new Intent(
                "ez08.platform.farm.customer.address.deleteaddress");
        // Removes an entry by addressid, the same key updateCustomerAddress uses to pick one.
        i.putExtra("addressid", id);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);

    }


    public static int getRetailOrderDetails(Handler rc, int reqID, String id) {
        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.retailorder.details.q");
        // Retail order requests here key the order as retailorderid, while customer order requests
        // use orderid.
        i.putExtra("retailorderid", id);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);

    }

    public static int getCustomerOrderDetails(Handler rc, int reqID, String id) {

        Intent i = new Intent(
                "ez08.platform.farm.customer.order.details.q");
        // Uses orderid, the key shared by the other customer order calls.
        i.putExtra("orderid", id);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    public static int confirmRetailReceipt(Handler rc, int reqID, String id) {
        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.confirmreceipt");
        // Confirming receipt and cancelling both send only retailorderid, so they differ only in
        // their action.
        i.putExtra("retailorderid", id);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }


    public static int cancelRetailOrder(Handler rc, int reqID, String id) {
        Intent i = new Intent(
                "ez08.platform.farm.retailcommodity.retailorder.cancel");
        i.putExtra("retailorderid", id);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    public static int judgeFarmUserIdentity(Handler rc,int reqID,String farmid){
        Intent i = new Intent(
                "ez08.platform.farm.judgeuseridentity");
        // Unlike the retail identity checks, this request carries a farmid.
        i.putExtra("farmid", farmid);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    public static int getFarmDetails(Handler rc,int reqID,String id){
        Intent i = new Intent(
                "ez08.platform.farm.details.q");
        i.putExtra("farmid", id);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    public static int storeRegistrationId(Handler rc,int reqId,String id){
        Intent i = new Intent(
                "ez08.platform.push.storage.registrationid");
        // The id argument is sent under registrationid, and the request id travels separately as
        // reqId.
        i.putExtra("registrationid", id);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqId, 0, 30000);
    }

    public static int payRetailWeixinApp(Handler rc, int reqId,String orderId) {
        Intent i = new Intent("ez08.platform.farm.retail.weixin.apppay.q");
        // This retail payment call keys the order as orderid, not retailorderid as the Alipay
        // retail calls do.
        i.putExtra("orderid", orderId);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqId, 0, 30000);
    }

    public static int getSetmealBuySuccess(Handler rc,int reqID,String farmId){
        Intent i = new Intent("ez08.platform.setmeal.buy.success");
        // Sends only farmid to the buy-success action.
        i.putExtra("farmid", farmId);
        return EzNet.Request(
                IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    public static int getSystemMessage(Handler rc, int reqID, String mark, int num) {
        Intent i = new Intent("ez08.platform.system.message.list.q");
        i.putExtra("mark", mark);
        // Sends the same mark and num pair as getUserMessageList, under a different action.
        i.putExtra("num", num);
        return EzNet.Request(IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    public static int queryPayAlipayRetailOrder(Handler rc, int reqID, String orderId) {
        Intent i = new Intent("ez08.platform.farm.retailcommodity.alipay.query.q");
        // Keys the order as retailorderid, matching payAlipayRetailOrder.
        i.putExtra("retailorderid", orderId);
        return EzNet.Request(IntentTools.intentToMessage(i), rc, reqID, 0, 30000);
    }

    public static int deleteAllMessage(Handler rc, int reqID) {
        // Sends the bare action with no msgid, unlike deleteUserMessage, which names one message.
        return EzNet.Request(IntentTools.intentToMessage(new Intent(
                        "ez08.platform.user.message.delall")), rc, reqID,
                0, 30000);
    }
}
