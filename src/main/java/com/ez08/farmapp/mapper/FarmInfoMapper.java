/*
 * Converts an EzMessage describing a farm into a LocalFarmEntity, copying each key into its
 * setter. It reads the same eighteen keys as LocalFarmMapper into the same entity type, only in a
 * different order, so a key added to one mapper is absent from the other unless it is added there
 * too.
 */
package com.ez08.farmapp.mapper;

import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.support.net.EzMessage;

public class FarmInfoMapper {

	public LocalFarmEntity fromMessage(EzMessage kvs){
		LocalFarmEntity e = new LocalFarmEntity();
		
		e.setId(kvs.getKVData("id").getStringWithDefault(""));
		e.setName(kvs.getKVData("name").getStringWithDefault(""));
		e.setAddress(kvs.getKVData("address").getStringWithDefault(""));
		e.setPhone(kvs.getKVData("phone").getStringWithDefault(""));
		// The message key is spelled longitude while the setter is setLongtitude; the key string,
		// not the setter name, is what must match the sender.
		e.setLongtitude(kvs.getKVData("longitude").getDouble());
		e.setLatitude(kvs.getKVData("latitude").getDouble());
		e.setDescription(kvs.getKVData("description").getStringWithDefault(""));
		e.setLogo(kvs.getKVData("logo").getStringWithDefault(""));
		e.setImageid(kvs.getKVData("imageid").getStringWithDefault(""));
		e.setDistance(kvs.getKVData("distance").getStringWithDefault(""));
		e.setWebsite(kvs.getKVData("website").getStringWithDefault(""));
		e.setCtime(kvs.getKVData("ctime").getInt64());
		e.setDelivery(kvs.getKVData("delivery").getStringWithDefault(""));
		
		e.setMoney(kvs.getKVData("money").getDouble());
		e.setServicetel(kvs.getKVData("servicetel").getStringWithDefault(""));
		e.setRetailstartprice(kvs.getKVData("retailstartprice").getDouble()); 
		e.setPictures(kvs.getKVData("pictures").getStringWithDefault(""));
		e.setPromise(kvs.getKVData("promise").getStringWithDefault("")); 
		return e;
	}
}
