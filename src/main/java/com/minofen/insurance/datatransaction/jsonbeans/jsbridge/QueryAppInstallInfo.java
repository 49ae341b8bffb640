package com.minofen.insurance.datatransaction.jsonbeans.jsbridge;

import java.util.ArrayList;

/**
 * Holds a callback and two String lists, appId and returnCode, and both lists start null.
 */
public class QueryAppInstallInfo {

    public String callback;
    public ArrayList<String> appId;
    public ArrayList<String> returnCode;
}
