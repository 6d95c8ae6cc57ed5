/*
 * Holds two independent boolean flags, isOrder and isFirst, both false until their setters are
 * called.
 */
package com.ez08.farmapp.entity;

public class GoodsEntity {

	private boolean isOrder;
	private boolean isFirst;
	
	public boolean isFirst() {
		return isFirst;
	}
	public boolean isOrder() {
		return isOrder;
	}
	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}
	public void setOrder(boolean isOrder) {
		this.isOrder = isOrder;
	}
	
	
}
