/*
 * A Serializable bean for how one order is delivered: the courier's name, phone and id, the
 * logistics company and its code, the waybill number and an int type. It is tied to its order and
 * farm only by the orderid and farmid strings. Each getter and setter reads or writes its field
 * directly, with no check or conversion.
 */
package com.ez08.farmapp.entity;

import java.io.Serializable;

/** 订单配送信息 */
public class OrderDeliverEntity implements Serializable {
	private String phone;		//配送员电话
	private String driver;		//配送员名字
	private String driverid; 	//配送员ID
	private String logistics;	//快递公司
	private String waybillno;	//运单编号
	/**
	 * These ids are plain strings, and nothing here checks that they refer to an existing order or
	 * farm.
	 */
	private String orderid;	
	private String farmid;
	private String logisticscode; 
	/**
	 * An int that defaults to 0 until setType is called; which codes are valid is not defined in
	 * this class.
	 */
	private int type; //快递类型
	public String getDriver() {
		return driver;
	}
	public String getDriverid() {
		return driverid;
	}
	public String getFarmid() {
		return farmid;
	}
	public String getLogistics() {
		return logistics;
	}
	public String getLogisticscode() {
		return logisticscode;
	}
	public String getOrderid() {
		return orderid;
	}
	public String getPhone() {
		return phone;
	}
	public int getType() {
		return type;
	}
	public String getWaybillno() {
		return waybillno;
	}
	public void setDriver(String driver) {
		this.driver = driver;
	}
	public void setDriverid(String driverid) {
		this.driverid = driverid;
	}
	public void setFarmid(String farmid) {
		this.farmid = farmid;
	}
	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}
	public void setLogisticscode(String logisticscode) {
		this.logisticscode = logisticscode;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setWaybillno(String waybillno) {
		this.waybillno = waybillno;
	}
	
	
}
