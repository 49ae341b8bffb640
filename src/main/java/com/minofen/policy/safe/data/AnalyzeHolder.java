/*
 * Holds one shared SecurityAnalyzeBean in a public static field and reads values from it,
 * returning "" or 0 while it is null.
 */
package com.minofen.policy.safe.data;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AnalyzeHolder {
    public static SecurityAnalyzeBean current;

    public static String getBuyPolicyUrl() {
        // Checks policy as well, because the URL sits on a nested object.
        if(current == null || current.policy == null)
            return "";
        return current.policy.buyPolicyUrl;
    }

    public static String getServiceContractUrl() {
        if(current == null)
            return "";
        return current.serviceContractUrl;
    }

    public static String getAnalyzeTimeText() {
        if(current == null)
            return "";
        // new Date(long) reads analysisTime as epoch milliseconds, formatted in the default time
        // zone, so 0 gives 1970-01-01 00:00 in UTC.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(current.analysisTime));
    }

    public static long getAnalyzeTime() {
        if(current == null)
            return 0;
        return current.analysisTime;
    }

}
