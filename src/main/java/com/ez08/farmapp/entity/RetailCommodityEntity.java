/*
 * A Serializable bean for a retail commodity as one record. It holds its identity (id, pid,
 * commodityid, alias), its large and small category ids and names, its prices, stock and purchase
 * limit, and its specification, unit, weight and freight. It also holds a status, a type, a
 * creation time and its owning farm. Each accessor reads or writes one field and nothing more, so
 * a value set on one field never changes another.
 */
package com.ez08.farmapp.entity;

import java.io.Serializable;

// 零售商品信息MODEL
public class RetailCommodityEntity implements Serializable {

	private String url;							//URL
	/**
	 * id and commodityid are two separate fields with separate setters, and nothing here keeps
	 * them equal.
	 */
	private String id; 							//商品标识
	private String pid;							//父ID
	private String name;						//商品名称
	private String classifyid;					//大分类ID
	private String classifyname;				//大分类名称
	private String groupid;						//小分类ID
	private String groupname;					//小分类名称
	/**
	 * It is an int, not a boolean, so callers compare it numerically, and it reads 0 until it is
	 * set.
	 */
	private int usevipprice; 					//是否使用VIP价格
	/**
	 * Both prices are doubles kept side by side, and the class never compares them or derives one
	 * from the other.
	 */
	private double referenceprice;				//市场参考价
	private double retailprice;					//零售价
	private String imageid;						//图片ID
	/**
	 * Neither value is checked against the other, and both default to 0; a zero limit is stored as
	 * given.
	 */
	private int inventory;						//库存
	private int limitnum;						//限购
	private String standard;					//规格
	private String unit;						//单位 
	private int weight;							//重量
	/**
	 * Freight is kept as a plain amount next to freighttemplateid, and the class does not compute
	 * one from the other.
	 */
	private double freight;						//运费
	private String freighttemplateid;			//运费模板ID
	private String description;					//描述
	/**
	 * An int code whose meanings are not defined in this class.
	 */
	private int status;							//状态
	/**
	 * A long that holds whatever the caller sets; its unit is not fixed by this class.
	 */
	private long ctime;							//创建时间
	private String memo;						//备注	
	/**
	 * The count is only stored here; buying does not increase it.
	 */
	private int purchasednum;					//已购次数
	private String farmid;						//所属农场ID
	private int type;							//商品类型
	private String commodityid;					//商品ID
	private String alias;						//别名
	
	/**
	 * The accessors below are in alphabetical order, with one getter and one setter for each
	 * field, all plain reads and writes.
	 */
	public String getAlias() {
		return alias;
	}
	public String getClassifyid() {
		return classifyid;
	}
	public String getClassifyname() {
		return classifyname;
	}
	public String getCommodityid() {
		return commodityid;
	}
	public long getCtime() {
		return ctime;
	}
	public String getDescription() {
		return description;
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
	public String getGroupid() {
		return groupid;
	}
	public String getGroupname() {
		return groupname;
	}
	public String getId() {
		return id;
	}
	public String getImageid() {
		return imageid;
	}
	public int getInventory() {
		return inventory;
	}
	public int getLimitnum() {
		return limitnum;
	}
	public String getMemo() {
		return memo;
	}
	public String getName() {
		return name;
	}
	public String getPid() {
		return pid;
	}
	public int getPurchasednum() {
		return purchasednum;
	}
	public double getReferenceprice() {
		return referenceprice;
	}
	public double getRetailprice() {
		return retailprice;
	}
	public String getStandard() {
		return standard;
	}
	public int getStatus() {
		return status;
	}
	public int getType() {
		return type;
	}
	public String getUnit() {
		return unit;
	}
	public String getUrl() {
		return url;
	}
	public int getUsevipprice() {
		return usevipprice;
	}
	public int getWeight() {
		return weight;
	}
	/**
	 * Setters accept null and out-of-range numbers as given, so any checks on input belong to the
	 * caller.
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public void setClassifyid(String classifyid) {
		this.classifyid = classifyid;
	}
	public void setClassifyname(String classifyname) {
		this.classifyname = classifyname;
	}
	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}
	public void setCtime(long ctime) {
		this.ctime = ctime;
	}
	public void setDescription(String description) {
		this.description = description;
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
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImageid(String imageid) {
		this.imageid = imageid;
	}
	public void setInventory(int inventory) {
		this.inventory = inventory;
	}
	public void setLimitnum(int limitnum) {
		this.limitnum = limitnum;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setPurchasednum(int purchasednum) {
		this.purchasednum = purchasednum;
	}
	public void setReferenceprice(double referenceprice) {
		this.referenceprice = referenceprice;
	}
	public void setRetailprice(double retailprice) {
		this.retailprice = retailprice;
	}
	public void setStandard(String standard) {
		this.standard = standard;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUsevipprice(int usevipprice) {
		this.usevipprice = usevipprice;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
	
}
