/*
 * Adds five public string fields to the inherited callback and return code.
 */
package com.minofen.user.webview.jsbridge.bean;

public class NaviInfo extends BaseBridgeBean {

    public String type;

    public String dlat;

    public String dlon;

    public String dname;

    public String mapId;

}
