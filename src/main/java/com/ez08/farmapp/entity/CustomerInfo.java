/*
 * Groups a slot's type and three long times with an OrderEntity reference; setters store values as
 * given, and nothing checks that stime comes before etime.
 */
package com.ez08.farmapp.entity;

/**
 * One delivery slot of the current farm, with its order.
 */
public class CustomerInfo {

    private int type;
    private long deliverytime;
    private long stime;
    private long etime;
    /**
     * The order is held by reference, so getEntity returns the same object set earlier, or null if
     * none was set.
     */
    private OrderEntity entity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDeliverytime() {
        return deliverytime;
    }

    public void setDeliverytime(long deliverytime) {
        this.deliverytime = deliverytime;
    }

    public long getStime() {
        return stime;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    public long getEtime() {
        return etime;
    }

    public void setEtime(long etime) {
        this.etime = etime;
    }

    public OrderEntity getEntity() {
        return entity;
    }

    public void setEntity(OrderEntity entity) {
        this.entity = entity;
    }
}
