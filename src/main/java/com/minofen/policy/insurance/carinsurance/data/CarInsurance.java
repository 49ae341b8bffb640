package com.minofen.policy.insurance.carinsurance.data;

import com.minofen.base.network.ResponseBase;

public class CarInsurance extends ResponseBase {

    /**
     * The response type for all three POST requests in CarInsuranceApi. VehicleInfo's fields match
     * the five keys that submitVehicleInfo sends.
     */
    public static class HomeInfo extends ResponseBase {
        public VehicleWashInfo vehicleWashInfo;
        public PolicyInfo policyInfo;
        public VehicleInfo vehicleInfo;
    }

    public static class VehicleInfo {
        public String vinNo;
        public String engineNo;
        public String registerDate;
        public String plateNumber;
        public String brand;
    }

    public static class PolicyInfo {
        public String effectiveDate;
        public String policyNo;
        public String insuranceCompany;
        /** "true" while the bound policy can not be changed. */
        public String locked;
    }

    public static class VehicleWashInfo {
        public String status;
        public String validDate;
        /**
         * Counts arrive as strings and must be parsed before any arithmetic.
         */
        public String usedTimes;
        public String remainingTimes;
        /** The city where the washes can be used. */
        public String city;
        public String temperature;
        public String weather;
        /** "0" to "4" pick the weather icon. */
        public String weatherCode;
    }

}
