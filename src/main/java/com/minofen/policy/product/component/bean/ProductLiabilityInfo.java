/*
 * Holds a title and a list of claim case items, and tells whether there is anything to show.
 */
package com.minofen.policy.product.component.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ProductLiabilityInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    List<ProductClaimCaseItem> items;
    String title;

    public ProductLiabilityInfo(List<ProductClaimCaseItem> items, String title) {
        this.items = items;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<ProductClaimCaseItem> getItems() {
        return items;
    }

    public boolean hasContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13802, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Either a non-empty list or a non-empty title is enough. A title alone with no items
        // returns true, while a null list with an empty title returns false.
        return (items != null && items.size() != 0) || !TextUtils.isEmpty(title);
    }
}
