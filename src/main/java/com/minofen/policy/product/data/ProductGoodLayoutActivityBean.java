/*
 * Holds one activity entry for a product layout. isValid decides whether it should be shown at the
 * current moment.
 */
package com.minofen.policy.product.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class ProductGoodLayoutActivityBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String subTitle;
    public int activityType;
    public String isDisplay;
    public String url;
    public String title;
    public String name;
    public String subName;
    public long effectiveDate;
    public long invalidDate;

    public ProductGoodLayoutActivityBean() {
    }

    public boolean isValid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13812, new Class[0], Boolean.TYPE);
        if(proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            long currentTime = System.currentTimeMillis();
            // Shown only when isDisplay is "1", ignoring case, and the current epoch-millis time
            // lies strictly between effectiveDate and invalidDate. A null isDisplay gives false.
            return "1".equalsIgnoreCase(this.isDisplay) && currentTime > this.effectiveDate && currentTime < this.invalidDate;
        }
    }
}
