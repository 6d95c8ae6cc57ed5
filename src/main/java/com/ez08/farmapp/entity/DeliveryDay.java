/*
 * A plain data holder for one delivery day of a farm: the day, start and end times as ints, an id,
 * a status and a memo. It also carries a separate isCHeck flag that starts false.
 */
package com.ez08.farmapp.entity;

public class DeliveryDay {
 private String day;
 private int endtime;
 private String farmid;
 private String id;
 private String memo;
 private int starttime;
 private String status;
 /**
  * Starts false, and only setCHeck changes it; no getter or setter of the other fields reads or
  * changes it.
  */
 private boolean isCHeck = false;
 
public String getDay() {
	return day;
}
public int getEndtime() {
	return endtime;
}
public String getFarmid() {
	return farmid;
}
public String getId() {
	return id;
}
public String getMemo() {
	return memo;
}
public int getStarttime() {
	return starttime;
}
public String getStatus() {
	return status;
}
public boolean isCHeck() {
	return isCHeck;
}
public void setCHeck(boolean isCHeck) {
	this.isCHeck = isCHeck;
}
public void setDay(String day) {
	this.day = day;
}
public void setEndtime(int endtime) {
	this.endtime = endtime;
}
public void setFarmid(String farmid) {
	this.farmid = farmid;
}
public void setId(String id) {
	this.id = id;
}
public void setMemo(String memo) {
	this.memo = memo;
}
public void setStarttime(int starttime) {
	this.starttime = starttime;
}
public void setStatus(String status) {
	this.status = status;
}
 
}
