package com.minofen.insurance.ui.dialog.bean;

import android.graphics.Bitmap;

/**
 * One page of the ad dialog: the picture it shows.
 */
public class AdInfo {

    private Bitmap showImage;

    public Bitmap getShowImage() {
        return showImage;
    }

    public void setShowImage(Bitmap showImage) {
        this.showImage = showImage;
    }
}
