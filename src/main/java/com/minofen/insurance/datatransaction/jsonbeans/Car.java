package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * A car added for the peccancy service (sent as JSON by ServiceDataMgrVersion200.addCar), and the
 * supported cities (City) that say whether a city asks for the engine (ecode) and frame (vcode)
 * numbers.
 */
public class Car implements Serializable {

    public String carno;
    public String cartype;
    public String cid;
    public String ecode;
    public String vcode;
    public boolean needEcode;
    public boolean needVcode;

    public static class City implements Serializable {
        public String cid;
        public String name;
        public String apikey;
        public Params params;
        public City[] subcities;
    }

    /**
     * A null entry means the city does not ask for that number.
     */
    public static class Params implements Serializable {
        public String ecode;
        public String vcode;
    }
}
