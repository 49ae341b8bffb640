package com.minofen.insurance.datatransaction.jsonbeans.jsbridge;

/**
 * Extends BaseBridgeBean, so returnCode starts as "0"; adds five String fields.
 */
public class NaviInfo extends BaseBridgeBean{
    public String dlat;
    public String dlon;
    public String dname;
    public String type;
    public String mapId;
}
