/*
 * Parses the province data shipped in the app's assets with ProvinceXmlHandler through a plain SAX
 * parser. It then checks the first entries and the shape of the whole province, city and district
 * tree.
 */
package com.ez08.farmapp.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class ProvinceXmlHandlerTest {

    @Test
    public void parsesShippedProvinceData() throws Exception {
        ProvinceXmlHandler handler = new ProvinceXmlHandler();
        // The path is relative to the working directory, so the test has to run from the module
        // root.
        InputStream input = new FileInputStream("src/main/assets/province_data.xml");
        SAXParserFactory.newInstance().newSAXParser().parse(input, handler);
        input.close();

        List<ProvinceEntry> provinces = handler.getProvinceList();
        assertEquals("北京市", provinces.get(0).getName());
        DistrictEntry first = provinces.get(0).getCityList().get(0).getDistrictList().get(0);
        assertEquals("东城区", first.getName());
        assertEquals("110101", first.getCode());
        // Every province needs at least one city and every city at least one district. Each
        // district code must be exactly six digits, such as 110101 for the first one.
        for (ProvinceEntry province : provinces) {
            assertFalse(province.getCityList().isEmpty());
            for (CityEntry city : province.getCityList()) {
                assertFalse(city.getDistrictList().isEmpty());
                for (DistrictEntry district : city.getDistrictList()) {
                    assertTrue(district.getCode().matches("\\d{6}"));
                }
            }
        }
    }
}
