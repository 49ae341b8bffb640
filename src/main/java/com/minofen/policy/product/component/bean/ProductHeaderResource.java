/*
 * Marks a product header resource as either a video or a picture; only the type is stored, and it
 * is set through the constructor.
 */
package com.minofen.policy.product.component.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductHeaderResource {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductHeaderResource(ProductHeaderResource.ResourceType type) {
        this.type = type;
    }

    ProductHeaderResource.ResourceType type;

    public ResourceType getType() {
        return this.type;
    }

    public enum ResourceType {
        VIDEO, PICTURE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
