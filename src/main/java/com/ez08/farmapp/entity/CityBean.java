package com.ez08.farmapp.entity;

/**
 * An area name picked on the home screen.
 */
public class CityBean {

    private String name;
    private String area;

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
