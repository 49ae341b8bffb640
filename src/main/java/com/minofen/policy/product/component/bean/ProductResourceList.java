/*
 * Holds an ordered list of header resources, which can mix the picture and video kinds through
 * their shared superclass.
 */
package com.minofen.policy.product.component.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ProductResourceList {
    public static ChangeQuickRedirect changeQuickRedirect;

    List<ProductHeaderResource> resources;

    public ProductResourceList(List<ProductHeaderResource> resources) {
        this.resources = resources;
    }

    public List<ProductHeaderResource> getResources() {
        return resources;
    }
}
