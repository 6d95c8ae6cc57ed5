/*
 * Builds a RetailCommodityEntity from an EzMessage. It reads much the same keys as
 * CommodityMapper, adds usevipprice, pid and commodityid, and does not read opensetmealprice,
 * setmealid or price.
 */
package com.ez08.farmapp.mapper;

import com.ez08.farmapp.entity.RetailCommodityEntity;
import com.ez08.support.net.EzMessage;

public class RetailCommodityMapper {

	public RetailCommodityEntity fromMessage(EzMessage kvs){
		RetailCommodityEntity e = new RetailCommodityEntity();
		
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
		
		e.setType(kvs.getKVData("type").getInt32());
		e.setWeight(kvs.getKVData("weight").getInt32());
		e.setRetailprice(kvs.getKVData("retailprice").getDouble());
		e.setReferenceprice(kvs.getKVData("referenceprice").getDouble());
		e.setMemo(kvs.getKVData("memo").getStringWithDefault(""));
		e.setInventory(kvs.getKVData("inventory").getInt32());
		e.setCtime(kvs.getKVData("ctime").getInt64());
		e.setLimitnum(kvs.getKVData("limitnum").getInt32());
		e.setStatus(kvs.getKVData("status").getInt32());
		// usevipprice is read as a 32-bit integer and passed through unchanged.
		e.setUsevipprice(kvs.getKVData("usevipprice").getInt32());
		
		// groupid, freighttemplateid, pid, commodityid and groupname are read with getString,
		// which takes no default argument. The other text keys in this method pass an empty-string
		// default instead.
		e.setGroupid(kvs.getKVData("groupid").getString());
		e.setFreight(kvs.getKVData("freight").getDouble());
		e.setFreighttemplateid(kvs.getKVData("freighttemplateid").getString());
		e.setPid(kvs.getKVData("pid").getString());
		e.setCommodityid(kvs.getKVData("commodityid").getString());
		e.setGroupname(kvs.getKVData("groupname").getString());
		e.setPurchasednum(kvs.getKVData("purchasednum").getInt32());
		e.setUrl(kvs.getKVData("url").getStringWithDefault(""));
		return e;
	}
}
