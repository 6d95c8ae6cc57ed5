/*
 * Converts a set-meal EzMessage into a SetMealEntity, reading nine keys into setters and returning
 * a new entity on each call.
 */
package com.ez08.farmapp.mapper;

import com.ez08.farmapp.entity.SetMealEntity;
import com.ez08.support.net.EzMessage;

public class SetMealMapper {

	public SetMealEntity fromMessage(EzMessage kvs){
		SetMealEntity e = new SetMealEntity();
		
		e.setId(kvs.getKVData("id").getStringWithDefault(""));
		e.setName(kvs.getKVData("name").getStringWithDefault(""));
		e.setImageid(kvs.getKVData("imageid").getStringWithDefault(""));
		e.setDescription(kvs.getKVData("description").getStringWithDefault(""));
		
		// money and orderamount are doubles, while type and vegetablesnum are 32-bit integers. The
		// address, state and time keys that MySetMealMapper reads are not read here.
		e.setMoney(kvs.getKVData("money").getDouble());
		e.setUrl(kvs.getKVData("url").getStringWithDefault(""));
		e.setType(kvs.getKVData("type").getInt32());
		e.setVegetablesnum(kvs.getKVData("vegetablesnum").getInt32());
		e.setOrderamount(kvs.getKVData("orderamount").getDouble());
		return e;
	}
}
