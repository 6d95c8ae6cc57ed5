/*
 * Builds a MySetMealEntity from one EzMessage. Descriptive text is read with empty-string
 * defaults, money as a double, minweight and state as int32, and the start, end, delivery and
 * recovery times as int64.
 */
package com.ez08.farmapp.parser;

import com.ez08.farmapp.entity.MySetMealEntity;
import com.ez08.support.net.EzMessage;

public class SetMealDetailParser {

	public SetMealDetailParser(){}
	
	/**
	 * Each call returns a new entity and keeps no state between calls. A null msg throws
	 * NullPointerException at the first getKVData.
	 */
	public MySetMealEntity parse(EzMessage msg){
		
		MySetMealEntity entity = new MySetMealEntity();
		entity.setId(msg.getKVData("id").getStringWithDefault(""));
		entity.setName(msg.getKVData("name").getStringWithDefault(""));
		entity.setImageid(msg.getKVData("imageid").getStringWithDefault(""));
		entity.setDescription(msg.getKVData("description").getStringWithDefault(""));
		entity.setAddress(msg.getKVData("address").getStringWithDefault(""));
		entity.setAddressee(msg.getKVData("addressee").getStringWithDefault(""));
		entity.setPhone(msg.getKVData("phone").getStringWithDefault(""));
		entity.setMoney(msg.getKVData("money").getDouble());
		entity.setMinweight(msg.getKVData("minweight").getInt32());
		entity.setStarttime(msg.getKVData("starttime").getInt64());
		entity.setEndtime(msg.getKVData("endtime").getInt64());
		entity.setState(msg.getKVData("state").getInt32());
		entity.setDeliverytime(msg.getKVData("deliverytime").getInt64());
		entity.setRecoverytime(msg.getKVData("recoverytime").getInt64());
		
		return entity;
		
	}
	
}
