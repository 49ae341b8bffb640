package com.minofen.insurance.datatransaction.jsonbeans.jsbridge;

import java.io.Serializable;

/**
 * Location reply with returnCode, callback, string coordinates, address and city, where returnCode
 * starts null.
 */
public class LocationInfo implements Serializable {
    public String returnCode;
    public String callback;
    public String latitude;
    public String longitude;
    public String address;
    public String city;

}
