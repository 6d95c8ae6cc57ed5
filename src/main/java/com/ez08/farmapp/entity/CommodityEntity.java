/*
 * Carries one commodity's catalogue, pricing, stock and order data as plain fields. Every setter
 * stores its argument as given and every getter returns it unchanged, so nothing is computed or
 * checked here. Several price fields sit side by side, and choosing which one applies is left to
 * the code that reads them. Order and purchase fields such as orderid and purchasednum live next
 * to the catalogue ones, so one object can carry both kinds of data.
 */
package com.ez08.farmapp.entity;

/**
 * A commodity that can go into a set-meal order.
 */
public class CommodityEntity extends GoodsEntity {

    private String id;
    private String farmid;
    private String name;
    private String alias;
    private String imageid;
    private String classifyid;
    private String classifyname;
    private String standard;
    private String unit;
    private String description;
    private String memo;
    /**
     * type and goodtype are separate ints, each 0 until set; setting one does not change the
     * other.
     */
    private int type;
    private int weight;
    /**
     * inventory, limitnum and purchasednum are independent counts; no method here compares
     * purchases against the limit or the stock, so that check falls to the caller.
     */
    private int inventory;
    private long ctime;
    /**
     * retailprice, the three grade prices, referenceprice and price are all doubles stored as
     * given; none is derived from another, so updating retailprice leaves price as it was.
     */
    private double retailprice;
    private double grade1;
    private double grade2;
    private double grade3;
    private double referenceprice;
    private int limitnum;
    private int goodtype;
    /**
     * titleName is a separate string from name and alias; none is filled from the others.
     */
    private String titleName;
    private double price;
    private int purchasednum;
    private String orderid;
    /**
     * commodityid and id are separate fields; setting one leaves the other unchanged.
     */
    private String commodityid;
    private String url;
    private int status;
    private String groupid;
    private String groupname;
    /**
     * freight is a double stored beside freighttemplateid; nothing here works out the freight from
     * the template.
     */
    private double freight;
    private String freighttemplateid;
    /**
     * opensetmealprice is an int, not a boolean, so any value can be stored; it defaults to 0
     * until set.
     */
    private int opensetmealprice;
    /**
     * setmealid stays null until set, so readers must allow for a missing value.
     */
    private String setmealid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFarmid(String farmid) {
        this.farmid = farmid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public void setClassifyid(String classifyid) {
        this.classifyid = classifyid;
    }

    public void setClassifyname(String classifyname) {
        this.classifyname = classifyname;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public double getRetailprice() {
        return retailprice;
    }

    public void setRetailprice(double retailprice) {
        this.retailprice = retailprice;
    }

    public void setGrade1(double grade1) {
        this.grade1 = grade1;
    }

    public void setGrade2(double grade2) {
        this.grade2 = grade2;
    }

    public void setGrade3(double grade3) {
        this.grade3 = grade3;
    }

    public void setReferenceprice(double referenceprice) {
        this.referenceprice = referenceprice;
    }

    public int getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    public int getGoodtype() {
        return goodtype;
    }

    public void setGoodtype(int goodtype) {
        this.goodtype = goodtype;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPurchasednum() {
        return purchasednum;
    }

    public void setPurchasednum(int purchasednum) {
        this.purchasednum = purchasednum;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setFreighttemplateid(String freighttemplateid) {
        this.freighttemplateid = freighttemplateid;
    }

    public void setOpensetmealprice(int opensetmealprice) {
        this.opensetmealprice = opensetmealprice;
    }

    public void setSetmealid(String setmealid) {
        this.setmealid = setmealid;
    }
}
