/*
 * Policy categories used for filtering, each with a string key and a label; one from() turns a key
 * into its constant and the other turns constants into their labels.
 */
package com.minofen.policy.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public enum PolicyType {

    ALL("all", "全部保单"),
    HEALTH("health", "健康险保单"),
    NOHEALTH("noHealth", "非健康险保单"),
    CERTIFICATE("certificate", "凭证");

    public static ChangeQuickRedirect changeQuickRedirect;

    private String key;
    private String desc;

    private PolicyType(String key, String desc) {
        this.key = key;
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public String getDesc() {
        return desc;
    }

    public static PolicyType from(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key},
                                                        null,
                                                        changeQuickRedirect,
                                                        true,
                                                        11129,
                                                        new Class[]{String.class},
                                                        PolicyType.class);
        if (proxyResult.isSupported) {
            return (PolicyType) proxyResult.result;
        }
        PolicyType[] values = values();
        for (PolicyType value : values) {
            // Case-sensitive exact match: "noHealth" gives NOHEALTH, but "nohealth" or any unknown
            // key gives null. Since equals is called on the stored key, a null argument returns
            // null instead of throwing.
            if (value.key.equals(key)) {
                return value;
            }
        }
        return null;
    }

    /**
     * The descriptions of the given types, in their order: the labels of a policy type filter.
     */
    public static List<String> from(List<PolicyType> types) {
        // Unlike the key lookup, this has no PatchProxy check, so the loop always runs; duplicates
        // are kept, an empty list yields an empty list, and a null list throws
        // NullPointerException.
        List<String> labels = new ArrayList<>();
        for (PolicyType type : types) {
            labels.add(type.desc);
        }
        return labels;
    }
}
