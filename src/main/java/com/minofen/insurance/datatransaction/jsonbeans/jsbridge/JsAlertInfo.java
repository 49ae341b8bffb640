package com.minofen.insurance.datatransaction.jsonbeans.jsbridge;

import java.io.Serializable;

/**
 * Serializable alert description with a type, a title, a text, and execute and cancel action
 * strings.
 */
public class JsAlertInfo implements Serializable {
    public String type;
    public String alertTitle;
    public String alertDesc;
    public String actionExecute;
    public String actionCancel;
}
