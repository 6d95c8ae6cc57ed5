/*
 * Holds one goods line of an order as plain fields that are stored and returned unchanged.
 * OrderDeliveryEntity extends this class with a weight, so delivered lines reuse every field and
 * accessor here.
 */
package com.ez08.farmapp.entity;

import java.io.Serializable;

/**
 * An extra goods line of a set-meal order.
 */
public class OrderAdditionEntity extends GoodsEntity implements Serializable {

    private String id;
    /**
     * orderid and commodityid tie the line to its order and its commodity only as strings.
     */
    private String orderid;
    private String commodityid;
    private String name;
    private String imageid;
    private String units;
    /**
     * quantity is text while num is an int. The two are set separately, and nothing keeps them
     * consistent.
     */
    private String quantity;
    private String standard;
    /**
     * price is a float for one line, and no line total is worked out here. A total such as price
     * 2.5 times num 4, giving 10.0, is left to the caller.
     */
    private float price;
    private int num;
    private long ctime;

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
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

    public void setUnits(String units) {
        this.units = units;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
