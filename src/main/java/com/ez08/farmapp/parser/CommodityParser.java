/*
 * Builds a CommodityEntity from one EzMessage by reading each named key and passing it to the
 * matching setter. Text keys fall back to an empty string, while numeric keys use the typed
 * getters getInt32, getInt64 and getDouble.
 */
package com.ez08.farmapp.parser;

import com.ez08.farmapp.entity.CommodityEntity;
import com.ez08.support.net.EzMessage;

public class CommodityParser {

	/**
	 * Each call creates a new entity, so every message gets its own object. msg is dereferenced at
	 * once, so a null message throws NullPointerException. No field is checked against another;
	 * for example, inventory is not compared with limitnum.
	 */
	public CommodityEntity parse(EzMessage msg){
		CommodityEntity entity = new CommodityEntity();
		entity.setId(msg.getKVData("id").getStringWithDefault(""));
		entity.setFarmid(msg.getKVData("farmid").getStringWithDefault(""));
		entity.setName(msg.getKVData("name").getStringWithDefault(""));
		entity.setAlias(msg.getKVData("alias").getStringWithDefault(""));
		entity.setImageid(msg.getKVData("imageid").getStringWithDefault(""));
		entity.setClassifyid(msg.getKVData("classifyid").getStringWithDefault(""));
		entity.setClassifyname(msg.getKVData("classifyname").getStringWithDefault(""));
		entity.setStandard(msg.getKVData("standard").getStringWithDefault(""));
		entity.setUnit(msg.getKVData("unit").getStringWithDefault(""));
		entity.setDescription(msg.getKVData("description").getStringWithDefault(""));
		entity.setMemo(msg.getKVData("memo").getStringWithDefault(""));
		entity.setType(msg.getKVData("type").getInt32());
		entity.setWeight(msg.getKVData("weight").getInt32());
		entity.setInventory(msg.getKVData("inventory").getInt32());
		entity.setCtime(msg.getKVData("ctime").getInt64());
		entity.setRetailprice(msg.getKVData("retailprice").getDouble());
		entity.setGrade1(msg.getKVData("grade1").getDouble());
		entity.setGrade2(msg.getKVData("grade2").getDouble());
		entity.setGrade3(msg.getKVData("grade3").getDouble());
		entity.setReferenceprice(msg.getKVData("referenceprice").getDouble());
		entity.setLimitnum(msg.getKVData("limitnum").getInt32());

		return entity;
	}	

}
