/*
 * Holds the shape of a vehicle-model search reply: one carData block with lists of family and
 * engine options, engine descriptions, gearbox types and matching vehicle models.
 */
package com.minofen.policy.insurance.carinsurance.data;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class CarBrandInfo extends ResponseBase {

    public CarBrandData carData;

    public static class CarBrandData {
        public ArrayList<FamilyOption> families;
        public ArrayList<EngineOption> engines;
        public ArrayList<String> engineDescs;
        /**
         * Each entry carries brandCode, familyCode, engineDesc and gearboxType, the same names
         * searchCarBrands uses as filter keys.
         */
        public ArrayList<VehicleModel> vehicles;
        public ArrayList<String> gearboxTypes;
    }

    public static class FamilyOption {
        public String name;
        public String code;
    }

    public static class EngineOption {
        public String name;
        public String code;
    }

    public static class VehicleModel {
        public String gearboxType;
        public String brandCode;
        public String familyCode;
        public String engineDesc;
        public String vehicleName;
    }
}
