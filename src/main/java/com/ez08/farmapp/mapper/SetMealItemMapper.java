/*
 * Builds a SetMealItemEntity from an EzMessage, copying the day value, the address, addressee and
 * phone fields, and the additionlist strings.
 */
package com.ez08.farmapp.mapper;

import com.ez08.farmapp.entity.SetMealItemEntity;
import com.ez08.support.net.EzMessage;

public class SetMealItemMapper {

	public SetMealItemEntity fromMessage(EzMessage kvs){
		SetMealItemEntity e = new SetMealItemEntity();
		
		e.setDay(kvs.getKVData("day").getStringWithDefault(""));
		e.setAddress(kvs.getKVData("address").getStringWithDefault(""));
		e.setAddressee(kvs.getKVData("addressee").getStringWithDefault(""));
		e.setPhone(kvs.getKVData("phone").getStringWithDefault(""));
		// additionlist is read with getStrings and handed to the entity as a whole string array,
		// not split into separate entities.
		e.setAdditionlist(kvs.getKVData("additionlist").getStrings());
		return e;
	}
}
