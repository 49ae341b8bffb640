package com.minofen.insurance.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Circular reveal of a view: a circle around (centerX, centerY) that grows from startRadius to
 * endRadius and shows the view inside it.
 */
public class CircleRevealUtils {

    /**
     * The reveal animator; while it runs the view draws on the given layer type (View.LAYER_TYPE_*),
     * and gets its own back when it ends.
     */
    public static Animator createCircularReveal(final View view, int centerX, int centerY, float startRadius,
                                                float endRadius, final int layerType) {
        Animator reveal = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
        if (layerType != view.getLayerType()) {
            reveal.addListener(new AnimatorListenerAdapter() {
                private int ownLayerType;

                @Override
                public void onAnimationStart(Animator animation) {
                    ownLayerType = view.getLayerType();
                    view.setLayerType(layerType, null);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setLayerType(ownLayerType, null);
                }
            });
        }
        return reveal;
    }
}
