/*
 * Base for area-filtering screens. loadAreaData parses the province_data.xml asset with a SAX
 * ProvinceXmlHandler. It flattens the province, city and district tree into name arrays and lookup
 * maps held in protected fields for subclasses. It also records the first province, city and
 * district as the default selection. Subclasses must call loadAreaData before reading these
 * fields, which until then are empty or null.
 */
package com.ez08.farmapp.activity;

import android.content.res.AssetManager;

import com.ez08.farmapp.area.CityEntry;
import com.ez08.farmapp.area.DistrictEntry;
import com.ez08.farmapp.area.ProvinceEntry;
import com.ez08.farmapp.area.ProvinceXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 可根据地区进行筛选的所有界面的基础类
 */
public class BaseAreaActivity extends BaseActivity {
	/**
	 * 省的数组 
	 */
	protected String[] provinceNames;
	/**
	 * 省下的城市数组
	 */
	protected Map<String, String[]> cityMap = new HashMap<String, String[]>();
	
	/**
	 * 市下的区县数组
	 */
	protected Map<String, String[]> districtMap = new HashMap<String, String[]>();
	
	/**
	 * 区县名称对应的代码
	 */
	protected Map<String, String> districtCodeMap = new HashMap<String, String>(); 
	
	/**
	 * 显示地区列表当前选中的省
	 */
	protected String firstProvince;
	
	/**
	 * 显示地区列表当前选中的市
	 */
	protected String firstCity;
	
	/**
	 * 显示地区列表当前选中的区县
	 */
	protected String firstDistrict = "";
	
	/**
	 * 显示地区列表当前选中的区县的代码
	 */
	protected String firstDistrictCode="";

	/**
	 * 加载xml文件的地区数据
	 */
	protected void loadAreaData() {
		AssetManager asset = getAssets();
		try {
			InputStream input = asset.open("province_data.xml");


			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();

			ProvinceXmlHandler contenthandler = new ProvinceXmlHandler();
			// The whole asset is parsed into the handler's province list before any field is
			// filled.
			parser.parse(input, contenthandler);
			input.close();
			
			List<ProvinceEntry> provinceList=contenthandler.getProvinceList();
			// Each default is the first entry at its level: the first province, its first city,
			// and that city's first district.
			if (provinceList!=null&&!provinceList.isEmpty()){
				firstProvince = provinceList.get(0).getName();
				List<CityEntry> cityList = provinceList.get(0).getCityList();
				if (cityList!=null&&!cityList.isEmpty()){
					firstCity = cityList.get(0).getName();
					List<DistrictEntry> districtList = cityList.get(0).getDistrictList();
					firstDistrict = districtList.get(0).getName();
					firstDistrictCode = districtList.get(0).getCode();
				}
			}

			// Cities are keyed by province name and districts by city name, so two cities with the
			// same name share one entry and the later one wins. districtCodeMap is likewise keyed
			// by district name alone.
			provinceNames = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				provinceNames[i] = provinceList.get(i).getName();
				List<CityEntry> cityList = provinceList.get(i).getCityList();
				String[] cityNames = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					cityNames[j] = cityList.get(j).getName();
					List<DistrictEntry> tempDistrictList = cityList.get(j).getDistrictList();
					String[] districtNames = new String[tempDistrictList.size()];
					DistrictEntry[] districts = new DistrictEntry[tempDistrictList.size()];

					for (int k = 0; k < tempDistrictList.size(); k++) {
						DistrictEntry district = new DistrictEntry(
								tempDistrictList.get(k).getName(), tempDistrictList.get(k).getCode());
						districtCodeMap.put(tempDistrictList.get(k).getName(), tempDistrictList.get(k).getCode());
						districtNames[k] = district.getName();
						districts[k] = district;
					}
					districtMap.put(cityNames[j], districtNames);
				}
				cityMap.put(provinceList.get(i).getName(), cityNames);
			}
		} catch (Throwable e) {

			// Any failure, including a parse error, is only printed and can leave the fields
			// partly filled.
			e.printStackTrace();
		}
	}
}
