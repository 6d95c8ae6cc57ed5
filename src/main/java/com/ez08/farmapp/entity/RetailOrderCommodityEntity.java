/*
 * A Serializable bean for one line of a retail order: the commodity's id and name, its standard,
 * the price charged, the quantity and a status. It is linked to its order only by retailorderid.
 * The accessors use camel-case names such as getCommodityId and getRetailOrderId, so
 * JavaBeans-style property names differ from the lowercase field names.
 */
package com.ez08.farmapp.entity;

import java.io.Serializable;

public class RetailOrderCommodityEntity implements Serializable {
	
	private String id;					//数据标识
	private String retailorderid;		//零售订单ID
	private String commodityid;			//商品ID
	private String commodityname;		//商品名称
	private String standard;			//规格
	/**
	 * No line total is stored; a caller would work it out as price times num, for example 2.5 × 4
	 * = 10.0.
	 */
	private double price;				//订单中商品的价格
	private int num;					//购买数量
	private int status;					//状态
	
	
	public String getCommodityId() {
		return commodityid;
	}
	
	public String getCommodityName() {
		return commodityname;
	}
	
	public String getId() {
		return id;
	}
	
	public int getNum() {
		return num;
	}
	
	public double getPrice() {
		return price;
	}
	
	public String getRetailOrderId() {
		return retailorderid;
	}
	
	public String getStandard() {
		return standard;
	}
	
	public int getStatus() {
		return status;
	}
	

	public void setCommodityId(String commodityid) {
		this.commodityid = commodityid;
	}
	
	public void setCommodityName(String commodityname) {
		this.commodityname = commodityname;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setNum(int num) {
		this.num = num;
	}
	
	public void setPrice(double price) {
		this.price = price;
	}
	
	public void setRetailOrderId(String retailorderid) {
		this.retailorderid = retailorderid;
	}
	
	public void setStandard(String standard) {
		this.standard = standard;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	
	
}
