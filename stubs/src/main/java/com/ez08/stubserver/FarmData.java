/*
 * Stand-in for the farm backend's database: the records the stand-in server keeps in memory, the
 * loader of its seed file (stubs/data/seed.txt) and the builders of the reply records, one per
 * schema type of the app's FarmApp.initMainProcess. Plain Java, no Android classes.
 */
package com.ez08.stubserver;

import com.ez08.support.wire.Wire;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FarmData {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Anything listed with paging by mark (the id of the last item held). */
    static class Item {
        String id;
        long ctime = now();
    }

    static final class Farm extends Item {
        String name, area, address, phone, servicetel, deliveryArea, description, pictures, promise;
        double longitude, latitude, retailStartPrice, freight, freeFreight;
    }

    static final class SetMeal extends Item {
        String farmId, name, description;
        double money, orderAmount;
        int type, vegetablesNum, minWeight;
    }

    /** Set-meal vegetables (kind 0), extras (kind 1) and retail goods (kind 2). */
    static final class Goods extends Item {
        String farmId, groupId = "", groupName = "", name, standard, unit;
        double price, referencePrice;
        int kind, weight, inventory, limitNum;
    }

    static final class DeliveryDay extends Item {
        String farmId, day, memo;
        int start, end;
    }

    static final class Note extends Item {
        String farmId = "", title, url = "", description = "", source = "";
    }

    static final class User extends Item {
        String mobile, pwd = "", realname = "", imageId = "", registrationId = "";
    }

    static final class Address extends Item {
        String userId, address, addressee, phone;
        int status;
    }

    static final class Message extends Item {
        String userId, farmId = "", orderId = "", title, content;
        /** What opening it shows: 2 the order (orderType 1 a delivery, 2 a retail order), 3 the account flow, 0 nothing. */
        int readed, msgType, orderType;
    }

    /** A customer's set-meal subscription at one farm. */
    static final class Sub extends Item {
        String userId, farmId, setMealId, address = "", addressee = "", phone = "", area = "", days = "", memo = "";
        double balance;
        long startTime, recoveryTime, pauseStart, pauseEnd;
        int state;
        boolean settled;
    }

    /** The customer's basket for one delivery of a subscription. */
    static final class Order extends Item {
        String userId, farmId, subId, remarks = "";
        long deliveryTime;
        int type = 1, changed;
        final Map<String, Integer> lines = new LinkedHashMap<String, Integer>();
    }

    static final class Fund extends Item {
        String userId, farmId, typeStr, memo, relAccount = "";
        int type;
        double money, balanceAfter;
    }

    /** A set-meal purchase or recharge waiting for its payment. */
    static final class Recharge extends Item {
        String userId, farmId, setMealId;
        double money;
        boolean paid;
    }

    static final class RetailOrder extends Item {
        String userId, farmId, orderNo, address, receiver, phone, memo, cancelCause = "";
        double money, deliveryFee;
        int status;
        final Map<String, Integer> lines = new LinkedHashMap<String, Integer>();
        final Map<String, Double> prices = new LinkedHashMap<String, Double>();
    }

    final Map<String, Farm> farms = new LinkedHashMap<String, Farm>();
    final Map<String, SetMeal> setMeals = new LinkedHashMap<String, SetMeal>();
    final Map<String, Goods> goods = new LinkedHashMap<String, Goods>();
    final List<DeliveryDay> days = new ArrayList<DeliveryDay>();
    final List<Note> ads = new ArrayList<Note>();
    final List<Note> dynamics = new ArrayList<Note>();
    final List<Note> systemMessages = new ArrayList<Note>();
    final List<String[]> welcome = new ArrayList<String[]>();

    static long now() {
        return stamp(LocalDateTime.now());
    }

    static long stamp(LocalDateTime t) {
        return Long.parseLong(t.format(STAMP));
    }

    static LocalDateTime time(long stamp) {
        return LocalDateTime.parse(String.valueOf(stamp), STAMP);
    }

    /** A time sent as epoch milliseconds or as yyyyMMddHHmmss digits, as yyyyMMddHHmmss. */
    static long toStamp(long v) {
        if (v <= 0) {
            return 0;
        }
        if (v < 10000000000000L) {
            return stamp(LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(v), java.time.ZoneId.systemDefault()));
        }
        return v;
    }

    void load(String path) throws IOException {
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            String kind = f[0];
            if (kind.equals("farm")) {
                Farm x = new Farm();
                x.id = f[1];
                x.name = f[2];
                x.area = f[3];
                x.address = f[4];
                x.longitude = Double.parseDouble(f[5]);
                x.latitude = Double.parseDouble(f[6]);
                x.phone = f[7];
                x.servicetel = f[8];
                x.retailStartPrice = Double.parseDouble(f[9]);
                x.freight = Double.parseDouble(f[10]);
                x.freeFreight = Double.parseDouble(f[11]);
                x.deliveryArea = f[12];
                x.description = f[13];
                x.pictures = f[14];
                x.promise = f[15];
                farms.put(x.id, x);
            } else if (kind.equals("setmeal")) {
                SetMeal x = new SetMeal();
                x.id = f[1];
                x.farmId = f[2];
                x.name = f[3];
                x.money = Double.parseDouble(f[4]);
                x.type = Integer.parseInt(f[5]);
                x.vegetablesNum = Integer.parseInt(f[6]);
                x.minWeight = Integer.parseInt(f[7]);
                x.orderAmount = Double.parseDouble(f[8]);
                x.description = f[9];
                setMeals.put(x.id, x);
            } else if (kind.equals("veg") || kind.equals("add")) {
                Goods x = new Goods();
                x.kind = kind.equals("veg") ? 0 : 1;
                x.id = f[1];
                x.farmId = f[2];
                x.name = f[3];
                x.standard = f[4];
                x.unit = f[5];
                x.price = Double.parseDouble(f[6]);
                x.referencePrice = x.price;
                x.weight = Integer.parseInt(f[7]);
                x.inventory = Integer.parseInt(f[8]);
                x.limitNum = Integer.parseInt(f[9]);
                goods.put(x.id, x);
            } else if (kind.equals("retail")) {
                Goods x = new Goods();
                x.kind = 2;
                x.id = f[1];
                x.farmId = f[2];
                x.groupId = f[3];
                x.groupName = f[4];
                x.name = f[5];
                x.standard = f[6];
                x.unit = f[7];
                x.price = Double.parseDouble(f[8]);
                x.referencePrice = Double.parseDouble(f[9]);
                x.inventory = Integer.parseInt(f[10]);
                x.limitNum = Integer.parseInt(f[11]);
                goods.put(x.id, x);
            } else if (kind.equals("day")) {
                DeliveryDay x = new DeliveryDay();
                x.id = f[1];
                x.farmId = f[2];
                x.day = f[3];
                x.start = Integer.parseInt(f[4]);
                x.end = Integer.parseInt(f[5]);
                x.memo = f[6];
                days.add(x);
            } else if (kind.equals("ad")) {
                Note x = new Note();
                x.id = f[1];
                x.title = f[2];
                x.url = f[3];
                ads.add(x);
            } else if (kind.equals("dynamic")) {
                Note x = new Note();
                x.id = f[1];
                x.farmId = f[2];
                x.title = f[3];
                x.url = f[4];
                x.description = f[5];
                dynamics.add(x);
            } else if (kind.equals("sysmsg")) {
                Note x = new Note();
                x.id = f[1];
                x.title = f[2];
                x.description = f[3];
                x.url = f[4];
                x.source = f[5];
                systemMessages.add(x);
            } else if (kind.equals("welcome")) {
                welcome.add(new String[]{f[1], f[2]});
            } else {
                throw new IOException("unknown seed record: " + line);
            }
        }
    }

    // ---- reply records, named by schema type; field types as in the schema ----

    static Wire.Rec rec(String type, Object... kv) {
        Wire.Rec r = new Wire.Rec(type);
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    static Wire.Rec note(String type, Note n) {
        return rec(type, "id", n.id, "title", n.title, "imageid", n.id, "description", n.description, "url", n.url,
                "cid", "", "source", n.source, "ctime", n.ctime);
    }

    static Wire.Rec farm(Farm f, String distance, double money) {
        return rec("msg.platform.farm", "id", f.id, "name", f.name, "address", f.address,
                "longitude", f.longitude, "latitude", f.latitude, "description", f.description, "logo", f.id,
                "website", "", "ctime", f.ctime, "delivery", f.deliveryArea, "money", money, "distance", distance,
                "imageid", f.id, "phone", f.phone, "promise", f.promise, "pictures", f.pictures,
                "servicetel", f.servicetel, "retailstartprice", f.retailStartPrice);
    }

    static Wire.Rec setMeal(SetMeal s) {
        return rec("msg.platform.farm.setmeal", "id", s.id, "name", s.name, "money", s.money, "imageid", s.id,
                "description", s.description, "url", "", "type", s.type, "vegetablesnum", s.vegetablesNum,
                "orderamount", s.orderAmount);
    }

    static Wire.Rec commodity(Goods g, int purchased, String setMealId) {
        return rec("msg.platform.farm.commodity", "id", g.id, "farmid", g.farmId, "name", g.name, "alias", "",
                "imageid", g.id, "classifyid", "", "classifyname", g.kind == 0 ? "蔬菜" : "附加商品",
                "standard", g.standard, "unit", g.unit, "description", "", "type", g.kind, "weight", g.weight,
                "retailprice", g.price, "referenceprice", g.referencePrice, "memo", "", "inventory", g.inventory,
                "ctime", g.ctime, "limitnum", g.limitNum, "url", "", "status", 0, "groupid", "", "groupname", "",
                "freight", 0.0, "freighttemplateid", "", "purchasednum", purchased, "opensetmealprice", 0,
                "setmealid", setMealId, "price", g.price);
    }

    static Wire.Rec retailGoods(Goods g, int purchased) {
        return rec("msg.platform.farm.retailcommodity", "id", g.id, "farmid", g.farmId, "name", g.name, "alias", "",
                "imageid", g.id, "classifyid", g.groupId, "classifyname", g.groupName, "standard", g.standard,
                "unit", g.unit, "description", "", "type", 0, "weight", g.weight, "retailprice", g.price,
                "referenceprice", g.referencePrice, "memo", "", "inventory", g.inventory, "ctime", g.ctime,
                "limitnum", g.limitNum, "status", 0, "usevipprice", 0, "groupid", g.groupId, "freight", 0.0,
                "freighttemplateid", "", "pid", "", "commodityid", g.id, "groupname", g.groupName,
                "purchasednum", purchased, "url", "");
    }

    static Wire.Rec cartLine(Goods g, int num, Farm f) {
        return rec("msg.platform.farm.retailcommodity.purchasedretailcommodity", "retailcommodityid", g.id,
                "name", g.name, "standard", g.standard, "retailprice", g.price, "num", num,
                "totalprice", (float) (g.price * num), "aggregate", num, "singlecommodityprice", (float) g.price,
                "farmid", g.farmId, "status", g.inventory >= num ? 0 : 1, "freighttype", 0, "freight", f.freight,
                "freighttemplateid", "", "freefreight", f.freeFreight, "retailstartprice", f.retailStartPrice);
    }

    static Wire.Rec address(Address a) {
        return rec("msg.platform.farm.customer.address", "id", a.id, "customerid", a.userId, "address", a.address,
                "addressee", a.addressee, "phone", a.phone, "status", a.status, "cid", a.userId);
    }

    static Wire.Rec message(Message m, Farm f) {
        return rec("msg.platform.comprehensive.message", "id", m.id, "msgtype", m.msgType,
                "ordertype", m.orderType, "readed", m.readed, "cid", m.userId, "farmid", m.farmId, "orderid", m.orderId,
                "title", m.title, "logo", f == null ? "" : f.id, "content", m.content, "description", m.content,
                "url", "", "source", f == null ? "系统" : f.name, "ctime", m.ctime, "status", 0);
    }

    static Wire.Rec fund(Fund x) {
        return rec("msg.platform.farm.customer.fund.record", "id", x.id, "type", x.type, "typestr", x.typeStr,
                "money", (float) x.money, "ctime", x.ctime, "operator", "系统", "balance", money(x.balanceAfter),
                "memo", x.memo, "accounttype", 1, "relaccount", x.relAccount);
    }

    static Wire.Rec deliveryDay(DeliveryDay d) {
        return rec("msg.platform.farm.delivery.daytime", "id", d.id, "farmid", d.farmId, "day", d.day,
                "starttime", d.start, "endtime", d.end, "memo", d.memo, "status", "0");
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
