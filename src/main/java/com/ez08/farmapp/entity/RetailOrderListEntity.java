/*
 * Holds the fields of one retail order as plain private values. Each is reached through a getter
 * and setter pair that stores or returns the value as given, with no checks, defaults or derived
 * totals. Money amounts are doubles, times are longs, and codes such as type and status are bare
 * ints. The commodity and delivery lists are raw List references whose element type is fixed only
 * by whoever fills them. Implementing Serializable lets an instance go through Java object
 * serialization, which also needs every list element to be serializable.
 */
package com.ez08.farmapp.entity;

import java.io.Serializable;
import java.util.List;

public class RetailOrderListEntity implements Serializable {
	private String address;
	private String cancelcause; // 取消原因
	/**
	 * Kept apart from totalprice and money; nothing here relates the three amounts, so any rule
	 * linking them lives with the code that sets them.
	 */
	private double changeprice;// 改价
	private String cid;// 顾客ID
	/**
	 * Raw type: reads need a cast, and a wrong element type shows up only as a ClassCastException
	 * at that cast.
	 */
	private List commodity;// 商品列表
	/**
	 * Stored exactly as given; the unit is whatever the producer of the data uses, and 0 means
	 * never set.
	 */
	private long ctime; // 创建时间
	private String customername;
	private double deliveryfee;
	private long deliverytime;
	private String farmid;// 农场ID
	private String farmname;
	private String farmphone;
	private String id;
	private String imageid;
	private String memo;
	private double money;
	private String orderno;// 订单编号
	/**
	 * Numeric codes with no constants defined here; ordertype, paymentmethod, servicestatus and
	 * status all stay 0 when never set.
	 */
	private int ordertype;// 订单类型
	private int paymentmethod;
	private String phone;
	private String receiver;
	private List retailorderdeliver;// 配送记录
	private int servicestatus;
	private int status;
	private double totalprice;

	public String getAddress() {
		return address;
	}

	public String getCancelcause() {
		return cancelcause;
	}

	public double getChangeprice() {
		return changeprice;
	}

	public String getCid() {
		return cid;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * entity; null if never set.
	 */
	public List getCommodity() {
		return commodity;
	}

	public long getCtime() {
		return ctime;
	}

	public String getCustomername() {
		return customername;
	}

	public double getDeliveryfee() {
		return deliveryfee;
	}

	public long getDeliverytime() {
		return deliverytime;
	}

	public String getFarmid() {
		return farmid;
	}

	public String getFarmname() {
		return farmname;
	}

	public String getFarmphone() {
		return farmphone;
	}

	public String getId() {
		return id;
	}

	public String getImageid() {
		return imageid;
	}

	public String getMemo() {
		return memo;
	}

	public double getMoney() {
		return money;
	}

	public String getOrderno() {
		return orderno;
	}

	public int getOrdertype() {
		return ordertype;
	}

	public int getPaymentmethod() {
		return paymentmethod;
	}

	public String getPhone() {
		return phone;
	}

	public String getReceiver() {
		return receiver;
	}

	public List getRetailorderdeliver() {
		return retailorderdeliver;
	}

	public int getServicestatus() {
		return servicestatus;
	}

	public int getStatus() {
		return status;
	}

	public double getTotalprice() {
		return totalprice;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCancelcause(String cancelcause) {
		this.cancelcause = cancelcause;
	}

	public void setChangeprice(double changeprice) {
		this.changeprice = changeprice;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	/**
	 * Keeps the caller's reference, so a later change to that list also changes this order; null
	 * is accepted.
	 */
	public void setCommodity(List commodity) {
		this.commodity = commodity;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setCustomername(String customername) {
		this.customername = customername;
	}

	public void setDeliveryfee(double deliveryfee) {
		this.deliveryfee = deliveryfee;
	}

	public void setDeliverytime(long deliverytime) {
		this.deliverytime = deliverytime;
	}

	public void setFarmid(String farmid) {
		this.farmid = farmid;
	}

	public void setFarmname(String farmname) {
		this.farmname = farmname;
	}

	public void setFarmphone(String farmphone) {
		this.farmphone = farmphone;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setOrdertype(int ordertype) {
		this.ordertype = ordertype;
	}

	public void setPaymentmethod(int paymentmethod) {
		this.paymentmethod = paymentmethod;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setRetailorderdeliver(List retailorderdeliver) {
		this.retailorderdeliver = retailorderdeliver;
	}

	public void setServicestatus(int servicestatus) {
		this.servicestatus = servicestatus;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTotalprice(double totalprice) {
		this.totalprice = totalprice;
	}


}
