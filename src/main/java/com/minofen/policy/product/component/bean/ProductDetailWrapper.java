/*
 * Wraps one ProductCombinedDetail and passes through requests for its base and extra liability
 * lists. When no detail was given, it returns null in place of either list.
 */
package com.minofen.policy.product.component.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ProductDetailWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    ProductCombinedDetail detail;
    public ProductDetailWrapper(ProductCombinedDetail detail) {
        this.detail = detail;
    }

    /**
     * Returns the detail's own list object, so changes made through it affect the wrapped detail.
     */
    public List<LiabilityItem> getItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13796, new Class[0], List.class);
        if (result.isSupported) {
            return (List<LiabilityItem>) result.result;
        }
        if (detail != null) {
            return detail.getItems();
        }
        return null;
    }

    public List<ProductExtraLiabilityModal> getExtraLiabilities() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13797, new Class[0], List.class);
        if (result.isSupported) {
            return (List<ProductExtraLiabilityModal>) result.result;
        }
        if (detail != null) {
            return detail.getExtraLiabilities();
        }
        return null;
    }

    public ProductCombinedDetail getDetail() {
        return detail;
    }
}
