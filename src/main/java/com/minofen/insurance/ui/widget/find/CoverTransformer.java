/*
 * Gives each ViewPager page a 3D turn, a shrink and a sideways shift based on its position, where
 * 0 is the centred page and -1 or 1 are its direct neighbours. Each of the three effects runs only
 * when its factor is non-zero.
 */
package com.minofen.insurance.ui.widget.find;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CoverTransformer implements ViewPager.PageTransformer {

    public float scaleFactor;

    private float rotationFactor;
    private float translateFactor;
    private float offsetFactor;


    public static float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

    @Override
    public void transformPage(View page, float position) {
        Log.d("CoverTransformer", "position:" + position);

        if (rotationFactor != 0) {
            float rotation = Math.abs(rotationFactor * position);
            // The turn is capped at rotationFactor: with factor 20 and position -1.5, 30 becomes
            // 20, and the left page gets +20 degrees.
            float absRotation = Math.min(rotationFactor, rotation);
            page.setRotationY(position < 0 ? absRotation : -absRotation);
        }

        if (scaleFactor != 0) {
            // With scaleFactor 0.2, position 1 gives 0.8, while position 5 gives 0 and is raised
            // to the floor of 0.3.
            final float scale = clamp(1 - Math.abs(scaleFactor * position), 0.3f, 1);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }

        if (translateFactor != 0) {
            float translationX = translateFactor * position;
            if (offsetFactor != 0) {
                float offset = Math.abs(offsetFactor * position);
                // The extra offset is capped at 50 pixels and always pushes the page further away
                // from the centre.
                offset = clamp(offset, 0, 50);
                translationX = position > 0 ? translationX + offset : translationX - offset;
            }
            page.setTranslationX(translationX);
        }
    }
}
