/*
 * Describes a group of product detail text. A named, coded group holds sections, and each section
 * has a title, content and a list of name-value items. Only the top-level group is saved to and
 * loaded from SpHelper, keyed by a tag plus a caller-given code. The nested sections and items are
 * carried inside it.
 */
package com.minofen.policy.product.component.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.SpHelper;

import java.util.List;

/**
 * 产品详情分组列表
 */
public class ProductDetailGroup {
    /**
     * Read by the PatchProxy calls in saveToCache and loadFromCache. A supported result replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String cacheTag = "c";

    private String name;
    private String description;
    private String code;
    private List<ProductDetailSection> sections;

    /**
     * The constructor stores the section list reference as given, so later changes to the caller's
     * list show through getSections.
     */
    public ProductDetailGroup(String name, String description, String code, List<ProductDetailSection> sections) {
        this.name = name;
        this.sections = sections;
        this.code = code;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public List<ProductDetailSection> getSections() {
        return sections;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 说明详情区组
     */
    public static class ProductDetailSection {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String content;

        List<ProductDetailItem> items;

        /**
         * Each section pairs its title and content with a list of name-value rows, and the list
         * may be null.
         */
        public ProductDetailSection(String title, String content, List<ProductDetailItem> items) {
            this.title = title;
            this.content = content;
            this.items = items;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<ProductDetailItem> getItems() {
            return items;
        }
    }

    /**
     * 说明详情项
     */
    public static class ProductDetailItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String value;

        public ProductDetailItem(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public void saveToCache(String code) {
        if (PatchProxy.proxy(new Object[] { code }, this, changeQuickRedirect, false, 13772, new Class[] { String.class },
            Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(code)) {
            // The key is the tag, an underscore and the code, so code "P1" gives "c_P1". Each
            // class shown here uses a different tag, so their entries for the same code do not
            // collide. A null or empty code stores nothing.
            SpHelper.putObject(cacheTag + "_" + code, this);
        }
    }

    public static ProductDetailGroup loadFromCache(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { code }, null, changeQuickRedirect, true, 13773,
            new Class[] { String.class }, ProductDetailGroup.class);
        if (result.isSupported) {
            return (ProductDetailGroup) result.result;
        }
        // A null or empty code returns null without reading storage.
        if (!TextUtils.isEmpty(code)) {
            return SpHelper.getObject(cacheTag + "_" + code, ProductDetailGroup.class);
        }
        return null;
    }
}
