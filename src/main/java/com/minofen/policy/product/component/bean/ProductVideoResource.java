/*
 * A header resource of video type that carries a video URL and its cover image URL. The type is
 * fixed through the superclass.
 */
package com.minofen.policy.product.component.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductVideoResource extends ProductHeaderResource {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String coverUrl;
    private String videoUrl;

    /**
     * Takes the video URL first and the cover URL second, which is the reverse of the field order.
     */
    public ProductVideoResource(String videoUrl, String coverUrl) {
        super(ResourceType.VIDEO);
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
