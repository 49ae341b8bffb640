/*
 * Holds a clause's names, its liability info and a remark, and can store itself through SpHelper
 * under a key built from a tag and a caller-given code, then load itself back by that same code.
 * saveToCache and loadFromCache must be given the same code for the round trip to find the entry.
 */
package com.minofen.policy.product.component.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.SpHelper;

import java.util.List;

public class ProductClause {
    /**
     * Read by each PatchProxy call below. When the proxy reports the call as supported, its result
     * is used and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String cacheTag = "e";

    List<String> names;
    ProductLiabilityInfo liabilityInfo;
    String remark;

    public ProductClause(List<String> names, ProductLiabilityInfo liabilityInfo, String remark) {
        this.names = names;
        this.liabilityInfo = liabilityInfo;
        this.remark = remark;
    }

    public List<String> getNames() {
        return names;
    }

    public ProductLiabilityInfo getLiabilityInfo() {
        return liabilityInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void saveToCache(String code) {
        if (PatchProxy.proxy(new Object[] { code }, this, changeQuickRedirect, false, 13775, new Class[] { String.class },
            Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(code)) {
            // The key is the tag, an underscore and the code, so code "A1" gives "e_A1". A null or
            // empty code stores nothing.
            SpHelper.putObject(cacheTag + "_" + code, this);
        }
    }

    public static ProductClause loadFromCache(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { code }, null, changeQuickRedirect, true, 13776,
            new Class[] { String.class }, ProductClause.class);
        if (result.isSupported) {
            return (ProductClause) result.result;
        }
        // A null or empty code returns null without reading storage.
        if (!TextUtils.isEmpty(code)) {
            return SpHelper.getObject(cacheTag + "_" + code, ProductClause.class);
        }
        return null;
    }
}
