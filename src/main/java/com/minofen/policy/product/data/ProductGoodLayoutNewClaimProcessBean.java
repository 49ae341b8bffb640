/*
 * Holds one claim process section, named by versionName and subtitled, with its child steps; each
 * step's title and content become one item in the procedure group.
 */
package com.minofen.policy.product.data;

import java.io.Serializable;
import java.util.List;

public class ProductGoodLayoutNewClaimProcessBean implements Serializable {
    public String versionName;
    public String subTitle;
    public List<NewClaimProcessItemBean> children;

    public static class NewClaimProcessItemBean implements Serializable {
        public String claimTitle;
        public String claimContent;
        public String versionCode;
    }
}
