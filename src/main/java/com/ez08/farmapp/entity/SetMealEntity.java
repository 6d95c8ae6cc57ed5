/*
 * Serializable data holder for one set meal: its price, description, name, id, image id and url,
 * plus a type, a vegetable count and an order amount. Those last three have only setters, so code
 * outside the class can write them but cannot read them back.
 */
package com.ez08.farmapp.entity;

import java.io.Serializable;

/**
 * A set meal a farm offers.
 */
public class SetMealEntity implements Serializable {

    private String imageid;
    private double money;
    private String description;
    private String name;
    private String id;
    private String url;
    private int type;
    private int vegetablesnum;
    private double orderamount;

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVegetablesnum(int vegetablesnum) {
        this.vegetablesnum = vegetablesnum;
    }

    public void setOrderamount(double orderamount) {
        this.orderamount = orderamount;
    }
}
