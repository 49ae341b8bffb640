/*
 * Response bean for car lookup results, holding one CarData whose lists carry brands, families,
 * vehicles and option strings.
 */
package com.minofen.insurance.module.carinsurance.compnonent.data;

import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.util.ArrayList;

public class CarBrandInfo extends Response {
    public CarData carData;

    public static class CarData {
        /**
         * Paging values are kept as strings, so callers must parse currPage and pageTotal before
         * comparing them as numbers.
         */
        public String currPage;
        public String pageTotal;
        public String productRequestType;
        public ArrayList<String> engineDescList;
        public ArrayList<BrandInfo> brandList;
        public ArrayList<FamilyInfo> familyList;
        public ArrayList<String> gearboxType;
        public ArrayList<String> productResult;
        public ArrayList<VehicleInfo> vehicleList;

    }

    public static class BrandInfo {
        public String brandCode;
        public String brandName;
    }

    public static class FamilyInfo {
        public String familyCode;
        public String familyName;
    }

    /**
     * Each vehicle repeats its family code and name, so a vehicle row can be shown without looking
     * it up in familyList.
     */
    public static class VehicleInfo {
        public String familyCode;
        public String familyName;
        public String configName;
        public String engineDesc;
        public String gearBoxType;
        public String vehicleHyName;
        public String syxClassname;
    }
}
