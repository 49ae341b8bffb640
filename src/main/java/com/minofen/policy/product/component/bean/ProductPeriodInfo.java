/*
 * Records one period entry: its position, a time window, an enabled flag and several descriptive
 * strings. isEffective checks that the entry is enabled and that the current wall-clock time lies
 * strictly inside the window. There are no setters, so the values are fixed once the constructor
 * has run.
 */
package com.minofen.policy.product.component.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductPeriodInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    boolean enabled;
    /**
     * Compared with System.currentTimeMillis, so both bounds are epoch milliseconds.
     */
    long endTime;
    long startTime;
    String label;
    String remark;
    String category;
    String description;
    int index;
    String code;

    public ProductPeriodInfo(int index, long startTime, long endTime, boolean enabled, String label, String remark, String category, String code, String description) {
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.label = label;
        this.remark = remark;
        this.code = code;
        this.category = category;
        this.description = description;
    }

    public int getIndex() {
        return index;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLabel() {
        return this.label;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getCode() {
        return code;
    }

    public String getCategory() {
        return this.category;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isEffective() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13770, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        long now = System.currentTimeMillis();
        // Both bounds are exclusive. Example: with startTime 1000 and endTime 2000, now 1500 is
        // effective, while 1000 or 2000 is not. An entry that is not enabled is never effective.
        if (enabled && now > startTime && now < endTime) {
            return true;
        }

        return false;
    }
}
