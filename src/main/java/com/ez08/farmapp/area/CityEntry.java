/*
 * Holds one city's name and its districts in the order added; ProvinceXmlHandler appends to the
 * list getDistrictList returns, which starts empty.
 */
package com.ez08.farmapp.area;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of province_data.xml and its districts.
 */
public class CityEntry {
    private String name;
    private List<DistrictEntry> districtList = new ArrayList<DistrictEntry>();

    public CityEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictEntry> getDistrictList() {
        return districtList;
    }
}
