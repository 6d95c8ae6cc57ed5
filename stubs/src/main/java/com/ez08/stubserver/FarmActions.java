/*
 * Stand-in for the farm backend's business logic: one handler per action the app sends (see
 * shared/spec/ez08-protocol.md §2), working on the in-memory FarmData. Refusals become the generic
 * error reply (ez08.com.response, errcode < 0, msg) unless the app reads a shaped refusal. No payment
 * is ever made here: only StubServer.markPaid (a test's call) marks an order or recharge paid.
 */
package com.ez08.stubserver;

import com.ez08.stubserver.FarmData.Address;
import com.ez08.stubserver.FarmData.DeliveryDay;
import com.ez08.stubserver.FarmData.Farm;
import com.ez08.stubserver.FarmData.Fund;
import com.ez08.stubserver.FarmData.Goods;
import com.ez08.stubserver.FarmData.Item;
import com.ez08.stubserver.FarmData.Message;
import com.ez08.stubserver.FarmData.Note;
import com.ez08.stubserver.FarmData.Order;
import com.ez08.stubserver.FarmData.Recharge;
import com.ez08.stubserver.FarmData.RetailOrder;
import com.ez08.stubserver.FarmData.SetMeal;
import com.ez08.stubserver.FarmData.Sub;
import com.ez08.stubserver.FarmData.User;
import com.ez08.support.wire.Wire;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.ez08.stubserver.FarmData.rec;

final class FarmActions {

    static final String ERROR = "ez08.com.response";
    static final String LOGIN_REPLY = "ez08.auth.login.response";
    static final String PARTNER = "stub-partner-0001";

    /** A refused request: answered with the generic error reply. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Refused(String msg) {
            this(-1, msg);
        }
    }

    final FarmData data;
    final String httpBase;
    private final SecureRandom random = new SecureRandom();
    private int seq;

    final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, String> sessions = new HashMap<String, String>();
    final Map<String, String[]> codes = new LinkedHashMap<String, String[]>();
    final List<Address> addresses = new ArrayList<Address>();
    final List<Message> messages = new ArrayList<Message>();
    final List<Sub> subs = new ArrayList<Sub>();
    final List<Order> orders = new ArrayList<Order>();
    final List<Fund> funds = new ArrayList<Fund>();
    final Map<String, Recharge> recharges = new LinkedHashMap<String, Recharge>();
    final List<RetailOrder> retailOrders = new ArrayList<RetailOrder>();
    final Map<String, Map<String, Integer>> carts = new HashMap<String, Map<String, Integer>>();
    /** Logged-out customers who keep a cart, by the session their first add opened. */
    final Map<String, User> guests = new HashMap<String, User>();
    final List<String> feedback = new ArrayList<String>();
    final List<String> pushIds = new ArrayList<String>();

    FarmActions(FarmData data, String httpBase) {
        this.data = data;
        this.httpBase = httpBase;
    }

    synchronized Wire.Rec handle(Wire.Rec req) {
        try {
            Wire.Rec reply = dispatch(req);
            return reply != null ? reply : error(-1, "未知请求: " + req.name);
        } catch (Refused e) {
            return error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(-1, "服务器内部错误");
        }
    }

    private Wire.Rec dispatch(Wire.Rec q) {
        String p = "ez08.platform.farm.retailcommodity.";
        String a = q.name;
        if (a.startsWith(p)) {
            a = "retail." + a.substring(p.length());
        }
        switch (a) {
            case "ez08.auth.ver2.checkmobile.q": return checkMobile(q);
            case "ez08.auth.ver2.checkvcode": return checkVcode(q);
            case "ez08.auth.ver2.setinfo": return setInfo(q);
            case "ez08.auth.login": return login(q);
            case "ez08.cs.getconfig": return getConfig(q);
            case "ez08.cs.setconfig": return setConfig(q);
            case "ez08.platform.user.config.setusernewpassword": return setNewPassword(q);
            case "ez08.platform.user.config.updateusername": return updateUserName(q);
            case "ez08.platform.push.storage.registrationid": return storeRegistrationId(q);
            case "ez08.platform.feedback.add": return addFeedback(q);
            case "ez08.platform.area.q": return areaInfo(q);
            case "ez08.platform.farm.city.q": return farmCity(q);
            case "ez08.platform.ad.q": return ads(q);
            case "ez08.platform.farm.my.q": return myFarms(q);
            case "ez08.platform.farm.search.q": return searchFarm(q);
            case "ez08.platform.farm.details.q": return farmDetails(q);
            case "ez08.platform.farm.dynamic.q": return farmDynamic(q);
            case "ez08.platform.farm.judgeuseridentity": return judgeFarmUser(q);
            case "ez08.platform.user.message.list.q": return userMessages(q);
            case "ez08.platform.user.message.unread.status.change": return readMessage(q);
            case "ez08.platform.user.message.del": return deleteMessage(q);
            case "ez08.platform.user.message.delall": return deleteAllMessages(q);
            case "ez08.platform.system.message.list.q": return systemMessages(q);
            case "ez08.platform.farm.setmeal.q": return setMealList(q);
            case "ez08.platform.farm.my.setmeal.q": return mySetMeal(q);
            case "ez08.platform.farm.my.setmeal2.q": return mySetMeal2(q);
            case "ez08.platform.setmeal.recharge.q": return recharge(q);
            case "ez08.platform.setmeal.buy.q": return recharge(q);
            case "ez08.platform.setmeal.buy.success": return setMealBuySuccess(q);
            case "ez08.platform.setmeal.setaddress": return setSetMealAddress(q);
            case "ez08.platform.setmeal.setstarttime": return setSetMealStartTime(q);
            case "ez08.platform.setmeal.setday": return setSetMealDay(q);
            case "ez08.platform.setmeal.setmemo": return setSetMealMemo(q);
            case "ez08.platform.setmeal.setok": return setSetMealOk(q);
            case "ez08.platform.farm.deliveryday.list.q": return deliveryDayList(q);
            case "ez08.platform.farm.delivery.my.setting": return deliverySetting(q);
            case "ez08.platform.farm.delivery.commodity.v1.q": return deliveryCommodity(q);
            case "ez08.platform.farm.customer.order.id.q": return orderById(q);
            case "ez08.platform.farm.delivery.commodity.add.q": return changeCommodity(q, true);
            case "ez08.platform.farm.delivery.commodity.del.q": return changeCommodity(q, false);
            case "ez08.platform.farm.delivery.commodity.commit.q": return commitOrder(q);
            case "ez08.platform.farm.delivery.commodity.recent.q": return recentCommodity(q);
            case "ez08.platform.farm.customer.delivery.list.q": return customerDeliveryList(q);
            case "ez08.platform.farm.customer.order.list.q": return customerOrderList(q);
            case "ez08.platform.farm.customer.order.details.q": return orderDetails(q);
            case "ez08.platform.farm.customer.order.memo.update": return updateOrderMemo(q);
            case "ez08.platform.farm.my.transactionflow.q": return transactionFlow(q);
            case "ez08.platform.farm.order.logistics.distribution.web.q": return logistics(q);
            case "ez08.platform.farm.customer.address.list.q": return addressList(q);
            case "ez08.platform.farm.customer.address.setaddress.q": return addAddress(q);
            case "ez08.platform.farm.customer.address.updateaddress": return updateAddress(q);
            case "ez08.platform.farm.customer.address.deleteaddress": return deleteAddress(q);
            case "retail.list.q": return retailList(q);
            case "retail.shoppingcart.list.q": return cartList(q);
            case "retail.shoppingcart.addcommodity.q": return cartChange(q, true);
            case "retail.shoppingcart.delcommodity.q": return cartChange(q, false);
            case "retail.shoppingcart.delcommodity2": return cartDeleteSome(q);
            case "retail.shoppingcart.clear.q": return cartClear(q);
            case "retail.judgeuseridentity.q": return judgeRetailUser(q);
            case "retail.judgeuseridentity.v1.q": return judgeRetailUserV1(q);
            case "retail.freight.q": return retailFreight(q);
            case "retail.retailorder.q": return createRetailOrder(q);
            case "retail.retailorder.list.q": return retailOrderList(q);
            case "retail.retailorder.details.q": return retailOrderDetails(q);
            case "retail.confirmreceipt": return confirmReceipt(q);
            case "retail.retailorder.cancel": return cancelRetailOrder(q);
            case "retail.alipay.buy.q": return alipayBuy(q);
            case "retail.alipay.query.q": return alipayQuery(q);
            case "ez08.platform.alipay.sign.q": return alipaySign(q);
            case "ez08.platform.farm.customer.weixin.apppay.q": return weixinPay(q);
            case "ez08.platform.farm.retail.weixin.apppay.q": return retailWeixinPay(q);
            default: return null;
        }
    }

    // ---- replies and request fields ----

    static Wire.Rec error(int code, String msg) {
        return new Wire.Rec(ERROR).put("_ok", Boolean.FALSE).put("errcode", code).put("msg", msg);
    }

    static String replyName(String action) {
        return action.endsWith(".q") ? action.substring(0, action.length() - 2) + ".p" : action + ".response";
    }

    static Wire.Rec ok(Wire.Rec q) {
        return new Wire.Rec(replyName(q.name)).put("_ok", Boolean.TRUE).put("errcode", 0);
    }

    /** A refusal the app reads from the action's own reply (a type or flag field). */
    static Wire.Rec no(Wire.Rec q, String prompt) {
        return new Wire.Rec(replyName(q.name)).put("_ok", Boolean.FALSE).put("errcode", 0)
                .put("msg", prompt).put("prompt", prompt);
    }

    static String text(Wire.Rec q, String key) {
        Object v = q.get(key);
        return v == null ? "" : String.valueOf(v).trim();
    }

    static double num(Wire.Rec q, String key) {
        Object v = q.get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long lng(Wire.Rec q, String key) {
        Object v = q.get(key);
        return v instanceof Number ? ((Number) v).longValue() : (long) num(q, key);
    }

    static <T extends Item> List<T> page(List<T> all, String mark, int num) {
        int from = 0;
        if (!mark.isEmpty() && !mark.equals("null")) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).id.equals(mark)) {
                    from = i + 1;
                    break;
                }
            }
        }
        int to = num > 0 ? Math.min(all.size(), from + num) : all.size();
        return new ArrayList<T>(all.subList(Math.min(from, to), to));
    }

    static <T extends Item> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<T>(list);
        Collections.reverse(copy);
        return copy;
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    User user(Wire.Rec q) {
        String id = sessions.get(text(q, "_session"));
        return id == null ? null : users.get(id);
    }

    User need(Wire.Rec q) {
        User u = user(q);
        if (u == null) {
            throw new Refused(-100, "请先登录");
        }
        return u;
    }

    Farm farm(Wire.Rec q) {
        Farm f = data.farms.get(text(q, "farmid"));
        if (f == null) {
            throw new Refused("农场不存在");
        }
        return f;
    }

    Sub findSub(User u, String farmId) {
        for (Sub s : subs) {
            if (s.userId.equals(u.id) && s.farmId.equals(farmId)) {
                return s;
            }
        }
        return null;
    }

    Sub sub(User u, Farm f) {
        Sub s = findSub(u, f.id);
        if (s == null) {
            throw new Refused("您还不是该农场会员");
        }
        return s;
    }

    /** msgType 2 opens the order (orderType 1 a delivery, 2 a retail order), 3 the account flow, 0 nothing. */
    void addMessage(String userId, String farmId, String orderId, int msgType, int orderType, String title,
            String content) {
        Message m = new Message();
        m.id = nextId("m");
        m.userId = userId;
        m.farmId = farmId;
        m.orderId = orderId;
        m.msgType = msgType;
        m.orderType = orderType;
        m.title = title;
        m.content = content;
        messages.add(m);
    }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- account ----

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    Wire.Rec checkMobile(Wire.Rec q) {
        String mobile = text(q, "mobile");
        String op = text(q, "operate");
        if (!mobile.matches("\\d{11}")) {
            throw new Refused("请输入正确的手机号");
        }
        User u = userByMobile(mobile);
        if (op.equals("+") && u != null) {
            throw new Refused("该手机号已注册");
        }
        if (op.equals("=") && u == null) {
            throw new Refused("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.remove(mobile);
        codes.put(mobile, new String[]{code, op});
        StubServer.SMS_CODES.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok(q);
    }

    Wire.Rec checkVcode(Wire.Rec q) {
        String vcode = text(q, "vcode");
        String mobile = text(q, "mobile");
        String found = null;
        for (Map.Entry<String, String[]> e : codes.entrySet()) {
            if (e.getValue()[0].equals(vcode) && (mobile.isEmpty() || mobile.equals(e.getKey()))) {
                found = e.getKey();
            }
        }
        if (vcode.isEmpty() || found == null) {
            throw new Refused("验证码错误");
        }
        codes.remove(found);
        User u = userByMobile(found);
        if (u == null) {
            u = new User();
            u.id = nextId("u");
            u.mobile = found;
            users.put(u.id, u);
            for (String[] w : data.welcome) {
                addMessage(u.id, "", "", 0, 0, w[0], w[1]);
            }
        }
        return loginReply(new Wire.Rec(LOGIN_REPLY), u, newSession(u));
    }

    String newSession(User u) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, u.id);
        return token;
    }

    static Wire.Rec loginReply(Wire.Rec r, User u, String session) {
        return r.put("_ok", Boolean.TRUE).put("errcode", 0).put("_session", session).put("cid", u.id)
                .put("mobile", u.mobile).put("realname", u.realname).put("imageid", u.imageId);
    }

    Wire.Rec login(Wire.Rec q) {
        User u = userByMobile(text(q, "mobile"));
        if (u == null) {
            throw new Refused("该手机号未注册");
        }
        if (u.pwd.isEmpty() || !u.pwd.equals(text(q, "pwd"))) {
            throw new Refused("密码错误");
        }
        takeGuestCart(q, u);
        return loginReply(new Wire.Rec(LOGIN_REPLY), u, newSession(u));
    }

    Wire.Rec setInfo(Wire.Rec q) {
        User u = need(q);
        if (q.get("realname") != null) {
            u.realname = text(q, "realname");
        }
        if (!text(q, "pwd").isEmpty()) {
            u.pwd = text(q, "pwd");
        }
        if (q.get("imageid") != null) {
            u.imageId = text(q, "imageid");
        }
        return loginReply(new Wire.Rec(replyName(q.name)), u, text(q, "_session"));
    }

    Wire.Rec config(Wire.Rec q, User u) {
        return ok(q).put("realname", u.realname).put("mobile", u.mobile).put("imageid", u.imageId);
    }

    Wire.Rec getConfig(Wire.Rec q) {
        return config(q, need(q));
    }

    Wire.Rec setConfig(Wire.Rec q) {
        User u = need(q);
        if (q.get("realname") != null) {
            u.realname = text(q, "realname");
        }
        if (q.get("imageid") != null) {
            u.imageId = text(q, "imageid");
        }
        return config(q, u);
    }

    Wire.Rec setNewPassword(Wire.Rec q) {
        User u = need(q);
        if (q.get("vcode") != null) {
            String[] sent = codes.get(u.mobile);
            if (sent == null || !sent[0].equals(text(q, "vcode"))) {
                throw new Refused("验证码错误");
            }
            codes.remove(u.mobile);
        }
        if (!text(q, "pwd").isEmpty()) {
            u.pwd = text(q, "pwd");
        }
        return ok(q);
    }

    Wire.Rec updateUserName(Wire.Rec q) {
        User u = need(q);
        if (q.get("realname") != null) {
            u.realname = text(q, "realname");
        }
        return ok(q);
    }

    Wire.Rec storeRegistrationId(Wire.Rec q) {
        String id = text(q, "registrationid");
        if (id.isEmpty()) {
            throw new Refused("推送注册号为空");
        }
        User u = user(q);
        if (u != null) {
            u.registrationId = id;
        } else {
            pushIds.add(id);
        }
        return ok(q).put("prompt", "");
    }

    Wire.Rec addFeedback(Wire.Rec q) {
        String content = text(q, "content");
        if (content.isEmpty()) {
            throw new Refused("请输入反馈内容");
        }
        User u = user(q);
        feedback.add((u == null ? "" : u.mobile + ": ") + content);
        return ok(q);
    }

    // ---- farms ----

    static double distanceKm(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** The farms sorted by distance from the request's position. */
    List<Farm> byDistance(Wire.Rec q, List<Farm> farms, final Map<String, Double> km) {
        double lon = num(q, "longitude"), lat = num(q, "latitude");
        for (Farm f : farms) {
            km.put(f.id, distanceKm(lon, lat, f.longitude, f.latitude));
        }
        List<Farm> sorted = new ArrayList<Farm>(farms);
        Collections.sort(sorted, new Comparator<Farm>() {
            @Override
            public int compare(Farm a, Farm b) {
                return Double.compare(km.get(a.id), km.get(b.id));
            }
        });
        return sorted;
    }

    double lowestMealPrice(Farm f) {
        double low = 0;
        for (SetMeal s : data.setMeals.values()) {
            if (s.farmId.equals(f.id) && (low == 0 || s.money < low)) {
                low = s.money;
            }
        }
        return low;
    }

    List<Wire.Rec> farmRecs(List<Farm> farms, Map<String, Double> km) {
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (Farm f : farms) {
            String d = km.containsKey(f.id) ? String.format(java.util.Locale.ROOT, "%.1fkm", km.get(f.id)) : "";
            list.add(FarmData.farm(f, d, lowestMealPrice(f)));
        }
        return list;
    }

    List<String> areas() {
        List<String> areas = new ArrayList<String>();
        for (Farm f : data.farms.values()) {
            if (!areas.contains(f.area)) {
                areas.add(f.area);
            }
        }
        return areas;
    }

    Wire.Rec areaInfo(Wire.Rec q) {
        String asked = text(q, "area");
        String current = null;
        for (String a : areas()) {
            if (!asked.isEmpty() && (asked.equals(a) || asked.contains(a))) {
                current = a;
            }
        }
        if (current == null) {
            current = byDistance(q, new ArrayList<Farm>(data.farms.values()), new HashMap<String, Double>()).get(0).area;
        }
        return ok(q).put("list", areas().toArray(new String[0])).put("area", current);
    }

    Wire.Rec farmCity(Wire.Rec q) {
        String area = text(q, "area");
        List<Farm> inArea = new ArrayList<Farm>();
        for (Farm f : data.farms.values()) {
            if (!area.isEmpty() && (area.equals(f.area) || area.contains(f.area))) {
                inArea.add(f);
            }
        }
        if (inArea.isEmpty()) {
            inArea.addAll(data.farms.values());
        }
        Map<String, Double> km = new HashMap<String, Double>();
        List<Farm> farms = page(byDistance(q, inArea, km), text(q, "mark"), (int) num(q, "num"));
        Wire.Rec r = ok(q);
        if (!farms.isEmpty() || text(q, "mark").isEmpty()) {
            r.put("list", farmRecs(farms, km));
        }
        return r;
    }

    Wire.Rec ads(Wire.Rec q) {
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (Note n : data.ads) {
            list.add(rec("msg.platform.ad", "id", n.id, "title", n.title, "imageid", n.id, "url", n.url,
                    "ctime", n.ctime));
        }
        return ok(q).put("dynamiclist", list);
    }

    Wire.Rec myFarms(Wire.Rec q) {
        User u = need(q);
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (Sub s : subs) {
            if (s.userId.equals(u.id)) {
                list.add(FarmData.farm(data.farms.get(s.farmId), "", s.balance));
            }
        }
        Wire.Rec r = ok(q);
        if (!list.isEmpty()) {
            r.put("list", list);
        }
        return r;
    }

    Wire.Rec searchFarm(Wire.Rec q) {
        String keys = text(q, "keys");
        List<Farm> found = new ArrayList<Farm>();
        for (Farm f : data.farms.values()) {
            if ((f.name + f.area + f.address + f.description).contains(keys)) {
                found.add(f);
            }
        }
        Map<String, Double> km = new HashMap<String, Double>();
        Wire.Rec r = ok(q);
        if (!found.isEmpty()) {
            r.put("list", farmRecs(byDistance(q, found, km), km));
        }
        return r;
    }

    Wire.Rec farmDetails(Wire.Rec q) {
        Farm f = farm(q);
        return ok(q).put("farm", FarmData.farm(f, "", lowestMealPrice(f)));
    }

    Wire.Rec farmDynamic(Wire.Rec q) {
        Farm f = farm(q);
        List<Note> notes = new ArrayList<Note>();
        for (Note n : data.dynamics) {
            if (n.farmId.equals(f.id)) {
                notes.add(n);
            }
        }
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (Note n : page(notes, text(q, "mark"), (int) num(q, "num"))) {
            list.add(FarmData.note("msg.platform.dynamic", n));
        }
        return ok(q).put("list", list);
    }

    Wire.Rec judgeFarmUser(Wire.Rec q) {
        User u = need(q);
        Farm f = farm(q);
        if (findSub(u, f.id) != null) {
            return ok(q).put("prompt", "您已是该农场会员");
        }
        return no(q, "");
    }

    // ---- messages ----

    Wire.Rec userMessages(Wire.Rec q) {
        User u = need(q);
        List<Message> mine = new ArrayList<Message>();
        int unread = 0;
        for (Message m : newestFirst(messages)) {
            if (m.userId.equals(u.id)) {
                mine.add(m);
                unread += m.readed == 0 ? 1 : 0;
            }
        }
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (Message m : page(mine, text(q, "mark"), (int) num(q, "num"))) {
            list.add(FarmData.message(m, data.farms.get(m.farmId)));
        }
        return ok(q).put("prompt", "").put("unreadnum", unread).put("list", list);
    }

    Message message(Wire.Rec q, User u) {
        for (Message m : messages) {
            if (m.userId.equals(u.id) && m.id.equals(text(q, "msgid"))) {
                return m;
            }
        }
        throw new Refused("消息不存在");
    }

    Wire.Rec readMessage(Wire.Rec q) {
        message(q, need(q)).readed = 1;
        return ok(q);
    }

    Wire.Rec deleteMessage(Wire.Rec q) {
        messages.remove(message(q, need(q)));
        return ok(q);
    }

    Wire.Rec deleteAllMessages(Wire.Rec q) {
        User u = need(q);
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            if (it.next().userId.equals(u.id)) {
                it.remove();
            }
        }
        return ok(q);
    }

    Wire.Rec systemMessages(Wire.Rec q) {
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (Note n : page(data.systemMessages, text(q, "mark"), (int) num(q, "num"))) {
            list.add(FarmData.note("msg.platform.message", n));
        }
        return ok(q).put("list", list);
    }

    // ---- set meal subscription ----

    Wire.Rec setMealList(Wire.Rec q) {
        Farm f = farm(q);
        List<SetMeal> meals = new ArrayList<SetMeal>();
        for (SetMeal s : data.setMeals.values()) {
            if (s.farmId.equals(f.id)) {
                meals.add(s);
            }
        }
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (SetMeal s : page(meals, text(q, "mark"), (int) num(q, "num"))) {
            list.add(FarmData.setMeal(s));
        }
        Wire.Rec r = ok(q);
        if (!meals.isEmpty()) {
            r.put("list", list);
        }
        return r;
    }

    Wire.Rec subRec(Sub s) {
        SetMeal m = data.setMeals.get(s.setMealId);
        return rec("msg.platform.farm.customer.setmeal", "id", s.id, "name", m.name, "money", s.balance,
                "imageid", m.id, "description", m.description, "minweight", m.minWeight, "starttime", s.startTime,
                "endtime", 0L, "state", s.state, "address", s.address, "addressee", s.addressee, "phone", s.phone,
                "deliverytime", s.settled ? nextDelivery(s) : 0L, "recoverytime", s.recoveryTime,
                "vegetablesnum", m.vegetablesNum, "orderamount", m.orderAmount, "setmealid", m.id);
    }

    Wire.Rec mySetMeal(Wire.Rec q) {
        return ok(q).put("info", subRec(sub(need(q), farm(q))));
    }

    Wire.Rec mySetMeal2(Wire.Rec q) {
        Sub s = sub(need(q), farm(q));
        Order open = s.settled ? currentOrder(s) : null;
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (String day : s.days.isEmpty() ? new String[0] : s.days.split(",")) {
            List<String> extras = new ArrayList<String>();
            if (open != null && day.equals(FarmData.WEEKDAYS[FarmData.time(open.deliveryTime).getDayOfWeek().getValue() % 7])) {
                for (Map.Entry<String, Integer> e : open.lines.entrySet()) {
                    Goods g = data.goods.get(e.getKey());
                    if (g.kind == 1) {
                        extras.add(g.name + "," + FarmData.money(g.price) + "," + e.getValue());
                    }
                }
            }
            list.add(rec("msg.platform.farm.customer.setmeal.detail2", "day", day, "address", s.address,
                    "addressee", s.addressee, "phone", s.phone, "additionlist", extras.toArray(new String[0])));
        }
        return ok(q).put("info", subRec(s)).put("list", list)
                .put("setmealtype", data.setMeals.get(s.setMealId).type)
                .put("pause_stime", s.pauseStart).put("pause_etime", s.pauseEnd);
    }

    Wire.Rec recharge(Wire.Rec q) {
        User u = need(q);
        Farm f = farm(q);
        double money = num(q, "money");
        if (money <= 0) {
            throw new Refused("请输入充值金额");
        }
        Sub s = findSub(u, f.id);
        SetMeal m = data.setMeals.get(s != null ? s.setMealId : text(q, "setmealid"));
        if (m == null || !m.farmId.equals(f.id)) {
            throw new Refused("套餐不存在");
        }
        Recharge r = new Recharge();
        r.id = nextId("R");
        r.userId = u.id;
        r.farmId = f.id;
        r.setMealId = m.id;
        r.money = money;
        recharges.put(r.id, r);
        // "balance": the set-meal balance once this is paid (the app's recharge result shows it).
        Wire.Rec record = rec("msg.platform.farm.customer.fund.record", "id", r.id,
                "balance", FarmData.money((s == null ? 0 : s.balance) + money));
        return ok(q).put("usid", PARTNER).put("record", record)
                .put("productname", m.name + (s == null ? "订购" : "充值")).put("money", money)
                .put("notify_url", httpBase + "/notify");
    }

    Wire.Rec setMealBuySuccess(Wire.Rec q) {
        if (findSub(need(q), farm(q).id) == null) {
            throw new Refused("尚未完成支付");
        }
        return ok(q);
    }

    Fund addFund(Sub s, int type, String typeStr, double money, String memo, String rel) {
        Fund x = new Fund();
        x.id = nextId("F");
        x.userId = s.userId;
        x.farmId = s.farmId;
        x.type = type;
        x.typeStr = typeStr;
        x.money = money;
        x.balanceAfter = s.balance;
        x.memo = memo;
        x.relAccount = rel;
        funds.add(x);
        return x;
    }

    /** A test's word that the payment of a recharge or retail order went through. */
    synchronized boolean markPaid(String id) {
        Recharge r = recharges.get(id);
        if (r != null && !r.paid) {
            r.paid = true;
            User u = users.get(r.userId);
            Sub s = findSub(u, r.farmId);
            if (s == null) {
                s = new Sub();
                s.id = nextId("S");
                s.userId = u.id;
                s.farmId = r.farmId;
                s.setMealId = r.setMealId;
                subs.add(s);
            }
            s.balance += r.money;
            addFund(s, 1, "充值", r.money, "套餐充值", r.id);
            addMessage(u.id, r.farmId, "", 3, 0, "充值成功", "您的套餐账户已充值" + FarmData.money(r.money) + "元");
            return true;
        }
        for (RetailOrder o : retailOrders) {
            if (o.id.equals(id) && o.status == 0) {
                o.status = 1;
                addMessage(o.userId, o.farmId, o.id, 2, 2, "支付成功", "订单" + o.orderNo + "已支付，等待配送");
                return true;
            }
        }
        return false;
    }

    /** A test's word that the farm sent a paid retail order on its way (the farm's side has no app here). */
    synchronized boolean markShipped(String id) {
        for (RetailOrder o : retailOrders) {
            if (o.id.equals(id) && o.status == 1) {
                o.status = 2;
                addMessage(o.userId, o.farmId, o.id, 2, 2, "订单已发货", "订单" + o.orderNo + "已发货，正在配送");
                return true;
            }
        }
        return false;
    }

    Wire.Rec setSetMealAddress(Wire.Rec q) {
        User u = need(q);
        Sub s = sub(u, farm(q));
        String address = text(q, "address"), addressee = text(q, "addressee"), phone = text(q, "phone");
        if (address.isEmpty() || addressee.isEmpty() || phone.isEmpty()) {
            throw new Refused("请填写完整的配送地址");
        }
        s.address = address;
        s.addressee = addressee;
        s.phone = phone;
        s.area = text(q, "area");
        for (Address a : addresses) {
            if (a.userId.equals(u.id) && a.address.equals(address) && a.addressee.equals(addressee)
                    && a.phone.equals(phone)) {
                a.status = 1;
            }
        }
        return ok(q);
    }

    Wire.Rec setSetMealStartTime(Wire.Rec q) {
        Sub s = sub(need(q), farm(q));
        long start = FarmData.toStamp(lng(q, "starttime"));
        if (start == 0) {
            throw new Refused("请选择开始配送日期");
        }
        s.startTime = start;
        return ok(q);
    }

    Wire.Rec setSetMealDay(Wire.Rec q) {
        Farm f = farm(q);
        Sub s = sub(need(q), f);
        String days = text(q, "day");
        for (String d : days.split(",")) {
            boolean offered = false;
            for (DeliveryDay x : data.days) {
                offered |= x.farmId.equals(f.id) && x.day.equals(d);
            }
            if (!offered) {
                throw new Refused("农场不在" + d + "配送");
            }
        }
        s.days = days;
        return ok(q);
    }

    Wire.Rec setSetMealMemo(Wire.Rec q) {
        sub(need(q), farm(q)).memo = text(q, "memo");
        return ok(q);
    }

    Wire.Rec setSetMealOk(Wire.Rec q) {
        Sub s = sub(need(q), farm(q));
        if (s.address.isEmpty() || s.days.isEmpty() || s.startTime == 0) {
            throw new Refused("请设置完整信息");
        }
        s.settled = true;
        return ok(q);
    }

    Wire.Rec deliveryDayList(Wire.Rec q) {
        Farm f = farm(q);
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (DeliveryDay d : data.days) {
            if (d.farmId.equals(f.id)) {
                list.add(FarmData.deliveryDay(d));
            }
        }
        return ok(q).put("list", list);
    }

    /** Status 0 resumes; 1 pauses until recovertime or over starttime..endtime; 2 skips the next delivery; 3 pauses until resumed. */
    Wire.Rec deliverySetting(Wire.Rec q) {
        Sub s = sub(need(q), farm(q));
        if (!s.settled) {
            throw new Refused("请先完成配送设置");
        }
        int status = (int) num(q, "status");
        long start = lng(q, "starttime"), end = lng(q, "endtime");
        long recovery = lng(q, "recovertime");
        if (status < 0 || status > 3 || status == 1 && recovery == 0 && (start == 0 || end == 0)) {
            throw new Refused("请选择停配日期");
        }
        s.state = status;
        s.pauseStart = 0;
        s.pauseEnd = 0;
        s.recoveryTime = 0;
        if (status == 1 && recovery != 0) {
            s.recoveryTime = recovery;
        } else if (status == 2) {
            s.recoveryTime = FarmData.stamp(FarmData.time(nextDelivery(s)).toLocalDate().plusDays(1).atStartOfDay());
        } else if (status == 1) {
            s.pauseStart = start;
            s.pauseEnd = end;
            s.recoveryTime = FarmData.stamp(FarmData.time(end).toLocalDate().plusDays(1).atStartOfDay());
        }
        return ok(q);
    }

    // ---- per-delivery orders ----

    long nextDelivery(Sub s) {
        return deliveryFrom(s, LocalDate.now().plusDays(1));
    }

    /** The first of the customer's delivery days on or after from and the start date; 0 if none. */
    long deliveryFrom(Sub s, LocalDate from) {
        LocalDate start = FarmData.time(s.startTime).toLocalDate();
        if (start.isAfter(from)) {
            from = start;
        }
        for (int i = 0; i < 7; i++) {
            LocalDate d = from.plusDays(i);
            if (("," + s.days + ",").contains("," + FarmData.WEEKDAYS[d.getDayOfWeek().getValue() % 7] + ",")) {
                return FarmData.stamp(d.atStartOfDay());
            }
        }
        return 0;
    }

    boolean paused(Sub s, long next) {
        if (s.pauseStart != 0) {
            return next / 1000000 >= s.pauseStart / 1000000 && next / 1000000 <= s.pauseEnd / 1000000;
        }
        return s.state == 3 || s.state != 0 && next < s.recoveryTime;
    }

    Order currentOrder(Sub s) {
        long next = nextDelivery(s);
        for (Order o : orders) {
            if (o.subId.equals(s.id) && o.deliveryTime == next) {
                return o;
            }
        }
        Order o = new Order();
        o.id = nextId("o");
        o.userId = s.userId;
        o.farmId = s.farmId;
        o.subId = s.id;
        o.deliveryTime = next;
        orders.add(o);
        return o;
    }

    Sub subOf(Order o) {
        for (Sub s : subs) {
            if (s.id.equals(o.subId)) {
                return s;
            }
        }
        throw new IllegalStateException(o.id);
    }

    /** Sums of an order: units of vegetables, all units, grams, vegetable price, extra price. */
    double[] sums(Order o) {
        double[] t = new double[5];
        for (Map.Entry<String, Integer> e : o.lines.entrySet()) {
            Goods g = data.goods.get(e.getKey());
            int n = e.getValue();
            t[1] += n;
            if (g.kind == 0) {
                t[0] += n;
                t[2] += g.weight * n;
                t[3] += g.price * n;
            } else {
                t[4] += g.price * n;
            }
        }
        return t;
    }

    Wire.Rec orderRec(Order o, boolean full) {
        Sub s = subOf(o);
        SetMeal m = data.setMeals.get(s.setMealId);
        Farm f = data.farms.get(o.farmId);
        double[] t = sums(o);
        List<Wire.Rec> veg = new ArrayList<Wire.Rec>(), add = new ArrayList<Wire.Rec>();
        for (Map.Entry<String, Integer> e : o.lines.entrySet()) {
            Goods g = data.goods.get(e.getKey());
            // The review shows quantity before the standard, which holds the amount of one; the count is num.
            Wire.Rec line = rec(g.kind == 0 ? "msg.platform.farm.customer.order.delivery"
                            : "msg.platform.farm.customer.order.addition", "id", o.id + "-" + g.id, "orderid", o.id,
                    "commodityid", g.id, "name", g.name, "imageid", g.id, "units", g.unit,
                    "quantity", "", "price", (float) g.price, "num", e.getValue(),
                    "ctime", o.ctime, "standard", g.standard);
            if (g.kind == 0) {
                veg.add(line.put("weight", (float) g.weight).put("type", 0));
            } else {
                add.add(line);
            }
        }
        Wire.Rec r = rec(full ? "msg.platform.farm.customer.neworder" : "msg.platform.farm.customer.order",
                "id", o.id, "schemeid", m.id, "customerid", o.userId, "cid", o.userId, "name", s.addressee,
                "mobile", s.phone, "totalprice", (float) (t[3] + t[4]), "deliverys", veg, "additions", add,
                "ctime", o.ctime, "gprice", (float) t[3], "cprice", (float) t[4], "type", o.type,
                "remarks", o.remarks, "minweight", (float) m.minWeight, "unitcost", 0f, "address", s.address,
                "gweight", (float) t[2], "deliverytime", o.deliveryTime, "setmealid", m.id, "changed", o.changed,
                "deliveryfee", 0f);
        if (full) {
            List<Wire.Rec> dist = new ArrayList<Wire.Rec>();
            if (o.type >= 2) {
                dist.add(rec("msg.platform.farm.customer.order.distribution", "type", 0, "orderid", o.id,
                        "logisticscode", "", "logistics", "农场自有物流", "waybillno", "", "driverid", "",
                        "driver", "农场配送员", "phone", f.phone, "farmid", f.id));
            }
            r.put("farmid", f.id).put("farmname", f.name).put("logo", f.id).put("ordertype", 0).put("distribution", dist);
        }
        return r;
    }

    /** The state of the customer's next delivery (the type the app's farm footer shows). */
    Wire.Rec deliveryInfo(Sub s) {
        Wire.Rec r = rec("msg.platform.farm.customer.delivery.info", "deliverytime", 0L, "stime", 0L, "etime", 0L);
        long next = s.settled ? nextDelivery(s) : 0;
        if (!s.settled || next == 0) {
            return r.put("type", 12);
        }
        if (paused(s, next)) {
            // The footer resumes on the day after deliverytime: the day before the first delivery after the pause.
            long resume = s.state == 3 ? 0 : deliveryFrom(s, FarmData.time(s.recoveryTime).toLocalDate());
            return r.put("type", 2)
                    .put("deliverytime", resume == 0 ? next : FarmData.stamp(FarmData.time(resume).minusDays(1)));
        }
        Order o = currentOrder(s);
        if (s.balance <= 0 && o.type == 1) {
            return r.put("type", 5).put("deliverytime", next);
        }
        // Ordering opens two days before the delivery and closes at 18:00 the day before: not yet (0), open (1; 4 once
        // submitted), closed (11, the farm fills the order; 3 once submitted).
        LocalDate d = FarmData.time(next).toLocalDate();
        LocalDateTime open = d.minusDays(2).atStartOfDay(), close = d.minusDays(1).atTime(18, 0), now = LocalDateTime.now();
        int type = o.type == 1 ? (now.isBefore(open) ? 0 : now.isBefore(close) ? 1 : 11) : now.isBefore(close) ? 4 : 3;
        return r.put("type", type).put("deliverytime", next).put("stime", FarmData.stamp(open))
                .put("etime", FarmData.stamp(close)).put("order", orderRec(o, false));
    }

    Wire.Rec customerDeliveryList(Wire.Rec q) {
        Sub s = sub(need(q), farm(q));
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        list.add(deliveryInfo(s));
        return ok(q).put("accounttype", 1).put("list", list);
    }

    Order order(User u, String id) {
        for (Order o : orders) {
            if (o.id.equals(id) && o.userId.equals(u.id)) {
                return o;
            }
        }
        throw new Refused("订单不存在");
    }

    Wire.Rec deliveryCommodity(Wire.Rec q) {
        User u = need(q);
        Farm f = data.farms.get(text(q, "farmid"));
        SetMeal m = data.setMeals.get(text(q, "schemeid"));
        if (f == null && m != null) {
            f = data.farms.get(m.farmId);
        }
        if (f == null) {
            throw new Refused("农场不存在");
        }
        Sub s = findSub(u, f.id);
        Map<String, Integer> held = s != null && s.settled && nextDelivery(s) != 0
                ? currentOrder(s).lines : new HashMap<String, Integer>();
        List<Wire.Rec> veg = new ArrayList<Wire.Rec>(), add = new ArrayList<Wire.Rec>();
        for (Goods g : data.goods.values()) {
            if (g.farmId.equals(f.id) && g.kind < 2) {
                Integer n = held.get(g.id);
                (g.kind == 0 ? veg : add).add(FarmData.commodity(g, n == null ? 0 : n, s == null ? "" : s.setMealId));
            }
        }
        return ok(q).put("deliverys", veg).put("additions", add);
    }

    Wire.Rec orderLimits(Wire.Rec r, Order o) {
        SetMeal m = data.setMeals.get(subOf(o).setMealId);
        double[] t = sums(o);
        return r.put("setmealtype", m.type).put("purchasenum", (int) t[1]).put("deliverynum", (int) t[0])
                .put("minweight", m.minWeight).put("minvegetablesnum", m.vegetablesNum)
                .put("minorderamount", m.orderAmount);
    }

    Wire.Rec orderById(Wire.Rec q) {
        Order o = order(need(q), text(q, "id"));
        return orderLimits(ok(q).put("info", orderRec(o, true)), o);
    }

    /** Type 0 accepted, 1 refused (prompt), 2 the goods are withdrawn. */
    Wire.Rec changeCommodity(Wire.Rec q, boolean add) {
        Order o = order(need(q), text(q, "orderid"));
        Goods g = data.goods.get(text(q, "commodityid"));
        int num = Math.max(1, (int) num(q, "num"));
        if (o.type != 1) {
            return no(q, "点菜已结束").put("type", 1);
        }
        if (g == null || !g.farmId.equals(o.farmId) || g.kind > 1) {
            return no(q, "该商品已下架").put("type", 2);
        }
        Integer held = o.lines.get(g.id);
        int n = (held == null ? 0 : held) + (add ? num : -num);
        if (add && g.limitNum > 0 && n > g.limitNum) {
            return no(q, "超出限购数量").put("type", 1);
        }
        if (add && n > g.inventory) {
            return no(q, "库存不足").put("type", 1);
        }
        if (!add && held == null) {
            return no(q, "订单中没有该商品").put("type", 1);
        }
        if (n > 0) {
            o.lines.put(g.id, n);
        } else {
            o.lines.remove(g.id);
        }
        o.changed = 1;
        return ok(q).put("type", 0).put("prompt", "");
    }

    Wire.Rec commitOrder(Wire.Rec q) {
        Order o = order(need(q), text(q, "orderid"));
        Sub s = subOf(o);
        SetMeal m = data.setMeals.get(s.setMealId);
        double[] t = sums(o);
        double total = t[3] + t[4];
        if (o.type != 1) {
            throw new Refused("订单已提交");
        }
        if (m.type == 0 && t[0] < m.vegetablesNum) {
            throw new Refused("蔬菜不少于" + m.vegetablesNum + "份才能提交");
        }
        if (m.type == 1 && t[2] < m.minWeight) {
            throw new Refused("蔬菜重量不少于" + m.minWeight / 1000f + "KG才能提交");
        }
        if (m.type == 2 && total < m.orderAmount) {
            throw new Refused("订单金额不少于" + FarmData.money(m.orderAmount) + "元才能提交");
        }
        if (total > s.balance) {
            throw new Refused("套餐余额不足，请充值");
        }
        s.balance -= total;
        o.type = 2;
        addFund(s, 2, "消费", total, "配送订单" + o.id, o.id);
        addMessage(o.userId, o.farmId, o.id, 2, 1, "订单已提交", "您的配送订单已提交，等待农场配送");
        return ok(q);
    }

    Wire.Rec recentCommodity(Wire.Rec q) {
        User u = need(q);
        Farm f = farm(q);
        Map<String, Wire.Rec> recent = new LinkedHashMap<String, Wire.Rec>();
        for (Order o : newestFirst(orders)) {
            if (o.userId.equals(u.id) && o.farmId.equals(f.id) && o.type >= 2) {
                for (Map.Entry<String, Integer> e : o.lines.entrySet()) {
                    Goods g = data.goods.get(e.getKey());
                    if (!recent.containsKey(g.id)) {
                        recent.put(g.id, rec("msg.platform.farm.customer.order.delivery", "id", o.id + "-" + g.id,
                                "orderid", o.id, "commodityid", g.id, "name", g.name, "imageid", g.id, "units", g.unit,
                                "quantity", "", "price", (float) g.price,
                                "weight", (float) g.weight, "num", e.getValue(), "ctime", o.ctime,
                                "standard", g.standard, "type", g.kind));
                    }
                }
            }
        }
        List<Wire.Rec> list = new ArrayList<Wire.Rec>(recent.values());
        return ok(q).put("listdata", list).put("deliverys", list);
    }

    Wire.Rec customerOrderList(Wire.Rec q) {
        User u = need(q);
        String farmId = text(q, "farmid");
        List<Order> mine = new ArrayList<Order>();
        for (Order o : newestFirst(orders)) {
            if (o.userId.equals(u.id) && (farmId.isEmpty() || farmId.equals(o.farmId))) {
                mine.add(o);
            }
        }
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (Order o : page(mine, text(q, "mark"), (int) num(q, "num"))) {
            list.add(orderRec(o, true));
        }
        return ok(q).put("sum", mine.size()).put("list", list);
    }

    Wire.Rec orderDetails(Wire.Rec q) {
        Order o = order(need(q), text(q, "orderid"));
        return ok(q).put("order", orderRec(o, true)).put("setmealtype", data.setMeals.get(subOf(o).setMealId).type)
                .put("deliverynum", (int) sums(o)[0]);
    }

    Wire.Rec updateOrderMemo(Wire.Rec q) {
        order(need(q), text(q, "orderid")).remarks = text(q, "memo");
        return ok(q);
    }

    Wire.Rec transactionFlow(Wire.Rec q) {
        User u = need(q);
        Farm f = farm(q);
        List<Fund> mine = new ArrayList<Fund>();
        for (Fund x : newestFirst(funds)) {
            if (x.userId.equals(u.id) && x.farmId.equals(f.id)) {
                mine.add(x);
            }
        }
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (Fund x : page(mine, "", (int) num(q, "num"))) {
            list.add(FarmData.fund(x));
        }
        return ok(q).put("list", list);
    }

    Wire.Rec logistics(Wire.Rec q) {
        User u = need(q);
        String id = text(q, "orderid");
        boolean known = false;
        for (RetailOrder o : retailOrders) {
            known |= o.id.equals(id) && o.userId.equals(u.id);
        }
        if (!known) {
            order(u, id);
        }
        return ok(q).put("url", httpBase + "/logistics/" + id);
    }

    static final String[] ORDER_STATES = {"默认订单", "正在点菜", "等待配送", "正在配送", "配送完成"};
    static final String[] RETAIL_STATES = {"待支付", "待配送", "正在配送", "已送达", "订单已完成", "订单取消", "订单已退款"};

    /** The logistics page of an order: its state and delivery records, as its details show them; null if unknown. */
    @SuppressWarnings("unchecked")
    synchronized String logisticsPage(String id) {
        for (RetailOrder o : retailOrders) {
            if (o.id.equals(id)) {
                return logisticsHtml(o.orderNo, RETAIL_STATES[o.status], "下单时间：" + FarmData.time(o.ctime).toLocalDate(),
                        o.address, (List<Wire.Rec>) retailOrderRec(o).get("retailorderdeliver"));
            }
        }
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return logisticsHtml(o.id, ORDER_STATES[o.type], "配送日期：" + FarmData.time(o.deliveryTime).toLocalDate(),
                        subOf(o).address, (List<Wire.Rec>) orderRec(o, true).get("distribution"));
            }
        }
        return null;
    }

    static String logisticsHtml(String no, String state, String when, String address, List<Wire.Rec> records) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>物流信息</h3><p>订单号：")
                .append(no).append("</p><p>状态：").append(state).append("</p><p>").append(when).append("</p><p>收货地址：")
                .append(address).append("</p>");
        for (Wire.Rec d : records) {
            b.append("<p>配送方式：").append(d.get("logistics")).append("</p><p>配送员：").append(d.get("driver"))
                    .append("，电话：").append(d.get("phone")).append("</p>");
        }
        return b.append(records.isEmpty() ? "<p>暂无配送记录</p>" : "").append("</body></html>").toString();
    }

    // ---- addresses ----

    Wire.Rec addressList(Wire.Rec q) {
        User u = need(q);
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        List<Integer> editable = new ArrayList<Integer>();
        for (Address a : addresses) {
            if (a.userId.equals(u.id)) {
                list.add(FarmData.address(a));
                editable.add(a.status == 1 ? 0 : 1);
            }
        }
        int[] type = new int[editable.size()];
        for (int i = 0; i < type.length; i++) {
            type[i] = editable.get(i);
        }
        return ok(q).put("list", list).put("type", type);
    }

    Address address(Wire.Rec q, User u) {
        for (Address a : addresses) {
            if (a.id.equals(text(q, "addressid")) && a.userId.equals(u.id)) {
                if (a.status == 1) {
                    throw new Refused("审核中禁止修改和删除此地址。");
                }
                return a;
            }
        }
        throw new Refused("地址不存在");
    }

    Wire.Rec addAddress(Wire.Rec q) {
        User u = need(q);
        int count = 0;
        for (Address a : addresses) {
            count += a.userId.equals(u.id) ? 1 : 0;
        }
        if (count >= 10) {
            throw new Refused("地址不能超过10个，请修改现有地址或删除地址后再新增");
        }
        Address a = new Address();
        a.id = nextId("a");
        a.userId = u.id;
        a.address = text(q, "address");
        a.addressee = text(q, "addressee");
        a.phone = text(q, "phone");
        if (a.address.isEmpty() || a.addressee.isEmpty() || a.phone.isEmpty()) {
            throw new Refused("请填写完整的地址信息");
        }
        addresses.add(a);
        return ok(q);
    }

    Wire.Rec updateAddress(Wire.Rec q) {
        Address a = address(q, need(q));
        if (!text(q, "address").isEmpty()) {
            a.address = text(q, "address");
        }
        if (!text(q, "addressee").isEmpty()) {
            a.addressee = text(q, "addressee");
        }
        if (!text(q, "phone").isEmpty()) {
            a.phone = text(q, "phone");
        }
        return ok(q);
    }

    Wire.Rec deleteAddress(Wire.Rec q) {
        addresses.remove(address(q, need(q)));
        return ok(q);
    }

    // ---- retail shop ----

    Map<String, Integer> cart(User u) {
        Map<String, Integer> c = carts.get(u.id);
        if (c == null) {
            c = new LinkedHashMap<String, Integer>();
            carts.put(u.id, c);
        }
        return c;
    }

    /** The cart's holder: the user; else the session's guest, whom a logged-out customer's first add opens. */
    User cartOwner(Wire.Rec q, boolean open) {
        String s = text(q, "_session");
        if (user(q) != null || !open && !guests.containsKey(s)) {
            return need(q);
        }
        if (!guests.containsKey(s)) {
            s = UUID.randomUUID().toString();
            q.put("_session", s);
            User g = new User();
            g.id = "guest-" + s;
            guests.put(s, g);
        }
        return guests.get(s);
    }

    /** A guest's reply carries the guest's session, so the client keeps its cart. */
    Wire.Rec guestReply(Wire.Rec q, Wire.Rec r) {
        return user(q) == null ? r.put("_session", text(q, "_session")) : r;
    }

    /** A guest who logs in keeps the cart filled before. */
    void takeGuestCart(Wire.Rec q, User u) {
        User g = guests.remove(text(q, "_session"));
        if (g != null) {
            cart(u).putAll(cart(g));
            carts.remove(g.id);
        }
    }

    /** The user's cart lines at one farm. */
    Map<String, Integer> cart(User u, Farm f) {
        Map<String, Integer> lines = new LinkedHashMap<String, Integer>();
        for (Map.Entry<String, Integer> e : cart(u).entrySet()) {
            if (data.goods.get(e.getKey()).farmId.equals(f.id)) {
                lines.put(e.getKey(), e.getValue());
            }
        }
        return lines;
    }

    double goodsTotal(Map<String, Integer> lines) {
        double total = 0;
        for (Map.Entry<String, Integer> e : lines.entrySet()) {
            total += data.goods.get(e.getKey()).price * e.getValue();
        }
        return total;
    }

    double freight(Farm f, double goodsTotal) {
        return goodsTotal >= f.freeFreight ? 0 : f.freight;
    }

    Wire.Rec cartTotals(Wire.Rec r, User u, Farm f) {
        Map<String, Integer> lines = cart(u, f);
        int sum = 0;
        for (int n : lines.values()) {
            sum += n;
        }
        return r.put("sum", sum).put("price", (float) goodsTotal(lines));
    }

    Wire.Rec retailList(Wire.Rec q) {
        Farm f = farm(q);
        User u = user(q) == null ? guests.get(text(q, "_session")) : user(q);
        Map<String, Integer> held = u == null ? new HashMap<String, Integer>() : cart(u, f);
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (Goods g : data.goods.values()) {
            if (g.farmId.equals(f.id) && g.kind == 2) {
                Integer n = held.get(g.id);
                list.add(FarmData.retailGoods(g, n == null ? 0 : n));
            }
        }
        return ok(q).put("prompt", "").put("list", list);
    }

    Wire.Rec cartList(Wire.Rec q) {
        User u = cartOwner(q, false);
        Farm f = farm(q);
        Wire.Rec r = cartTotals(ok(q), u, f).put("freefreight", f.freeFreight).put("retailstartprice", f.retailStartPrice);
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (Map.Entry<String, Integer> e : cart(u, f).entrySet()) {
            list.add(FarmData.cartLine(data.goods.get(e.getKey()), e.getValue(), f));
        }
        if (!list.isEmpty()) {
            r.put("list", list);
        }
        return r;
    }

    /** Type 0 accepted, 1 refused with prompt; sum and price are the cart's totals either way. */
    Wire.Rec cartChange(Wire.Rec q, boolean add) {
        User u = cartOwner(q, add);
        Farm f = farm(q);
        Goods g = data.goods.get(text(q, "retailcommodityid"));
        int num = Math.max(1, (int) num(q, "num"));
        Integer held = cart(u).get(text(q, "retailcommodityid"));
        int n = (held == null ? 0 : held) + (add ? num : -num);
        String refusal = null;
        if (g == null || g.kind != 2 || !g.farmId.equals(f.id)) {
            refusal = "商品不存在";
        } else if (add && g.limitNum > 0 && n > g.limitNum) {
            refusal = "超出限购数量";
        } else if (add && n > g.inventory) {
            refusal = "库存不足";
        } else if (!add && held == null) {
            refusal = "购物车中没有该商品";
        }
        if (refusal != null) {
            return guestReply(q, cartTotals(no(q, refusal), u, f).put("type", 1));
        }
        if (n > 0) {
            cart(u).put(g.id, n);
        } else {
            cart(u).remove(g.id);
        }
        return guestReply(q, cartTotals(ok(q), u, f).put("type", 0).put("prompt", ""));
    }

    Wire.Rec cartDeleteSome(Wire.Rec q) {
        User u = cartOwner(q, false);
        farm(q);
        for (String id : text(q, "retailcommoditids").split(",")) {
            cart(u).remove(id.trim());
        }
        return ok(q);
    }

    Wire.Rec cartClear(Wire.Rec q) {
        User u = cartOwner(q, false);
        for (String id : cart(u, farm(q)).keySet()) {
            cart(u).remove(id);
        }
        return ok(q);
    }

    /** Type 0: logged in, go on to checkout; type 1: log in first. */
    Wire.Rec judgeRetailUser(Wire.Rec q) {
        return ok(q).put("msg", "").put("type", user(q) == null ? 1 : 0);
    }

    /** Type 0: retail customer only; type 1: also a set-meal customer of some farm. */
    Wire.Rec judgeRetailUserV1(Wire.Rec q) {
        User u = need(q);
        boolean member = false;
        for (Sub s : subs) {
            member |= s.userId.equals(u.id);
        }
        return ok(q).put("msg", "").put("prompt", "").put("type", member ? 1 : 0);
    }

    Wire.Rec retailFreight(Wire.Rec q) {
        User u = need(q);
        Farm f = farm(q);
        return ok(q).put("deliveryfee", freight(f, goodsTotal(cart(u, f))));
    }

    Wire.Rec createRetailOrder(Wire.Rec q) {
        User u = need(q);
        Farm f = farm(q);
        Map<String, Integer> lines = cart(u, f);
        double total = goodsTotal(lines);
        Wire.Rec refusal = no(q, "").put("createOrderTrue", Boolean.FALSE).put("inventoryTrue", Boolean.TRUE)
                .put("addressTrue", Boolean.TRUE);
        String address = text(q, "address");
        if (address.isEmpty() || !address.contains(f.deliveryArea)) {
            return refusal.put("addressTrue", Boolean.FALSE).put("prompt", "收货地址超出" + f.name + "的配送范围")
                    .put("msg", "收货地址超出配送范围");
        }
        List<Wire.Rec> short2 = new ArrayList<Wire.Rec>();
        for (Map.Entry<String, Integer> e : lines.entrySet()) {
            Goods g = data.goods.get(e.getKey());
            if (e.getValue() > g.inventory) {
                short2.add(FarmData.retailGoods(g, e.getValue()));
            }
        }
        if (!short2.isEmpty()) {
            return refusal.put("inventoryTrue", Boolean.FALSE).put("prompt", "商品库存不足").put("msg", "商品库存不足")
                    .put("list2", short2);
        }
        if (lines.isEmpty()) {
            return refusal.put("prompt", "购物车是空的").put("msg", "购物车是空的");
        }
        if (total < f.retailStartPrice) {
            String msg = "订单金额不足起送金额" + FarmData.money(f.retailStartPrice) + "元";
            return refusal.put("prompt", msg).put("msg", msg);
        }
        RetailOrder o = new RetailOrder();
        o.id = nextId("r");
        o.orderNo = "NO" + o.ctime + o.id;
        o.userId = u.id;
        o.farmId = f.id;
        o.address = address;
        o.receiver = text(q, "receiver");
        o.phone = text(q, "phone");
        o.memo = text(q, "memo");
        o.money = total;
        o.deliveryFee = freight(f, total);
        for (Map.Entry<String, Integer> e : lines.entrySet()) {
            Goods g = data.goods.get(e.getKey());
            g.inventory -= e.getValue();
            o.lines.put(g.id, e.getValue());
            o.prices.put(g.id, g.price);
            cart(u).remove(g.id);
        }
        retailOrders.add(o);
        addMessage(u.id, f.id, o.id, 2, 2, "订单已提交", "订单" + o.orderNo + "已提交，请尽快付款");
        return ok(q).put("createOrderTrue", Boolean.TRUE).put("inventoryTrue", Boolean.TRUE)
                .put("addressTrue", Boolean.TRUE).put("retailorderid", o.id)
                .put("startTime", FarmData.time(o.ctime).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                .put("prompt", "");
    }

    Wire.Rec retailOrderRec(RetailOrder o) {
        Farm f = data.farms.get(o.farmId);
        User u = users.get(o.userId);
        List<Wire.Rec> lines = new ArrayList<Wire.Rec>(), deliver = new ArrayList<Wire.Rec>();
        for (Map.Entry<String, Integer> e : o.lines.entrySet()) {
            Goods g = data.goods.get(e.getKey());
            lines.add(rec("msg.platform.farm.retailcommodity.retailordercommodity", "id", o.id + "-" + g.id,
                    "retailorderid", o.id, "commodityid", g.id, "num", e.getValue(), "standard", g.standard,
                    "commodityname", g.name, "price", o.prices.get(g.id), "status", 0));
        }
        if (o.status >= 2 && o.status <= 4) {
            deliver.add(rec("msg.platform.farm.retailcommodity.retailorder.deliver", "id", o.id + "-d", "type", 0,
                    "retailorderid", o.id, "logistics", "农场自有物流", "logisticsno", "", "driverid", "",
                    "driver", "农场配送员", "phone", f.phone, "farmid", f.id));
        }
        return rec("msg.platform.farm.retailcommodity.retailorder", "id", o.id, "farmid", f.id,
                "customername", u.realname, "phone", o.phone, "receiver", o.receiver, "ctime", o.ctime,
                "money", o.money, "status", o.status, "memo", o.memo, "address", o.address, "deliverytime", 0L,
                "deliveryfee", o.deliveryFee, "changeprice", 0.0, "servicestatus", 0, "paymentmethod", 0,
                "orderno", o.orderNo, "cancelcause", o.cancelCause, "cid", u.id, "retailordercommodities", lines,
                "retailorderdeliver", deliver, "farmname", f.name, "logo", f.id, "ordertype", 1,
                "farmphone", f.phone, "totalprice", o.money + o.deliveryFee);
    }

    RetailOrder retailOrder(Wire.Rec q, String key) {
        User u = need(q);
        for (RetailOrder o : retailOrders) {
            if (o.id.equals(text(q, key)) && o.userId.equals(u.id)) {
                return o;
            }
        }
        throw new Refused("订单不存在");
    }

    Wire.Rec retailOrderList(Wire.Rec q) {
        User u = need(q);
        List<RetailOrder> mine = new ArrayList<RetailOrder>();
        for (RetailOrder o : newestFirst(retailOrders)) {
            if (o.userId.equals(u.id)) {
                mine.add(o);
            }
        }
        List<Wire.Rec> list = new ArrayList<Wire.Rec>();
        for (RetailOrder o : page(mine, text(q, "mark"), (int) num(q, "num"))) {
            list.add(retailOrderRec(o));
        }
        return ok(q).put("msg", "").put("sum", mine.size()).put("list", list);
    }

    Wire.Rec retailOrderDetails(Wire.Rec q) {
        RetailOrder o = retailOrder(q, "retailorderid");
        return ok(q).put("msg", "").put("freefreight", data.farms.get(o.farmId).freeFreight)
                .put("retailorder", retailOrderRec(o));
    }

    Wire.Rec confirmReceipt(Wire.Rec q) {
        RetailOrder o = retailOrder(q, "retailorderid");
        if (o.status < 1 || o.status > 3) {
            throw new Refused(o.status == 0 ? "订单尚未支付" : "该订单不能确认收货");
        }
        o.status = 4;
        return ok(q).put("msg", "");
    }

    Wire.Rec cancelRetailOrder(Wire.Rec q) {
        RetailOrder o = retailOrder(q, "retailorderid");
        if (o.status != 0) {
            throw new Refused("只能取消未支付的订单");
        }
        o.status = 5;
        o.cancelCause = "用户取消";
        for (Map.Entry<String, Integer> e : o.lines.entrySet()) {
            data.goods.get(e.getKey()).inventory += e.getValue();
        }
        return ok(q).put("msg", "");
    }

    // ---- payments: prepared from the request, never made here ----

    RetailOrder unpaid(Wire.Rec q, String key) {
        RetailOrder o = retailOrder(q, key);
        if (o.status != 0) {
            throw new Refused("订单不是待支付状态");
        }
        return o;
    }

    Wire.Rec alipayBuy(Wire.Rec q) {
        RetailOrder o = unpaid(q, "retailorderid");
        Farm f = data.farms.get(o.farmId);
        String total = FarmData.money(o.money + o.deliveryFee);
        String content = "partner=\"" + PARTNER + "\"&seller_id=\"" + PARTNER + "\"&out_trade_no=\"" + o.orderNo
                + "\"&subject=\"" + f.name + "\"&body=\"" + f.name + "零售订单\"&total_fee=\"" + total
                + "\"&notify_url=\"" + httpBase + "/notify\"";
        // Alipay signs a mobile payment order string with the merchant's RSA private key and sets
        // sign_type to RSA or RSA2; this stub instead appends an unkeyed SHA-256 hex digest of the
        // content and labels it SHA256, so the sign cannot be checked against any merchant key.
        String signed = content + "&sign=\"" + sha256(content) + "\"&sign_type=\"SHA256\"";
        Wire.Rec record = rec("msg.platform.farm.retailcommodity.retailorder.tradingrecord", "id", o.orderNo,
                "farmid", f.id, "type", 0, "retailorderid", o.id, "orderno", o.orderNo, "ctime", FarmData.now(),
                "phone", o.phone, "paymentmethod", 0, "money", o.money + o.deliveryFee, "status", 0,
                "orderstatus", 0, "memo", "", "failcause", "", "tradeno", "");
        return ok(q).put("alipay", signed).put("msg", "").put("prompt", "").put("retailOrder", retailOrderRec(o))
                .put("msgrecord", record).put("usid", PARTNER).put("notify_url", httpBase + "/notify")
                .put("productname", f.name + "零售订单");
    }

    Wire.Rec alipayQuery(Wire.Rec q) {
        RetailOrder o = retailOrder(q, "retailorderid");
        String state = o.status == 0 ? "等待付款" : o.status == 5 ? "订单已取消" : "订单已结束";
        return ok(q).put("orderstatus", state + "|" + o.orderNo);
    }

    Wire.Rec alipaySign(Wire.Rec q) {
        String content = text(q, "content");
        if (content.isEmpty()) {
            throw new Refused("待签名内容为空");
        }
        // Where Alipay would carry the merchant's RSA signature of the content, this stub returns
        // an unkeyed SHA-256 hex digest of it, so anyone can compute the same sign.
        return ok(q).put("result", Boolean.TRUE).put("content", content).put("sign", sha256(content));
    }

    Wire.Rec weixinReply(Wire.Rec q, String tradeNo, double money) {
        String nonce = sha256(tradeNo + random.nextLong()).substring(0, 16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // WeChat Pay issues a prepay id from its unified-order call; here the id is made locally
        // from "wx" and the first 24 hex characters of a hash of the trade number and amount, so
        // the same order and amount always get the same id.
        String prepay = "wx" + sha256(tradeNo + "|" + FarmData.money(money)).substring(0, 24);
        // WeChat Pay's app-payment sign is keyed with the merchant's API key and computed over the
        // sorted key=value parameters; this stub hashes a pipe-joined string with plain SHA-256
        // and no key.
        String sign = sha256("stub-wx-app|" + PARTNER + "|" + prepay + "|" + nonce + "|" + ts + "|Sign=WXPay");
        return ok(q).put("result", 0).put("appId", "stub-wx-app").put("partnerId", PARTNER).put("prepayId", prepay)
                .put("nonceStr", nonce).put("timeStamp", ts).put("packageValue", "Sign=WXPay").put("sign", sign);
    }

    Wire.Rec weixinPay(Wire.Rec q) {
        User u = need(q);
        Recharge r = recharges.get(text(q, "recordid"));
        if (r == null || !r.userId.equals(u.id) || r.paid) {
            throw new Refused("充值单不存在");
        }
        return weixinReply(q, r.id, r.money);
    }

    Wire.Rec retailWeixinPay(Wire.Rec q) {
        RetailOrder o = unpaid(q, "orderid");
        return weixinReply(q, o.orderNo, o.money + o.deliveryFee);
    }
}
