/*
 * Loads a province, city and district hierarchy from the area.plist asset on a background thread
 * and serves it through lookups. Until a parse finishes, the getters see the empty initial
 * collections: the province list is empty and city or district lookups return null. Each parse
 * fills local collections and only then assigns them to the volatile fields, so readers see either
 * the earlier data or a complete new set.
 */
package com.minofen.appbasemodule;

import android.content.Context;

import com.minofen.appbasemodule.xml.plist.PListXMLHandler;
import com.minofen.appbasemodule.xml.plist.PListXMLParser;
import com.minofen.appbasemodule.xml.plist.domain.Array;
import com.minofen.appbasemodule.xml.plist.domain.Dict;
import com.minofen.appbasemodule.xml.plist.domain.PListObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChinaAreaList {
	public static final ChinaAreaList instance=new ChinaAreaList();
	private ChinaAreaList(){}
	
	volatile Map<String,List<String>>  cityDataMap=new HashMap<String, List<String>>();
	/**
	 * Keyed by the province name joined directly to the city name.
	 */
	volatile Map<String,List<String>> districtDataMap=new HashMap<String, List<String>>();
	volatile List<String> provinceList=new ArrayList<String>();
	Context mContext;
	/**
	 *  解析assets文件夹下的省市区数据
	 */
	private void parseXmlData(Context context) {
		PListXMLParser parser = new PListXMLParser();
		parser.setHandler(new PListXMLHandler());
		try {
			parser.parse(context.getAssets().open("area.plist"));
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Map<String,List<String>> cityDataMap=new HashMap<String, List<String>>();
		Map<String,List<String>> districtDataMap=new HashMap<String, List<String>>();
		List<String> provinceList=new ArrayList<String>();
		PListXMLHandler handler = (PListXMLHandler) parser.getHandler();
		Dict rootConfig = (Dict) handler.getPlist().getRootElement();

//		全国地理区域配置数据
		Map<String, PListObject> _map1 = rootConfig.getConfigMap();
		// Entries are fetched by index, so the root dictionary's keys must be the strings "0"
		// through size-1. Each value is a dictionary whose single key is the province name.
		for (int i = 0; i < _map1.keySet().size(); i++) {
//			一个省下辖配置数据
			Map<String, PListObject> _map2 = ((Dict) _map1.get(String.valueOf(i))).getConfigMap();
//			省名称
			String provinceName = _map2.keySet().iterator().next();
			
			
			List<String> cityList=new ArrayList<String>();
			Dict dict = (Dict) _map2.get(provinceName);
			Map<String, PListObject> _map3 = dict.getConfigMap();
			// Cities use the same index-keyed layout. Each city dictionary has one key, the city
			// name, which maps to an array of district strings.
			for (int j = 0; j < _map3.keySet().size(); j++) {
//				一个市下辖配置数据
				Dict cityDict = (Dict) _map3.get(String.valueOf(j));
				String cityName = cityDict.getConfigMap().keySet().iterator().next();
//				一个市下辖区名称集合
				List<String> districtList=new ArrayList<String>();
				Array array = cityDict.getConfigurationArray(cityName);
				for (int k = 0; k < array.size(); k++) {
					com.minofen.appbasemodule.xml.plist.domain.String areaName = (com.minofen.appbasemodule.xml.plist.domain.String) array.get(k);
					districtList.add(areaName.getValue());
				}
				cityList.add(cityName);
				// The names are joined with no separator, so province "A" and city "B" give the
				// key "AB".
				districtDataMap.put(provinceName+cityName,districtList);
			}
			provinceList.add(provinceName);
			cityDataMap.put(provinceName,cityList);
		}
		this.cityDataMap=cityDataMap;
		this.districtDataMap=districtDataMap;
		this.provinceList=provinceList;
	}

	public void initData(Context context){
		mContext = context.getApplicationContext();
		// Each call starts a new thread, and each run replaces all three collections.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				parseXmlData(mContext);
			}
		}).start();
	}
	
	/**
	 * 返回省列表
	 */
	public 	List<String> getProvinceList() {
		return provinceList;
	}

	/**
	 * 根据省返回城市列表
	 */
	public 	List<String> getCitysOfProvince (String provincename){
		return cityDataMap.get(provincename);
	}
	
	/**
	 * 根据城市返回区列表
	 */
	public 	List<String> getDistrictsOfCity (String provincename,String cityname){
		// Builds the same concatenated key that parsing used.
		return districtDataMap.get(provincename+cityname);
	}
}
