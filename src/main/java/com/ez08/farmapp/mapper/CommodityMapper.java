/*
 * Builds a CommodityEntity from one EzMessage key-value record by reading each named key and
 * passing it to the matching setter. The method keeps no state between calls, so one mapper
 * instance can convert any number of messages in turn.
 */
package com.ez08.farmapp.mapper;

import com.ez08.farmapp.entity.CommodityEntity;
import com.ez08.support.net.EzMessage;

public class CommodityMapper {

	/**
	 * Text fields are read with an empty-string default argument. Numeric fields use the typed
	 * getters getInt32, getInt64 and getDouble, which take no default. Keys must match the
	 * sender's spelling exactly.
	 */
	public CommodityEntity fromMessage(EzMessage kvs){
		CommodityEntity e = new CommodityEntity();
		
		e.setId(kvs.getKVData("id").getStringWithDefault(""));
		e.setFarmid(kvs.getKVData("farmid").getStringWithDefault(""));
		e.setName(kvs.getKVData("name").getStringWithDefault(""));
		e.setAlias(kvs.getKVData("alias").getStringWithDefault(""));
		e.setImageid(kvs.getKVData("imageid").getStringWithDefault(""));
		e.setClassifyid(kvs.getKVData("classifyid").getStringWithDefault(""));
		e.setClassifyname(kvs.getKVData("classifyname").getStringWithDefault(""));
		e.setStandard(kvs.getKVData("standard").getStringWithDefault(""));
		e.setUnit(kvs.getKVData("unit").getStringWithDefault(""));
		e.setDescription(kvs.getKVData("description").getStringWithDefault(""));
		
		// ctime is the only value in this method read as a 64-bit integer; the other counters here
		// use getInt32.
		e.setType(kvs.getKVData("type").getInt32());
		e.setWeight(kvs.getKVData("weight").getInt32());
		e.setRetailprice(kvs.getKVData("retailprice").getDouble());
		e.setReferenceprice(kvs.getKVData("referenceprice").getDouble());
		e.setMemo(kvs.getKVData("memo").getStringWithDefault(""));
		e.setInventory(kvs.getKVData("inventory").getInt32());
		e.setCtime(kvs.getKVData("ctime").getInt64());
		e.setLimitnum(kvs.getKVData("limitnum").getInt32());
		e.setUrl(kvs.getKVData("url").getStringWithDefault(""));
		e.setStatus(kvs.getKVData("status").getInt32());
		e.setGroupid(kvs.getKVData("groupid").getStringWithDefault(""));
		e.setGroupname(kvs.getKVData("groupname").getStringWithDefault(""));
		e.setFreight(kvs.getKVData("freight").getDouble());
		e.setFreighttemplateid(kvs.getKVData("freighttemplateid").getStringWithDefault(""));
		e.setPurchasednum(kvs.getKVData("purchasednum").getInt32());
		
		// opensetmealprice is read with getInt32, unlike price on the following lines, which is
		// read with getDouble; changing either key's getter also needs the entity setter's
		// parameter type to match.
		e.setOpensetmealprice(kvs.getKVData("opensetmealprice").getInt32());
		e.setSetmealid(kvs.getKVData("setmealid").getStringWithDefault(""));
		e.setPrice(kvs.getKVData("price").getDouble());
		return e;
	}
}
