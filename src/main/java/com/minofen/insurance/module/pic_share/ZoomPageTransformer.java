package com.minofen.insurance.module.pic_share;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The share pager's pages shrink as they leave the centre (down to 85%), so the neighbours that
 * peek in at the sides look smaller than the current picture.
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1.0f - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
