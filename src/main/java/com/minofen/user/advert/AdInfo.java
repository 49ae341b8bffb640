package com.minofen.user.advert;

import android.graphics.Bitmap;

/**
 * One page of the advert popup: its image (loaded already, or to load from imageUrl), its title
 * and the link that a tap opens.
 */
public class AdInfo {

    private Bitmap showImage;
    private String imageUrl;
    private String title;
    private String url;

    public Bitmap getShowImage() {
        return showImage;
    }

    public void setShowImage(Bitmap showImage) {
        this.showImage = showImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
