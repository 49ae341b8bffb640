/*
 * Mirrors a wrapped interpolator's output around one, so an animation runs from end to start; the
 * no-argument constructor mirrors a linear curve.
 */
package com.minofen.insurance.running.view;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class ReverseInterpolator implements Interpolator {

    private final Interpolator delegate;

    public ReverseInterpolator(Interpolator delegate) {
        this.delegate = delegate;
    }

    public ReverseInterpolator() {
        this(new LinearInterpolator());
    }

    @Override
    public float getInterpolation(float input) {
        // With the linear default, input 0.25 gives 0.75.
        return 1.0F - delegate.getInterpolation(input);
    }
}
