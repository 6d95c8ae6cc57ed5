/*
 * Converts an order EzMessage into an OrderEntity in one pass. Scalar fields are read first, then
 * two optional nested arrays, deliverys and additions, are each turned into a list of child
 * entities. Strings default to empty, prices and weights are read as floats, and times as int64.
 * The two child loops build their entities field by field in the same way; the main difference is
 * that delivery items also carry a weight.
 */
package com.ez08.farmapp.parser;

import com.ez08.farmapp.entity.OrderAdditionEntity;
import com.ez08.farmapp.entity.OrderDeliveryEntity;
import com.ez08.farmapp.entity.OrderEntity;
import com.ez08.support.net.EzMessage;

import java.util.ArrayList;
import java.util.List;

//菜单
public class OrderCustomerParser {
	

	/**
	 * Holds no state, so one instance can be reused for any number of messages.
	 */
	public OrderCustomerParser(){}

	/**
	 * Returns a new OrderEntity on each call. msg is dereferenced directly, so a null message
	 * throws NullPointerException. The nested arrays are read only after all scalar fields are
	 * set.
	 */
	public OrderEntity parse(EzMessage msg){
		
		OrderEntity entity = new OrderEntity();
		entity.setId(msg.getKVData("id").getStringWithDefault(""));
		entity.setSchemeid(msg.getKVData("schemeid").getStringWithDefault(""));
		entity.setCustomerid(msg.getKVData("customerid").getStringWithDefault(""));
		entity.setCid(msg.getKVData("cid").getStringWithDefault(""));
		entity.setName(msg.getKVData("name").getStringWithDefault(""));
		entity.setMobile(msg.getKVData("mobile").getStringWithDefault(""));
		entity.setRemarks(msg.getKVData("remarks").getStringWithDefault(""));
		entity.setAddress(msg.getKVData("address").getStringWithDefault(""));
		entity.setSchemeid(msg.getKVData("schemeid").getStringWithDefault(""));
		entity.setTotalprice(msg.getKVData("totalprice").getFloat());
		entity.setGprice(msg.getKVData("gprice").getFloat());
		entity.setCprice(msg.getKVData("cprice").getFloat());
		entity.setDeliveryfee(msg.getKVData("deliveryfee").getFloat());
		entity.setCtime(msg.getKVData("ctime").getInt64());
		entity.setType(msg.getKVData("type").getInt32());
		entity.setMinweight(msg.getKVData("minweight").getInt64());
		entity.setUnitcost(msg.getKVData("unitcost").getFloat());
		entity.setGweight(msg.getKVData("gweight").getFloat());
		entity.setDeliverytime(msg.getKVData("deliverytime").getInt64());
		
		// When getMessages returns null, setDeliverys is never called and the entity keeps its own
		// default. An empty array instead yields an empty list.
		EzMessage[] ldeliverys = msg.getKVData("deliverys").getMessages();
		if (ldeliverys != null) {
			List<OrderDeliveryEntity> dList = new ArrayList<OrderDeliveryEntity>();
			for (int i = 0; i < ldeliverys.length; i++) {
				// Each element is a separate EzMessage read with the same getters as the parent.
				// quantity stays a string while num is an int32, so both forms are carried on the
				// item.
				EzMessage dMsg = ldeliverys[i];
				OrderDeliveryEntity delivery = new OrderDeliveryEntity();
				delivery.setId(dMsg.getKVData("id").getStringWithDefault(""));
				delivery.setOrderid(dMsg.getKVData("orderid").getStringWithDefault(""));
				delivery.setCommodityid(dMsg.getKVData("commodityid").getStringWithDefault(""));
				delivery.setName(dMsg.getKVData("name").getStringWithDefault(""));
				delivery.setImageid(dMsg.getKVData("imageid").getStringWithDefault(""));
				delivery.setUnits(dMsg.getKVData("units").getStringWithDefault(""));
				delivery.setQuantity(dMsg.getKVData("quantity").getStringWithDefault(""));
				delivery.setStandard(dMsg.getKVData("standard").getStringWithDefault(""));
				delivery.setPrice(dMsg.getKVData("price").getFloat());
				delivery.setWeight(dMsg.getKVData("weight").getFloat());
				delivery.setNum(dMsg.getKVData("num").getInt32());
				delivery.setCtime(dMsg.getKVData("ctime").getInt64());
				// Items are appended in array order, so the list keeps the order they have in the
				// message.
				dList.add(delivery);

			}
			entity.setDeliverys(dList);
		}

		// 订单加项列表

		EzMessage[] ladditions = msg.getKVData("additions").getMessages();
		// The same null rule as for deliverys applies: additions is set only when the array is
		// present.
		if (ladditions != null) {
			List<OrderAdditionEntity> aList = new ArrayList<OrderAdditionEntity>();
			for (int i = 0; i < ladditions.length; i++) {
				EzMessage aMsg = ladditions[i];
				OrderAdditionEntity addition = new OrderAdditionEntity();
				addition.setId(aMsg.getKVData("id").getStringWithDefault(""));
				addition.setOrderid(aMsg.getKVData("orderid").getStringWithDefault(""));
				addition.setCommodityid(aMsg.getKVData("commodityid").getStringWithDefault(""));
				addition.setName(aMsg.getKVData("name").getStringWithDefault(""));
				addition.setImageid(aMsg.getKVData("imageid").getStringWithDefault(""));
				addition.setUnits(aMsg.getKVData("units").getStringWithDefault(""));
				addition.setQuantity(aMsg.getKVData("quantity").getStringWithDefault(""));
				addition.setStandard(aMsg.getKVData("standard").getStringWithDefault(""));
				// Unlike delivery items, additions read no weight field.
				addition.setPrice(aMsg.getKVData("price").getFloat());
				addition.setNum(aMsg.getKVData("num").getInt32());
				addition.setCtime(aMsg.getKVData("ctime").getInt64());
				aList.add(addition);
			}
			entity.setAdditions(aList);
		}

		return entity;
		
	}
	
}
