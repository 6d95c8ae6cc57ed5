/*
 * Groups fund records under one year and month: the two strings label the group, and records are
 * kept in call order in a list created on the first add.
 */
package com.ez08.farmapp.activity;

import com.ez08.farmapp.entity.CapitalEntity;

import java.util.ArrayList;
import java.util.List;

class CapitalMonthGroup {
	
	final CapitalActivity activity;
	
	CapitalMonthGroup(CapitalActivity activity){
		this.activity = activity;
	}
	
	String year,month;
	List<CapitalEntity> entities;
	
	public String getMonth() {
		return month;
	}
	
	public void addEntity(CapitalEntity entity){
		if(entities == null){
			entities = new ArrayList<CapitalEntity>();
		}
		entities.add(entity);
	}
	
	public void setMonth(String month) {
		this.month = month;
	}
	
	/**
	 * Returns null until addEntity has been called at least once.
	 */
	public List<CapitalEntity> getEntities() {
		return entities;
	}
	
	public void setYear(String year) {
		this.year = year;
	}
	
	public String getYear() {
		return year;
	}
	
}
