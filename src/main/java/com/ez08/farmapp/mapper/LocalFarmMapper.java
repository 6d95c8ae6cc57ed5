/*
 * Turns one farm EzMessage into a LocalFarmEntity by reading each key and storing it through a
 * setter, without keeping any state between calls. It sets the same fields from the same keys with
 * the same getters as FarmInfoMapper.
 */
package com.ez08.farmapp.mapper;

import com.ez08.farmapp.entity.LocalFarmEntity;
import com.ez08.support.net.EzMessage;

public class LocalFarmMapper {

	public LocalFarmEntity fromMessage(EzMessage kvs){
		LocalFarmEntity e = new LocalFarmEntity();
		
		e.setId(kvs.getKVData("id").getStringWithDefault(""));
		e.setName(kvs.getKVData("name").getStringWithDefault(""));
		e.setAddress(kvs.getKVData("address").getStringWithDefault(""));
		e.setPhone(kvs.getKVData("phone").getStringWithDefault(""));
		e.setDescription(kvs.getKVData("description").getStringWithDefault(""));
		e.setLogo(kvs.getKVData("logo").getStringWithDefault(""));
		e.setImageid(kvs.getKVData("imageid").getStringWithDefault(""));
		e.setDistance(kvs.getKVData("distance").getStringWithDefault(""));
		e.setWebsite(kvs.getKVData("website").getStringWithDefault(""));
		e.setDelivery(kvs.getKVData("delivery").getStringWithDefault(""));
		
		// Coordinates are read as doubles. The longitude key feeds setLongtitude, so renaming
		// either side breaks that pairing.
		e.setLatitude(kvs.getKVData("latitude").getDouble());
		e.setLongtitude(kvs.getKVData("longitude").getDouble());
		e.setCtime(kvs.getKVData("ctime").getInt64());
		e.setMoney(kvs.getKVData("money").getDouble());
		e.setPictures(kvs.getKVData("pictures").getStringWithDefault(""));
		
		e.setPromise(kvs.getKVData("promise").getStringWithDefault(""));
		e.setServicetel(kvs.getKVData("servicetel").getStringWithDefault(""));
		e.setRetailstartprice(kvs.getKVData("retailstartprice").getDouble());
		return e;
	}
}
