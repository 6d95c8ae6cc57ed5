/*
 * Holds a subscribed set meal's fields. Most are filled one by one through setters, while state
 * and the delivery and recovery times can also come from a network reply through parseNetData.
 * That method overwrites only those three fields and leaves the rest as they were, so an object
 * can be built from list data and then refreshed. Serializable lets it be written whole, since
 * every field is a String or a primitive.
 */
package com.ez08.farmapp.entity;

import com.ez08.support.net.EzMessage;
import java.io.Serializable;

/**
 * The set meal the customer has subscribed to.
 */
public class MySetMealEntity implements Serializable {

    private String id;
    private String name;
    private String imageid;
    private String description;
    private String address;
    private String addressee;
    private String phone;
    /**
     * money and orderamount are separate doubles; neither is worked out from the other here.
     */
    private double money;
    private int minweight;
    /**
     * starttime and endtime are stored as given; nothing checks that the start comes before the
     * end.
     */
    private long starttime;
    private long endtime;
    /**
     * state defaults to 0 until it is set by its setter or by parseNetData.
     */
    private int state;
    private long deliverytime;
    private long recoverytime;
    private String setmealid;
    private int vegetablesnum;
    private double orderamount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getMinweight() {
        return minweight;
    }

    public void setMinweight(int minweight) {
        this.minweight = minweight;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getDeliverytime() {
        return deliverytime;
    }

    public void setDeliverytime(long deliverytime) {
        this.deliverytime = deliverytime;
    }

    public long getRecoverytime() {
        return recoverytime;
    }

    public void setRecoverytime(long recoverytime) {
        this.recoverytime = recoverytime;
    }

    public String getSetmealid() {
        return setmealid;
    }

    public void setSetmealid(String setmealid) {
        this.setmealid = setmealid;
    }

    public int getVegetablesnum() {
        return vegetablesnum;
    }

    public void setVegetablesnum(int vegetablesnum) {
        this.vegetablesnum = vegetablesnum;
    }

    public double getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(double orderamount) {
        this.orderamount = orderamount;
    }

    /**
     * Fills the fields SettingDispatcheActivity reads from the "info" record of a reply; a reply
     * without one leaves them unchanged.
     */
    public void parseNetData(EzMessage result) {
        // The fields for this object sit in the nested message under the key info.
        EzMessage info = result.getKVData("info").getMessage();
        if (info == null) {
            return;
        }
        // state is read as a 32-bit int to match its int field.
        state = info.getKVData("state").getInt32();
        // Both times are read as 64-bit values to match their long fields; reading them as 32-bit
        // would cut off large values.
        deliverytime = info.getKVData("deliverytime").getInt64();
        recoverytime = info.getKVData("recoverytime").getInt64();
    }
}
