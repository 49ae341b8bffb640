/*
 * Holds one welfare entry with a display flag and a validity window in epoch milliseconds,
 * measured like System.currentTimeMillis.
 */
package com.minofen.policy.product.data;

import java.io.Serializable;

public class ProductGoodLayoutWalfareBean implements Serializable {
    public String description;
    public String isDisplay;
    public String name;
    public long effectiveDate;
    public long invalidDate;
    public String forCrowd;
    public String tag;
    public String url;

    /**
     * True only when the flag is "1" and now lies strictly between the two bounds. For example,
     * with effective 1000 and invalid 2000, a time of 1500 passes, while 1000 or 2000 fails.
     */
    public boolean isValid() {
        long time = System.currentTimeMillis();
        return "1".equalsIgnoreCase(isDisplay) && effectiveDate < time  && time < invalidDate;
    }
}
