/*
 * Maps one EzMessage into a SetMealItemEntity; day, address, addressee and phone are read as
 * strings that default to empty.
 */
package com.ez08.farmapp.parser;

import com.ez08.farmapp.entity.SetMealItemEntity;
import com.ez08.support.net.EzMessage;

public class SetMealDetailItemParser {
	
	public SetMealDetailItemParser(){}
	
	public SetMealItemEntity parse(EzMessage msg){
		
		SetMealItemEntity entity = new SetMealItemEntity();
		entity.setDay(msg.getKVData("day").getStringWithDefault(""));
		entity.setAddress(msg.getKVData("address").getStringWithDefault(""));
		entity.setAddressee(msg.getKVData("addressee").getStringWithDefault(""));
		entity.setPhone(msg.getKVData("phone").getStringWithDefault(""));
		// Unlike the other fields, additionlist gets no empty-string fallback. It holds whatever
		// getStrings returns.
		entity.setAdditionlist(msg.getKVData("additionlist").getStrings());
		
		return entity;
		
	}
	
}
