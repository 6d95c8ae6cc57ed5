package com.ez08.farmapp.area;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads province_data.xml: province elements hold city elements, which hold district elements;
 * each has a name attribute and a district also a code attribute. Order is kept.
 */
public class ProvinceXmlHandler extends DefaultHandler {
    private List<ProvinceEntry> provinceList = new ArrayList<ProvinceEntry>();
    private ProvinceEntry province;
    private CityEntry city;

    public List<ProvinceEntry> getProvinceList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = attributes.getValue("name");
        if (qName.equals("province")) {
            province = new ProvinceEntry(name);
            provinceList.add(province);
        } else if (qName.equals("city")) {
            city = new CityEntry(name);
            province.getCityList().add(city);
        } else if (qName.equals("district")) {
            city.getDistrictList().add(new DistrictEntry(name, attributes.getValue("code")));
        }
    }
}
