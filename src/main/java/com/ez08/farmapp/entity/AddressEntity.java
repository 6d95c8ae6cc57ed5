/*
 * Holds one delivery address as plain fields. Each setter stores its value as given and each
 * getter returns it unchanged, with no checks. Serializable lets the object be written whole,
 * since every field is a String or an int.
 */
package com.ez08.farmapp.entity;

import java.io.Serializable;

/**
 * A delivery address of the customer.
 */
public class AddressEntity implements Serializable {

    private String id;
    private String addressee;
    private String phone;
    private String address;
    private String customerid;
    /**
     * status is an int that stays 0 until set; no value is given a meaning here.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
