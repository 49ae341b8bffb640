/*
 * Exposes read-only views of one shared SecurityAnalyzeBean held in a static field. While that
 * field is unset, the getters return empty strings or zero. Callers must assign
 * securityAnalyzeBean before the getters return real values.
 */
package com.minofen.policy.safe.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SecurityAnalyzeUtils {

    public static SecurityAnalyzeBean securityAnalyzeBean;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns an empty string only when the bean or its policy is missing. A present policy with a
     * null buyPolicyUrl still returns null.
     */
    public static String getBuyPolicyUrl() {
        if (securityAnalyzeBean == null || securityAnalyzeBean.policy == null) {
            return "";
        }
        return securityAnalyzeBean.policy.buyPolicyUrl;
    }

    public static String getServiceContractUrl() {
        if (securityAnalyzeBean == null) {
            return "";
        }
        // Can return null when the bean exists but carries no contract URL.
        return securityAnalyzeBean.serviceContractUrl;
    }

    public static String getAnalysisTimeText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 13931, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            if (securityAnalyzeBean == null) {
                return "";
            }
            // analysisTime is treated as epoch milliseconds and formatted in the default time
            // zone. For example, 0 formats as 1970-01-01 00:00 under UTC.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format.format(new Date(securityAnalyzeBean.analysisTime));
        }
    }

    public static long getAnalysisTime() {
        if (securityAnalyzeBean == null) {
            // Zero stands for a missing bean, whereas getAnalysisTimeText returns an empty string
            // in that case.
            return 0;
        }
        return securityAnalyzeBean.analysisTime;
    }


}
