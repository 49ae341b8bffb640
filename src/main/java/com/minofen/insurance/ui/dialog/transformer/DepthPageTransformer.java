package com.minofen.insurance.ui.dialog.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages of the ad dialog: the page leaving to the left slides away, the page coming from the right
 * rises from behind it (fading in and growing from three quarters of its size).
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            page.setAlpha(1 - position);
            // Counteracts the pager's own scrolling, so the page stays in place while it fades.
            page.setTranslationX(pageWidth * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setAlpha(0f);
        }
    }
}
