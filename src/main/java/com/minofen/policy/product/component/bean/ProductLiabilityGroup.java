/*
 * Holds two lists of link items, one for items included in a liability and one for items excluded,
 * and reports whether either list has anything to show.
 */
package com.minofen.policy.product.component.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ProductLiabilityGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<ProductLinkItem> includedItems;
    private List<ProductLinkItem> excludedItems;

    public ProductLiabilityGroup(List<ProductLinkItem> includedItems, List<ProductLinkItem> excludedItems) {
        this.includedItems = includedItems;
        this.excludedItems = excludedItems;
    }

    public List<ProductLinkItem> getIncludedItems() {
        return includedItems;
    }

    public List<ProductLinkItem> getExcludedItems() {
        return excludedItems;
    }

    public boolean hasItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13803, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True if at least one list is non-null and non-empty. For example, included null and
        // excluded with one item gives true, while both null or empty gives false.
        return (includedItems != null && includedItems.size() > 0) || (excludedItems != null && excludedItems.size() > 0);
    }
}
