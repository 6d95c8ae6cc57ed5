/*
 * Converts an order EzMessage into an OrderEntity, including its nested records. Flat keys are
 * copied first. The deliverys and additions arrays are then each turned into a list of entity
 * objects, and the first element of the distribution array becomes a single OrderDeliverEntity.
 * Two steps run inside try blocks, so a failure there skips only the remaining lines of that
 * block, and the rest of the order is still returned.
 */
package com.ez08.farmapp.mapper;

import android.util.Log;

import com.ez08.farmapp.entity.OrderAdditionEntity;
import com.ez08.farmapp.entity.OrderDeliverEntity;
import com.ez08.farmapp.entity.OrderDeliveryEntity;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.support.net.EzMessage;

import java.util.ArrayList;
import java.util.List;

public class OrderMapper {

	public OrderEntity fromMessage(EzMessage kvs){
		OrderEntity e = new OrderEntity();
		
		e.setId(kvs.getKVData("id").getStringWithDefault(""));

		e.setSchemeid(kvs.getKVData("schemeid").getStringWithDefault(""));
		e.setCustomerid(kvs.getKVData("customerid").getStringWithDefault(""));
		e.setCid(kvs.getKVData("cid").getStringWithDefault(""));
		e.setName(kvs.getKVData("name").getStringWithDefault(""));
		e.setMobile(kvs.getKVData("mobile").getStringWithDefault(""));
		e.setRemarks(kvs.getKVData("remarks").getStringWithDefault(""));
		e.setAddress(kvs.getKVData("address").getStringWithDefault(""));
		// Prices and gweight are read with getFloat here, whereas most other mappers use getDouble
		// for money. minweight is read with getInt64 instead.
		e.setTotalprice(kvs.getKVData("totalprice").getFloat());
		e.setGprice(kvs.getKVData("gprice").getFloat());
		e.setCprice(kvs.getKVData("cprice").getFloat());
		e.setDeliveryfee(kvs.getKVData("deliveryfee").getFloat());
		e.setCtime(kvs.getKVData("ctime").getInt64());
		e.setType(kvs.getKVData("type").getInt32());
		e.setMinweight(kvs.getKVData("minweight").getInt64());
		e.setUnitcost(kvs.getKVData("unitcost").getFloat());
		e.setGweight(kvs.getKVData("gweight").getFloat());
		e.setDeliverytime(kvs.getKVData("deliverytime").getInt64());
		
		e.setChanged(kvs.getKVData("changed").getInt32());
		
		// If any read in this block throws, the exception is logged with an empty tag and the
		// setters after the failing one are skipped. Fields set before the block keep their
		// values, and mapping continues with the nested arrays.
		try{
		e.setLogo(kvs.getKVData("logo").getStringWithDefault(""));
		e.setFarmId(kvs.getKVData("farmid").getStringWithDefault(""));
		e.setFarmName(kvs.getKVData("farmname").getStringWithDefault(""));
		e.setOrderType(kvs.getKVData("ordertype").getInt32());
		}catch(Exception ex){
			Log.e("", ex.toString());
		}
		// Each nested array is converted only when getMessages returns non-null. When it is null,
		// the matching setter is not called and the entity keeps whatever list it was constructed
		// with.
		EzMessage[] deliverys = kvs.getKVData("deliverys").getMessages();
		if(deliverys != null){
			List<OrderDeliveryEntity> dlist = new ArrayList<OrderDeliveryEntity>();
			// Each element becomes one OrderDeliveryEntity in array order, so list index i matches
			// deliverys[i]. quantity is stored as text, num as an integer, and price and weight as
			// floats.
			for(int i=0; i<deliverys.length; i++){
				EzMessage del = deliverys[i];
				OrderDeliveryEntity oe = new OrderDeliveryEntity();
				
				oe.setId(del.getKVData("id").getStringWithDefault(""));
				oe.setOrderid(del.getKVData("orderid").getStringWithDefault(""));
				oe.setCommodityid(del.getKVData("commodityid").getStringWithDefault(""));
				oe.setName(del.getKVData("name").getStringWithDefault(""));
				oe.setImageid(del.getKVData("imageid").getStringWithDefault(""));
				oe.setUnits(del.getKVData("units").getStringWithDefault(""));
				oe.setQuantity(del.getKVData("quantity").getStringWithDefault(""));
				oe.setStandard(del.getKVData("standard").getStringWithDefault(""));
				oe.setPrice(del.getKVData("price").getFloat());
				oe.setWeight(del.getKVData("weight").getFloat());
				oe.setNum(del.getKVData("num").getInt32());
				
				oe.setCtime(del.getKVData("ctime").getInt64());
				
				dlist.add(oe);
			}
			e.setDeliverys(dlist);
		}
		
		// additions map like deliverys except that no weight is read, giving OrderAdditionEntity
		// objects in the same order as the array.
		EzMessage[] additions = kvs.getKVData("additions").getMessages();
		if(additions != null){
			List<OrderAdditionEntity> dlist = new ArrayList<OrderAdditionEntity>();
			for(int i=0; i<additions.length; i++){
				EzMessage del = additions[i];
				OrderAdditionEntity oe = new OrderAdditionEntity();
				
				oe.setId(del.getKVData("id").getStringWithDefault(""));
				oe.setOrderid(del.getKVData("orderid").getStringWithDefault(""));
				oe.setCommodityid(del.getKVData("commodityid").getStringWithDefault(""));
				oe.setName(del.getKVData("name").getStringWithDefault(""));
				oe.setImageid(del.getKVData("imageid").getStringWithDefault(""));
				oe.setUnits(del.getKVData("units").getStringWithDefault(""));
				oe.setQuantity(del.getKVData("quantity").getStringWithDefault(""));
				oe.setStandard(del.getKVData("standard").getStringWithDefault(""));
				oe.setPrice(del.getKVData("price").getFloat());
				oe.setNum(del.getKVData("num").getInt32());
				oe.setCtime(del.getKVData("ctime").getInt64());
				dlist.add(oe);
			}
			e.setAdditions(dlist);
		}
		
		try{
		// Only distrs[0] is used, so a distribution array with three entries yields just the
		// first. An empty array makes distrs[0] throw, and the empty catch absorbs it, leaving
		// distribution unset while the order is still returned.
		EzMessage[] distrs = kvs.getKVData("distribution").getMessages();
		if(distrs != null){
			EzMessage dit = distrs[0];
			OrderDeliverEntity de = new OrderDeliverEntity();
			de.setType(dit.getKVData("type").getInt32());
			de.setOrderid(dit.getKVData("orderid").getStringWithDefault(""));
			de.setLogisticscode(dit.getKVData("logisticscode").getStringWithDefault(""));
			de.setLogistics(dit.getKVData("logistics").getStringWithDefault(""));
			de.setWaybillno(dit.getKVData("waybillno").getStringWithDefault(""));
			de.setDriverid(dit.getKVData("driverid").getStringWithDefault(""));
			de.setDriver(dit.getKVData("driver").getStringWithDefault(""));
			de.setPhone(dit.getKVData("phone").getStringWithDefault(""));
			de.setFarmid(dit.getKVData("farmid").getStringWithDefault(""));
			e.setDistribution(de);
		}}catch(Exception ex){}
		
		return e;
	}
}
