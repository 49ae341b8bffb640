/*
 * Reports one minus a wrapped interpolator's output, so an animation runs from end to start; the
 * no-argument form wraps a linear interpolator.
 */
package com.minofen.insurance.running.view;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class InvertedInterpolator implements Interpolator {
    private final Interpolator base;

    public InvertedInterpolator() {
        this(new LinearInterpolator());
    }

    public InvertedInterpolator(Interpolator base) {
        this.base = base;
    }

    @Override
    public float getInterpolation(float input) {
        // With the linear base, input 0.25 gives 0.75.
        return 1f - base.getInterpolation(input);
    }

}
