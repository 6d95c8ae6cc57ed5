/*
 * Converts one retail order EzMessage into a RetailOrderListEntity with two nested lists.
 * Top-level keys are copied first. Then the retailorderdeliver array becomes a list of
 * RetailOrderDeliverEntity, and the retailordercommodities array becomes a list of
 * RetailOrderCommodityEntity; each list is built only when its array is non-null. No try blocks
 * are used, so an exception thrown by any read goes to the caller and no entity is returned.
 */
package com.ez08.farmapp.mapper;

import com.ez08.farmapp.entity.RetailOrderCommodityEntity;
import com.ez08.farmapp.entity.RetailOrderDeliverEntity;
import com.ez08.farmapp.entity.RetailOrderListEntity;
import com.ez08.support.net.EzMessage;

import java.util.ArrayList;
import java.util.List;

public class RetailOrderListMapper {

	public RetailOrderListEntity fromMessage(EzMessage kvs){
		RetailOrderListEntity e = new RetailOrderListEntity();
		
		e.setId(kvs.getKVData("id").getStringWithDefault(""));
		e.setCid(kvs.getKVData("cid").getStringWithDefault("")); 
		e.setCtime(kvs.getKVData("ctime").getInt64());
		e.setFarmid(kvs.getKVData("farmid").getStringWithDefault(""));
		e.setFarmname(kvs.getKVData("farmname").getStringWithDefault("")); 
		e.setAddress(kvs.getKVData("address").getStringWithDefault("")); 
		e.setCustomername(kvs.getKVData("customername").getStringWithDefault(""));
		e.setPhone(kvs.getKVData("phone").getStringWithDefault(""));
		e.setPaymentmethod(kvs.getKVData("paymentmethod").getInt32());
		e.setReceiver(kvs.getKVData("receiver").getStringWithDefault(""));
		e.setMemo(kvs.getKVData("memo").getStringWithDefault(""));
		e.setMoney(kvs.getKVData("money").getDouble());
		e.setStatus(kvs.getKVData("status").getInt32());
		e.setServicestatus(kvs.getKVData("servicestatus").getInt32());
		e.setChangeprice(kvs.getKVData("changeprice").getDouble());
		e.setCancelcause(kvs.getKVData("cancelcause").getStringWithDefault("")); 
		e.setOrderno(kvs.getKVData("orderno").getStringWithDefault(""));
		e.setOrdertype(kvs.getKVData("ordertype").getInt32());
		e.setDeliverytime(kvs.getKVData("deliverytime").getInt64());
		e.setDeliveryfee(kvs.getKVData("deliveryfee").getDouble());
		// The image id is taken from the logo key, not from an imageid key, so the entity's
		// imageid holds whatever the sender puts under logo.
		e.setImageid(kvs.getKVData("logo").getStringWithDefault("")); 
		e.setFarmphone(kvs.getKVData("farmphone").getStringWithDefault(""));
		
		// The deliver array is fetched before totalprice is set. The two reads are independent, so
		// their order does not change the result.
		EzMessage[] deliver = kvs.getKVData("retailorderdeliver").getMessages();
		e.setTotalprice(kvs.getKVData("totalprice").getDouble());
		if(deliver != null){
			List<RetailOrderDeliverEntity> dlist = new ArrayList<RetailOrderDeliverEntity>();
			// Each deliver element keeps its array position in dlist. The tracking number is read
			// from the logisticsno key, whereas OrderMapper reads waybillno for its distribution
			// record.
			for(int j=0; j< deliver.length; j++){
				EzMessage red = deliver[j];
				RetailOrderDeliverEntity re = new RetailOrderDeliverEntity();
				
				re.setDriver(red.getKVData("driver").getStringWithDefault(""));
				re.setDriverId(red.getKVData("driverid").getStringWithDefault("")); 
				re.setFarmId(red.getKVData("farmid").getStringWithDefault(""));
				re.setId(red.getKVData("id").getStringWithDefault(""));
				re.setLogistics(red.getKVData("logistics").getStringWithDefault("")); 
				re.setLogisticsno(red.getKVData("logisticsno").getStringWithDefault(""));
				re.setPhone(red.getKVData("phone").getStringWithDefault("")); 
				re.setRetailOrderId(red.getKVData("retailorderid").getStringWithDefault(""));
				re.setType(red.getKVData("type").getInt32());
				
				dlist.add(re);
			}
			e.setRetailorderdeliver(dlist);
		}
		
		EzMessage[] commodity = kvs.getKVData("retailordercommodities").getMessages();
		if(commodity != null){
			List<RetailOrderCommodityEntity> clist = new ArrayList<RetailOrderCommodityEntity>();
			// Commodity lines are mapped in array order, each with its own 32-bit status and a
			// double price. A null array leaves setCommodity uncalled.
			for(int p=0; p<commodity.length; p++){
				EzMessage cve = commodity[p];
				RetailOrderCommodityEntity ce = new RetailOrderCommodityEntity();
				
				ce.setCommodityId(cve.getKVData("commodityid").getStringWithDefault(""));
				ce.setCommodityName(cve.getKVData("commodityname").getStringWithDefault(""));
				ce.setId(cve.getKVData("id").getStringWithDefault(""));
				ce.setNum(cve.getKVData("num").getInt32());
				ce.setPrice(cve.getKVData("price").getDouble());
				ce.setRetailOrderId(cve.getKVData("retailorderid").getStringWithDefault(""));
				ce.setStandard(cve.getKVData("standard").getStringWithDefault(""));
				ce.setStatus(cve.getKVData("status").getInt32());
				
				clist.add(ce);
			}
			e.setCommodity(clist);
		}
		return e;
	}
}
