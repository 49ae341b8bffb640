/*
 * Restyles the inherited quota gauge with its own colours and tick sizes and replaces its
 * value-to-angle handling. A changed value at or above minValue is stored, flagged and turned into
 * targetAngle before postInvalidate requests a redraw.
 */
package com.minofen.insurance.bububao.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.minofen.insurance.module.mashanghua.borrowmoney.MaShangHuaQuotaView;

public class ProgressDashBoard extends MaShangHuaQuotaView {

    public ProgressDashBoard(Context context) {
        this(context, null);
    }

    public ProgressDashBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressDashBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        arcColor = Color.parseColor("#00000000");
        tickColor = Color.parseColor("#cacaca");
        highlightColor = Color.parseColor("#23da62");
        tickHeight = dpToPx(14);
        tickWidth = dpToPx(2);
        tickCount = 72;
        frameDelay = 10;
    }

    @Override
    public void setCreditValue(int creditValue, int maxValue) {
        // maxValue is stored first so valueToAngle below already uses it; a call that only changes
        // maxValue computes no angle and asks for no redraw.
        this.maxValue = maxValue;
        if (this.creditValue != creditValue && creditValue >= this.minValue) {
            this.creditValue = creditValue;
            this.valueChanged = true;
            this.targetAngle = (int) valueToAngle(this.creditValue);
            postInvalidate();
        }
    }

    @Override
    protected float valueToAngle(int creditValue) {
        creditValue = creditValue > maxValue ? maxValue : creditValue;
        // Values above maxValue are clamped to it and the share of sweepAngle is divided by 5, so
        // sweepAngle 240 at half the maximum gives 240 * 0.5 / 5 = 24.
        return sweepAngle * creditValue * 1.0f / maxValue / 5;
    }
}
