/*
 * Turns one EzMessage describing a farm into a LocalFarmEntity through parserInfo, which copies
 * each key into its setter. Most fields are strings that default to empty. The coordinates and
 * ctime use getInt64, and money uses getDouble.
 */
package com.ez08.farmapp.parser;

import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.support.net.EzMessage;

public class FarmInfoParser {

	public LocalFarmEntity parserInfo(EzMessage msg){
		LocalFarmEntity entityFarm = new LocalFarmEntity();
		entityFarm.setId(msg.getKVData("id").getStringWithDefault(""));
		entityFarm.setName(msg.getKVData("name").getStringWithDefault(""));
		entityFarm.setAddress(msg.getKVData("address").getStringWithDefault(""));
		entityFarm.setPhone(msg.getKVData("phone").getStringWithDefault(""));
		entityFarm.setDescription(msg.getKVData("description").getStringWithDefault(""));
		entityFarm.setLogo(msg.getKVData("logo").getStringWithDefault(""));
		entityFarm.setImageid(msg.getKVData("imageid").getStringWithDefault(""));
		// distance arrives as text, so whatever form it takes in the message is stored as it is
		// and is not computed here.
		entityFarm.setDistance(msg.getKVData("distance").getStringWithDefault(""));
		entityFarm.setWebsite(msg.getKVData("website").getStringWithDefault(""));
		entityFarm.setDelivery(msg.getKVData("delivery").getStringWithDefault(""));
		entityFarm.setLatitude(msg.getKVData("latitude").getInt64());
		// The message key is longitude while the setter is setLongtitude. A rename on either side
		// must keep the two paired.
		entityFarm.setLongtitude(msg.getKVData("longitude").getInt64());
		entityFarm.setCtime(msg.getKVData("ctime").getInt64());
		entityFarm.setMoney(msg.getKVData("money").getDouble());
		entityFarm.setPictures(msg.getKVData("pictures").getStringWithDefault(""));
		entityFarm.setPromise(msg.getKVData("promise").getStringWithDefault(""));
		entityFarm.setServicetel(msg.getKVData("servicetel").getStringWithDefault(""));
		
		return entityFarm;
	}
	
}
