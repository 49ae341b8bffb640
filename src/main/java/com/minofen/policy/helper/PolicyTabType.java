/*
 * Four policy-list tabs, each with an int key and a display label, with lookup from key to tab.
 */
package com.minofen.policy.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum PolicyTabType {
    VALID(0,"有效保单"),
    INVALID(1,"已终止保单"),
    RENEW(2,"可续保保单"),
    PROCESSING(3,"待处理保单");

    public static ChangeQuickRedirect changeQuickRedirect;

    private int key;
    private String desc;

    PolicyTabType(int key, String desc) {
        this.key = key;
        this.desc = desc;
    }

    public int getKey() {
        return key;
    }

    public String getDesc() {
        return desc;
    }

    public static PolicyTabType from(int key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(key)}, null, changeQuickRedirect, true, 11126, new Class[]{int.class}, PolicyTabType.class);
        if (proxyResult.isSupported) {
            return (PolicyTabType) proxyResult.result;
        }
        PolicyTabType[] values = values();
        for (PolicyTabType value : values) {
            // Matches the stored key, not the ordinal, though both run 0 to 3 here; from(2)
            // returns RENEW, and any key outside 0 to 3 returns null.
            if (key == value.getKey()) {
                return value;
            }
        }
        return null;
    }
}
