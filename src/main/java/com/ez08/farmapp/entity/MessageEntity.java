/*
 * Holds one message's fields as set by the caller. Getters return them unchanged, and nothing here
 * interprets the type codes or marks a message as read.
 */
package com.ez08.farmapp.entity;

/**
 * A message to the user.
 */
public class MessageEntity {

    /**
     * readed is an int that is 0 until set. Nothing limits it to 0 or 1, so it holds whatever int
     * the caller stores.
     */
    private int readed;
    private String id;
    /**
     * msgtype and ordertype are independent ints; this class gives their values no meaning.
     */
    private int msgtype;
    private int ordertype;
    /**
     * orderid and farmid link the message to an order and a farm only as strings; no lookup
     * happens here.
     */
    private String orderid;
    private String farmid;
    private String title;
    /**
     * ctime and time are separate longs. Neither is filled from the other, so a reader must pick
     * which one to show.
     */
    private long ctime;
    private String content;
    private String imageid;
    private String description;
    private long time;
    /**
     * url and source are stored as given, with no check of their form.
     */
    private String url;
    private String source;
    private String cid;
    private String logo;
    private int status;

    public int getReaded() {
        return readed;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getFarmid() {
        return farmid;
    }

    public void setFarmid(String farmid) {
        this.farmid = farmid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
