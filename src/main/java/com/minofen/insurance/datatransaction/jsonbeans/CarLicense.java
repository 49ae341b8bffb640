/*
 * Request and response types for getting and setting a car's licence plate against an order
 * number.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * 车牌号
 *
 */
public class CarLicense implements Serializable {

    public static class BindCarInfoRequest extends Request {

    }

    public static class BindCarInfoResponse extends Response {
        public String orderNo;
        public String carLicence;
    }

    public static class CarLicenseRequest extends Request {

        public String orderNo;

        public String carLicence;
    }

    public static class CarLicenseResponse extends Response {
        /**
         * Uses resultCode and resultMsg, not the returnCode and returnMsg names used by most
         * responses in this package.
         */
        public String resultCode;

        public String resultMsg;
    }
}
