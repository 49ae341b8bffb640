/*
 * Reuses the parent's ring-of-ticks animation with different styling: a transparent track, grey
 * ticks, green progress, 72 longer ticks and a 10 ms frame delay. It also changes how values map
 * to ticks. Input is capped at the maximum rather than rejected.
 */
package com.minofen.policy.bububao.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class ProgressDashBoard extends QuotaView {

    public ProgressDashBoard(Context context) {
        this(context, null);
    }

    public ProgressDashBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressDashBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        trackColor = Color.parseColor("#00000000");
        tickColor = Color.parseColor("#cacaca");
        progressColor = Color.parseColor("#23da62");

        tickLength = dpToPx(14);
        tickWidth = dpToPx(2);
        tickCount = 72;
        frameDelay = 10;
    }

    @Override
    protected float valueToAngle(int v) {
        if (v > maxValue) {
            v = maxValue;
        }
        // The result is a tick count for 72 ticks of 5 degrees. For example, sweep 360, max 5000
        // and value 2500 give 360*2500/5000/5 = 36 ticks. The cap keeps the count at 72 or below.
        return sweepAngle * v * 1.0f / maxValue / 5f;
    }

    @Override
    public void setValue(int newValue, int maxValue) {
        this.maxValue = maxValue;
        // Unlike the parent, values above the maximum are accepted here. drawnTicks is not reset,
        // and a redraw is requested even when the target is zero.
        if (value == newValue || newValue < minValue) {
            return;
        } else {
            value = newValue;
        }
        needsRedraw = true;
        targetSweep = (int) valueToAngle(value);
        postInvalidate();
    }
}
