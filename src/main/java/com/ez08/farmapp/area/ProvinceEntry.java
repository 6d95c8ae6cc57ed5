/*
 * Holds one province's name and its cities; getCityList returns the list itself, so
 * ProvinceXmlHandler adds each parsed city to it directly.
 */
package com.ez08.farmapp.area;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of province_data.xml and its cities.
 */
public class ProvinceEntry {
    private String name;
    private List<CityEntry> cityList = new ArrayList<CityEntry>();

    public ProvinceEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityEntry> getCityList() {
        return cityList;
    }
}
