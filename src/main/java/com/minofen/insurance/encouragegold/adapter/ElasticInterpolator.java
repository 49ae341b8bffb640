/*
 * Interpolator that maps animation progress to an exponentially shrinking sine wave whose cycle
 * length is set by period.
 */
package com.minofen.insurance.encouragegold.adapter;

import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ElasticInterpolator implements Interpolator {
    public static ChangeQuickRedirect changeQuickRedirect;

    private float period;

    public ElasticInterpolator(float period) {
        this.period = period;
    }

    /**
     * With period 1 and input 0.25, the factor 2^-1.25 is about 0.42 and the sine is -1, so the
     * result is about 0.42; input 0 gives zero because sin(-π) is zero.
     */
    @Override
    public float getInterpolation(float input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(input)}, this, changeQuickRedirect, false,
                2346, new Class[]{float.class}, float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Exponentially damped sine oscillation
        return (float) -(Math.pow(2, -5 * input) * Math.sin((input - (period / 2)) * (2 * Math.PI) / period));
    }
}
