/*
 * Carries one shopping-cart line for a retail commodity, with getters and setters that store and
 * return values unchanged and do no arithmetic. Nothing here keeps totalprice in step with num and
 * singlecommodityprice, so whoever sets the fields must keep them consistent.
 */
package com.ez08.farmapp.entity;

import java.io.Serializable;

public class RetailShoppingCarEntity implements Serializable {
	private int aggregate;
	private String customerid;
	private String farmid;//农场ID
	private double freight;
	private String freighttemplateid;
	private int freighttype;
	private String name;
	/**
	 * num and aggregate are separate ints with no relation enforced here; both default to 0.
	 */
	private int num;
	private String retailcommodityid;
	/**
	 * retailprice and freight are doubles while singlecommodityprice and totalprice are floats;
	 * storing a double in a float field rounds it to about 7 significant digits, and 0.1f widened
	 * back to double reads 0.10000000149011612.
	 */
	private double retailprice;
	private float singlecommodityprice;
	private String standard;
	private int status;
	private float totalprice;//本商品总价
	
	
	public int getAggregate() {
		return aggregate;
	}
	public String getCustomerid() {
		return customerid;
	}
	public String getFarmid() {
		return farmid;
	}
	public double getFreight() {
		return freight;
	}
	public String getFreighttemplateid() {
		return freighttemplateid;
	}
	public int getFreighttype() {
		return freighttype;
	}
	public String getName() {
		return name;
	}
	public int getNum() {
		return num;
	}
	public String getRetailcommodityid() {
		return retailcommodityid;
	}
	public double getRetailprice() {
		return retailprice;
	}
	public float getSinglecommodityprice() {
		return singlecommodityprice;
	}
	public String getStandard() {
		return standard;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * Float total: adding 0.1f ten times gives 1.0000001f rather than exactly 1.0f, so equality
	 * tests on this value are unreliable.
	 */
	public float getTotalprice() {
		return totalprice;
	}
	public void setAggregate(int aggregate) {
		this.aggregate = aggregate;
	}
	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}
	public void setFarmid(String farmid) {
		this.farmid = farmid;
	}
	public void setFreight(double freight) {
		this.freight = freight;
	}
	public void setFreighttemplateid(String freighttemplateid) {
		this.freighttemplateid = freighttemplateid;
	}
	public void setFreighttype(int freighttype) {
		this.freighttype = freighttype;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setRetailcommodityid(String retailcommodityid) {
		this.retailcommodityid = retailcommodityid;
	}
	public void setRetailprice(double retailprice) {
		this.retailprice = retailprice;
	}
	public void setSinglecommodityprice(float singlecommodityprice) {
		this.singlecommodityprice = singlecommodityprice;
	}
	public void setStandard(String standard) {
		this.standard = standard;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTotalprice(float totalprice) {
		this.totalprice = totalprice;
	}

}
