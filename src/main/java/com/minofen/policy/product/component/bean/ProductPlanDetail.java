/*
 * Bundles a plan title with its information, period and liability group of included and excluded
 * items. It saves or loads the whole bundle through SpHelper under a tag plus a caller-given code,
 * and loading needs the same code that was used for saving.
 */
package com.minofen.policy.product.component.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.SpHelper;

/**
 * 责任信息组合
 */
public class ProductPlanDetail {
    /**
     * Read by the PatchProxy calls below. A supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String cacheTag = "g";

    String title;
    ProductInformationModal information;
    ProductPeriodInfo section;
    ProductLiabilityGroup liability;

    /**
     * The title comes last in the constructor, unlike the field order, so callers passing
     * arguments by position must follow this signature.
     */
    public ProductPlanDetail(ProductInformationModal info, ProductPeriodInfo section, ProductLiabilityGroup liability, String planTitle) {
        this.information = info;
        this.liability = liability;
        this.title = planTitle;
        this.section = section;
    }

    public String getTitle() {
        return title;
    }

    public ProductInformationModal getInformation() {
        return information;
    }

    public ProductLiabilityGroup getLiability() {
        return liability;
    }

    public ProductPeriodInfo getSection() {
        return section;
    }

    public void saveToCache(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 13791, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(code)) {
            // Code "P1" gives key "g_P1". A null or empty code stores nothing.
            SpHelper.putObject(cacheTag + "_" + code, this);
        }
    }

    public static ProductPlanDetail loadFromCache(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 13792, new Class[]{String.class}, ProductPlanDetail.class);
        if (result.isSupported) {
            return (ProductPlanDetail) result.result;
        }
        // A null or empty code gives null without reading storage.
        if (!TextUtils.isEmpty(code)) {
            return SpHelper.getObject(cacheTag + "_" + code, ProductPlanDetail.class);
        }
        return null;
    }
}
