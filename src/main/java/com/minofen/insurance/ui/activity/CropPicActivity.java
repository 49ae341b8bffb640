/*
 * Hosts the picture-cropping screen full screen: setActivityFullScreen and showFragment with the
 * crop layout both run before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class CropPicActivity extends ZAActivityBase{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActivityFullScreen();
        showFragment("CROPPIC_FRAGMENT", R.layout.layout_crop_pic);
        super.onCreate(savedInstanceState);
    }
}
