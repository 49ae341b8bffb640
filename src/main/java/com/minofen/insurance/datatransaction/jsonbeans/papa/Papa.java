package com.minofen.insurance.datatransaction.jsonbeans.papa;

import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Beans for the papa feature. UserInfo and WarnInfo extend Response and carry a token.
 * LocationInfo is one point tagged with a warningId, and LocationList wraps a list of those
 * points. AudioInfo adds nothing beyond Response.
 */
public class Papa implements Serializable {
    public static class UserInfo extends Response implements Serializable{
        public String token;
        public String password;
        public String contactName;
        public String contactId;
        public String contactMobile;
    }

    /**
     * Not Serializable, unlike UserInfo and WarnInfo, and a separate class from the jsbridge
     * LocationInfo of the same name.
     */
    public static class LocationInfo {
        public String latitude;
        public String longitude;
        public String address;

        /**
         * Same name as WarnInfo.warningId.
         */
        public String warningId;

        /**
         * As the only constructor this leaves no no-arg one, so each instance needs latitude,
         * longitude, address and warningId passed in that order.
         */
        public LocationInfo(String latitude, String longitude, String address, String warningId) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
            this.warningId = warningId;
        }
    }

    public static class WarnInfo extends Response implements Serializable{
        public String token;
        public String warningId;
        public String papaCode;
    }

    public static class LocationList{
        public ArrayList<LocationInfo> locationList;
    }

    /**
     * Declares no fields of its own, only what Response provides, plus Serializable.
     */
    public static class AudioInfo extends Response implements Serializable{
    }
}
