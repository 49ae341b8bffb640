/*
 * A header resource of picture type that carries one picture URL. The type is fixed by the
 * constructor through the superclass.
 */
package com.minofen.policy.product.component.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductPictureResource extends ProductHeaderResource {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String pictureUrl;

    public ProductPictureResource(String pictureUrl) {
        super(ResourceType.PICTURE);
        this.pictureUrl = pictureUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
