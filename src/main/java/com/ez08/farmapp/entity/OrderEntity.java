/*
 * Holds one order's header fields, two lists of goods lines and an OrderDeliverEntity. Setters
 * store what they get and getters return it, so the lists are shared with whoever passed them in,
 * and later edits to them show through the order. No price, weight or fee is computed here; each
 * is stored as given.
 */
package com.ez08.farmapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A set-meal delivery order with its goods lines.
 */
public class OrderEntity implements Serializable {

    private String id;
    private String schemeid;
    private String customerid;
    private String cid;
    private String name;
    private String mobile;
    private String remarks;
    private String address;
    /**
     * totalprice, gprice, cprice and deliveryfee are separate floats, and totalprice is not
     * recalculated when the others change. Setting gprice to 20 and deliveryfee to 5 leaves
     * totalprice at whatever was last stored.
     */
    private float totalprice;
    private float gprice;
    private float cprice;
    private float deliveryfee;
    private long ctime;
    private int type;
    /**
     * minweight is a long while gweight is a float, so comparing them converts minweight to float.
     */
    private long minweight;
    private float unitcost;
    private float gweight;
    /**
     * deliverytime defaults to 0 until set, and a reader cannot tell that default apart from a
     * real time of 0.
     */
    private long deliverytime;
    /**
     * deliverys holds OrderDeliveryEntity lines, each of which is also an OrderAdditionEntity. It
     * stays null until set, so readers must check for null before iterating.
     */
    private List<OrderDeliveryEntity> deliverys;
    /**
     * additions is a separate list. A line added here does not appear in deliverys, even though
     * every delivery line is an addition line by type.
     */
    private List<OrderAdditionEntity> additions;
    private String farmId;
    /**
     * distribution is held by reference, not copied, so getDistribution returns the same object
     * that was set.
     */
    private OrderDeliverEntity distribution;
    /**
     * changed is an int whose values are not defined here; it defaults to 0.
     */
    private int changed;
    private String logo;
    private String farmName;
    /**
     * orderType is a second int next to type. The two are set separately and never compared here.
     */
    private int orderType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchemeid() {
        return schemeid;
    }

    public void setSchemeid(String schemeid) {
        this.schemeid = schemeid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(float totalprice) {
        this.totalprice = totalprice;
    }

    public float getGprice() {
        return gprice;
    }

    public void setGprice(float gprice) {
        this.gprice = gprice;
    }

    public float getCprice() {
        return cprice;
    }

    public void setCprice(float cprice) {
        this.cprice = cprice;
    }

    public float getDeliveryfee() {
        return deliveryfee;
    }

    public void setDeliveryfee(float deliveryfee) {
        this.deliveryfee = deliveryfee;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMinweight(long minweight) {
        this.minweight = minweight;
    }

    public void setUnitcost(float unitcost) {
        this.unitcost = unitcost;
    }

    public float getGweight() {
        return gweight;
    }

    public void setGweight(float gweight) {
        this.gweight = gweight;
    }

    public long getDeliverytime() {
        return deliverytime;
    }

    public void setDeliverytime(long deliverytime) {
        this.deliverytime = deliverytime;
    }

    public List<OrderDeliveryEntity> getDeliverys() {
        return deliverys;
    }

    public void setDeliverys(List<OrderDeliveryEntity> deliverys) {
        this.deliverys = deliverys;
    }

    public List<OrderAdditionEntity> getAdditions() {
        return additions;
    }

    public void setAdditions(List<OrderAdditionEntity> additions) {
        this.additions = additions;
    }

    public String getFarmId() {
        return farmId;
    }

    public void setFarmId(String farmId) {
        this.farmId = farmId;
    }

    public OrderDeliverEntity getDistribution() {
        return distribution;
    }

    public void setDistribution(OrderDeliverEntity distribution) {
        this.distribution = distribution;
    }

    public int getChanged() {
        return changed;
    }

    public void setChanged(int changed) {
        this.changed = changed;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFarmName() {
        return farmName;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
