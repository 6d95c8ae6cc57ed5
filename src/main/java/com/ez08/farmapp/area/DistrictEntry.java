package com.ez08.farmapp.area;

/**
 * A district of province_data.xml with its area code.
 */
public class DistrictEntry {
    private String name;
    private String code;

    public DistrictEntry(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
