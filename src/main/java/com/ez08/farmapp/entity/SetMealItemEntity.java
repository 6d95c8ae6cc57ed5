/*
 * Data holder for one delivery day of a set meal: the day, the address, the addressee, the phone
 * and an array of additions. Its getters and setters pass values through unchanged.
 */
package com.ez08.farmapp.entity;

/**
 * One delivery day of the customer's set meal.
 */
public class SetMealItemEntity {

    private String day;
    private String address;
    private String addressee;
    private String phone;
    /**
     * The array is stored and returned as is, not copied, so changes made through the getter's
     * result show in this object. It stays null until it is set.
     */
    private String[] additionlist;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String[] getAdditionlist() {
        return additionlist;
    }

    public void setAdditionlist(String[] additionlist) {
        this.additionlist = additionlist;
    }
}
