/*
 * A Serializable bean for how one retail order is delivered: the driver's name, phone and id, the
 * farm, a type code, and the freight company and its tracking number. It has its own id, and it
 * uses logisticsno where OrderDeliverEntity uses waybillno and logisticscode. Most accessors are
 * camel-cased (getDriverId, getFarmId, getRetailOrderId), but getLogisticsno is not, so property
 * names do not follow one pattern.
 */
package com.ez08.farmapp.entity;

import java.io.Serializable;

public class RetailOrderDeliverEntity implements Serializable {
	
	private String id;					//数据标识
	private String retailorderid;		//零售订单ID
	private String driver;				//司机姓名
	private String phone;				//司机电话
	private String driverid;			//司机标识
	private String farmid;				//农庄ID
	/**
	 * An int that defaults to 0 until it is set; the values are not defined in this class.
	 */
	private int type;					//配送方式
	private String logistics;			//货运公司
	private String logisticsno;			//货运单号
	
	
	public String getDriver() {
		return driver;
	}
	
	
	public String getDriverId() {
		return driverid;
	}
	
	
	public String getFarmId() {
		return farmid;
	}
	
	
	public String getId() {
		return id;
	}
	
	
	public String getLogistics() {
		return logistics;
	}
	
	
	public String getLogisticsno() {
		return logisticsno;
	}
	
	
	public String getPhone() {
		return phone;
	}
	
	
	public String getRetailOrderId() {
		return retailorderid;
	}
	
	public int getType() {
		return type;
	}
	

	public void setDriver(String driver) {
		this.driver = driver;
	}
	
	
	public void setDriverId(String driverid) {
		this.driverid = driverid;
	}
	
	
	public void setFarmId(String farmid) {
		this.farmid = farmid;
	}
	
	
	public void setId(String id) {
		this.id = id;
	}
	
	
	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}
	
	
	public void setLogisticsno(String logisticsno) {
		this.logisticsno = logisticsno;
	}
	
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	
	public void setRetailOrderId(String retailorderid) {
		this.retailorderid = retailorderid;
	}
	
	
	public void setType(int type) {
		this.type = type;
	}
	
	
	
}
