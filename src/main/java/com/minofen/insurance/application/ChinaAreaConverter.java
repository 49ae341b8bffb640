package com.minofen.insurance.application;

import com.minofen.insurance.datatransaction.jsonbeans.AreaDictionary;
import com.minofen.insurance.datatransaction.jsonbeans.AreaItem;

import java.util.ArrayList;

/**
 * Converts between the codes and the names of China's provinces, cities and districts, through
 * the area dictionary that the app keeps in {@link ZaDataCache} (provinces, each with its cities
 * as child items, each city with its districts).
 */
public class ChinaAreaConverter {

    public static final ChinaAreaConverter instance = new ChinaAreaConverter();

    private AreaDictionary areaDictionary;

    private ChinaAreaConverter() {
    }

    /**
     * Reads the dictionary again from the cache, after a new one was saved there.
     */
    public void updateDictionaryDataFromCache() {
        areaDictionary = ZaDataCache.instance.getCacheData("", ZaDataCache.AREA_DICTIONARY_DATA);
    }

    /**
     * The dictionary, read from the cache on first use; an empty one when there is none yet.
     */
    public AreaDictionary getAreaDirectory() {
        if (areaDictionary == null) {
            updateDictionaryDataFromCache();
        }
        if (areaDictionary == null) {
            AreaDictionary empty = new AreaDictionary();
            empty.area = new ArrayList<AreaItem>();
            return empty;
        }
        return areaDictionary;
    }

    public String getProvinceName(String provinceCode) {
        return nameOf(byCode(getAreaDirectory().area, provinceCode));
    }

    public String getCityName(String provinceCode, String cityCode) {
        return nameOf(byCode(children(byCode(getAreaDirectory().area, provinceCode)), cityCode));
    }

    public String getDistrictName(String provinceCode, String cityCode, String districtCode) {
        AreaItem city = byCode(children(byCode(getAreaDirectory().area, provinceCode)), cityCode);
        return nameOf(byCode(children(city), districtCode));
    }

    public String getProvinceCode(String provinceName) {
        return codeOf(byName(getAreaDirectory().area, provinceName));
    }

    public String getCityCode(String provinceCode, String cityName) {
        return codeOf(byName(children(byCode(getAreaDirectory().area, provinceCode)), cityName));
    }

    public String getDistrictCode(String provinceCode, String cityCode, String districtName) {
        AreaItem city = byCode(children(byCode(getAreaDirectory().area, provinceCode)), cityCode);
        return codeOf(byName(children(city), districtName));
    }

    private static ArrayList<AreaItem> children(AreaItem item) {
        return item == null ? null : item.childItems;
    }

    private static AreaItem byCode(ArrayList<AreaItem> items, String code) {
        if (items == null || code == null) {
            return null;
        }
        for (AreaItem item : items) {
            if (item != null && code.equals(item.code)) {
                return item;
            }
        }
        return null;
    }

    private static AreaItem byName(ArrayList<AreaItem> items, String name) {
        if (items == null || name == null) {
            return null;
        }
        for (AreaItem item : items) {
            if (item != null && name.equals(item.name)) {
                return item;
            }
        }
        return null;
    }

    private static String nameOf(AreaItem item) {
        return item == null ? "" : item.name;
    }

    private static String codeOf(AreaItem item) {
        return item == null ? "" : item.code;
    }
}
