/*
 * Maps one EzMessage into a single RetailShoppingCarEntity, reading flat keys only, with no nested
 * arrays.
 */
package com.ez08.farmapp.mapper;

import com.ez08.farmapp.entity.RetailShoppingCarEntity;
import com.ez08.support.net.EzMessage;

public class RetailShoppingCarMapper {

	public RetailShoppingCarEntity fromMessage(EzMessage kvs){
		RetailShoppingCarEntity e = new RetailShoppingCarEntity();
		
		e.setFarmid(kvs.getKVData("farmid").getStringWithDefault("")); 
		e.setName(kvs.getKVData("name").getStringWithDefault("")); 
		e.setStandard(kvs.getKVData("standard").getStringWithDefault(""));
		// totalprice and singlecommodityprice are read as floats, but retailprice and freight are
		// read as doubles, so the entity holds both precisions side by side.
		e.setTotalprice(kvs.getKVData("totalprice").getFloat());
		e.setSinglecommodityprice(kvs.getKVData("singlecommodityprice").getFloat());
		e.setAggregate(kvs.getKVData("aggregate").getInt32());
		e.setStatus(kvs.getKVData("status").getInt32());
		e.setRetailprice(kvs.getKVData("retailprice").getDouble());
		e.setFreight(kvs.getKVData("freight").getDouble());
		// The two id keys use getString without a default, unlike the text keys above, which pass
		// an empty-string default.
		e.setFreighttemplateid(kvs.getKVData("freighttemplateid").getString());
		e.setRetailcommodityid(kvs.getKVData("retailcommodityid").getString());
		e.setFreighttype(kvs.getKVData("freighttype").getInt32());
		e.setNum(kvs.getKVData("num").getInt32());//数量
		
		return e;
	}
}
