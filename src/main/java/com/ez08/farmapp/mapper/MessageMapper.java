/*
 * Maps a notification EzMessage to a MessageEntity, one key per setter, and returns a fresh entity
 * on each call.
 */
package com.ez08.farmapp.mapper;

import com.ez08.farmapp.entity.MessageEntity;
import com.ez08.support.net.EzMessage;

public class MessageMapper {

	public MessageEntity fromMessage(EzMessage kvs){
		MessageEntity e = new MessageEntity();
		
		e.setId(kvs.getKVData("id").getStringWithDefault(""));
		// msgtype, ordertype, readed and status are kept as 32-bit integer codes, and ctime as a
		// 64-bit integer. The mapper passes them through unchanged and leaves their meaning to
		// whoever reads the entity.
		e.setMsgtype(kvs.getKVData("msgtype").getInt32());
		e.setOrdertype(kvs.getKVData("ordertype").getInt32());
		e.setReaded(kvs.getKVData("readed").getInt32());
		e.setCid(kvs.getKVData("cid").getStringWithDefault(""));
		e.setFarmid(kvs.getKVData("farmid").getStringWithDefault(""));
		e.setOrderid(kvs.getKVData("orderid").getStringWithDefault(""));
		e.setTitle(kvs.getKVData("title").getStringWithDefault(""));
		e.setLogo(kvs.getKVData("logo").getStringWithDefault(""));
		e.setContent(kvs.getKVData("content").getStringWithDefault(""));
		e.setDescription(kvs.getKVData("description").getStringWithDefault(""));
		e.setUrl(kvs.getKVData("url").getStringWithDefault(""));
		e.setSource(kvs.getKVData("source").getStringWithDefault(""));
		e.setCtime(kvs.getKVData("ctime").getInt64());
		e.setStatus(kvs.getKVData("status").getInt32());
		return e;
	}
}
