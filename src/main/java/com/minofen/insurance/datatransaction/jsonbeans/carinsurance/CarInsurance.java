/*
 * Groups the beans behind a car-insurance home screen. HomeInfo extends Response and holds one
 * block each for the vehicle, the policy and vehicle washing. Each block is a plain holder of
 * public String fields with no defaults, so a value left unset reads as null.
 */
package com.minofen.insurance.datatransaction.jsonbeans.carinsurance;

import com.minofen.insurance.datatransaction.jsonbeans.Response;

public class CarInsurance {
    public static class HomeInfo extends Response {
        public VehicleInfo vehicleInfo;
        public PolicyInfo policyInfo;
        public VehicleWashInfo vehicleWashInfo;
    }

    public static class VehicleInfo {
        public String plateNumber;
        public String brand;
        public String vinNo;
        public String engineNo;
        public String registerDate;
    }

    public static class PolicyInfo {
        public String insuranceCompany;
        public String effctiveDate;
        public String gotoUrl;
        /**
         * A String flag rather than a boolean, so callers test its text, and an unset value is
         * null.
         */
        public String isZApolicy;
    }

    public static class VehicleWashInfo {
        public String weatherCode;
        public String washIndex;
        public String weather;
        public String temperature;
        public String location;
        public String washIndexName;
    }
}
