/*
 * Carries a farm's contact, location, money and presentation fields as plain values. Each setter
 * stores its argument and each getter returns it unchanged. Serializable lets the object be
 * written whole, since every field is a String, a double or a long.
 */
package com.ez08.farmapp.entity;

import java.io.Serializable;

/**
 * A farm.
 */
public class LocalFarmEntity implements Serializable {

    private String id;
    private String name;
    private String address;
    private String phone;
    private String description;
    /**
     * logo and imageid are separate strings; neither is used as a fallback for the other here.
     */
    private String logo;
    private String imageid;
    /**
     * distance is text stored as given. It is not worked out from latitude and longtitude, so it
     * can disagree with them if either is changed.
     */
    private String distance;
    private String website;
    private String delivery;
    /**
     * The coordinates are doubles that default to 0.0, so an unset farm reads as lying at 0, 0
     * rather than as missing.
     */
    private double latitude;
    private double longtitude;
    private long ctime;
    /**
     * money and retailstartprice are separate doubles; nothing here compares an order amount
     * against retailstartprice.
     */
    private double money;
    /**
     * pictures is a single string rather than a list, and nothing here splits it.
     */
    private String pictures;
    /**
     * promise, servicetel and website are free text stored unchanged; none is validated here.
     */
    private String promise;
    private String servicetel;
    private double retailstartprice;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getPromise() {
        return promise;
    }

    public void setPromise(String promise) {
        this.promise = promise;
    }

    public String getServicetel() {
        return servicetel;
    }

    public void setServicetel(String servicetel) {
        this.servicetel = servicetel;
    }

    public double getRetailstartprice() {
        return retailstartprice;
    }

    public void setRetailstartprice(double retailstartprice) {
        this.retailstartprice = retailstartprice;
    }
}
