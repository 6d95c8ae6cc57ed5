/*
 * Builds a MySetMealEntity from an EzMessage. It combines the meal's name, image and description
 * with the address, addressee and phone fields and with its state and time values.
 */
package com.ez08.farmapp.mapper;

import com.ez08.farmapp.entity.MySetMealEntity;
import com.ez08.support.net.EzMessage;

public class MySetMealMapper {

	public MySetMealEntity fromMessage(EzMessage kvs){
		MySetMealEntity e = new MySetMealEntity();
		
		e.setId(kvs.getKVData("id").getStringWithDefault(""));
		e.setName(kvs.getKVData("name").getStringWithDefault(""));
		e.setImageid(kvs.getKVData("imageid").getStringWithDefault(""));
		e.setDescription(kvs.getKVData("description").getStringWithDefault(""));
		e.setAddress(kvs.getKVData("address").getStringWithDefault(""));
		e.setAddressee(kvs.getKVData("addressee").getStringWithDefault(""));
		e.setPhone(kvs.getKVData("phone").getStringWithDefault(""));
		
		e.setMoney(kvs.getKVData("money").getDouble());
		e.setMinweight(kvs.getKVData("minweight").getInt32());
		// starttime, endtime, deliverytime and recoverytime are all read with getInt64. minweight
		// and vegetablesnum are 32-bit integers, and money and orderamount are doubles.
		e.setStarttime(kvs.getKVData("starttime").getInt64());
		e.setEndtime(kvs.getKVData("endtime").getInt64());
		
		e.setState(kvs.getKVData("state").getInt32());
		e.setDeliverytime(kvs.getKVData("deliverytime").getInt64());
		e.setRecoverytime(kvs.getKVData("recoverytime").getInt64());
		e.setVegetablesnum(kvs.getKVData("vegetablesnum").getInt32());
		e.setOrderamount(kvs.getKVData("orderamount").getDouble());
		// setmealid is read from its own key and stored separately from id.
		e.setSetmealid(kvs.getKVData("setmealid").getStringWithDefault(""));
		return e;
	}
}
