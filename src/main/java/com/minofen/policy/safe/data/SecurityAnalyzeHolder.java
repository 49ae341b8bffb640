/*
 * Holds the latest security analysis result in one static field and reads a few of its values,
 * each getter giving an empty string or zero when nothing is stored.
 */
package com.minofen.policy.safe.data;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SecurityAnalyzeHolder {
    public static SecurityAnalyzeBean current;

    public static String getBuyPolicyUrl() {
        // A missing policy is treated the same as a missing bean.
        if (current != null && current.policy != null) {
            return current.policy.buyPolicyUrl;
        }

        return "";
    }

    public static String getServiceContractUrl() {
        if (current == null) {
            return "";
        }
        return current.serviceContractUrl;
    }

    public static String getAnalysisTimeText() {
        if (current == null) {
            return "";
        }

        // A new formatter per call avoids sharing a SimpleDateFormat; analysisTime is read as
        // epoch milliseconds and shown in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date(current.analysisTime));
    }

    public static long getAnalysisTime() {
        if (current == null) {
            return 0;
        }
        return current.analysisTime;
    }
}
