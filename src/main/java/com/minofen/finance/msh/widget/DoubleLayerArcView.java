/*
 * Draws two arcs in a square taken from the view's width: a thin track over the full sweep, and a
 * thicker progress arc that grows toward a target angle. setData turns a total and a current value
 * into that target sweep and into a value-per-degree factor. Each onDraw draws the track first and
 * then lets drawProgress advance the progress arc by 10 degrees, scheduling another frame 20 ms
 * later until the target is reached. On every frame the listener gets the value that matches the
 * arc's current angle, so it can show a figure that counts up with the animation.
 */
package com.minofen.finance.msh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 双层进度条
 * 外层为灰色进度条， 里层为实际扣款进度条， 根据总计划收益（灰色进度条）和当前累计收益（实际扣款进度条）进行绘图。
 */
public class DoubleLayerArcView extends View {
    /**
     * 起始角度
     */
    int startAngle = 0;

    /**
     * 扫过角度
     */
    int fullSweep = 360;

    /**
     * 两端间隔
     */
    int padding;

    /**
     * Bounds shared by both arcs; onDraw resets them on every draw, so they follow size changes.
     */
    RectF arcRect;

    /**
     * 背景画笔，实际为灰色弧形扇面
     */
    Paint trackPaint;

    /**
     * 实际进度画笔，在灰色进度条内画一个精度扇面
     */
    Paint progressPaint;

    /**
     * 背景画笔宽度
     */
    float trackStrokeWidth;

    /**
     * 实际收益宽度
     */
    float progressStrokeWidth;

    /**
     * Angle the progress arc has reached so far. It starts at 0 and setData does not reset it, so
     * a larger new target animates on from here and a smaller one snaps straight to it.
     */
    float sweepAngle;
    float centerX;
    float centerY;

    /**
     * 积分数量对应一度的市值
     */
    float valuePerDegree;
    /**
     * Angle the progress arc animates toward: the current/total ratio times fullSweep.
     */
    float targetSweep;

    /**
     * 最近一次设置的当前累计收益
     */
    float totalValue;

    OnChangeListener listener;

    public interface OnChangeListener {
        void onChanged(float value);
    }

    public void setOnchangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public DoubleLayerArcView(Context context) {
        this(context, null);
    }

    public DoubleLayerArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleLayerArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int dpToPx(float x) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, x, getResources().getDisplayMetrics());
    }

    private void init() {
        // init drawing tools
        trackStrokeWidth = dpToPx(3);
        progressStrokeWidth = dpToPx(6);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#53D09C"));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#F3F8FB"));

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        arcRect = new RectF();
        padding = dpToPx(7);
    }

    /**
     * 绘制灰色进度扇面
     *
     * @param canvas Canvas
     */
    private void drawTrack(Canvas canvas) {
        canvas.drawArc(arcRect, startAngle, fullSweep, false, trackPaint);
    }

    /**
     * 绘制实际收益弧线
     *
     * @param canvas Canvas
     */
    private void drawProgress(Canvas canvas) {
        // The arc is drawn at its angle before the step, and then 10 degrees are added. Example: a
        // target of 90 draws 0, 10, … 80 with callbacks for 10 … 90; the next frame falls into the
        // else branch at 90.
        if (sweepAngle < targetSweep) {
            canvas.drawArc(arcRect, startAngle, sweepAngle, false, progressPaint);
            sweepAngle += 10;
            if(null != listener) {
                // Math.min stops the reported value from passing the target when the last
                // 10-degree step jumps past it. Example: a target of 95 with sweep going from 90
                // to 100 reports the value at 95.
                listener.onChanged(valuePerDegree * Math.min(sweepAngle, targetSweep));
            }
            postInvalidateDelayed(20);
        } else {
            // Snapping here trims the last step's overshoot and also covers a target lowered below
            // the current angle.
            sweepAngle = targetSweep;
            canvas.drawArc(arcRect, startAngle, sweepAngle, false, progressPaint);
            if(null != listener) {
                // 最后再触发一次回调
                listener.onChanged(valuePerDegree * sweepAngle);
            }
        }
    }

    /**
     * 设置积分总数和累计收益值
     *
     * @param totalValue   积分总数
     * @param currentValue 当前累计收益
     */
    public void setData(float totalValue, float currentValue) {
        // Zero or negative input returns early and keeps the previous target and animation state.
        if (totalValue <= 0 || currentValue <= 0) {
            return;
        }
        this.totalValue = currentValue;
        float ratio = currentValue / totalValue;
        // Example: total 200, current 50 and fullSweep 360 give a ratio of 0.25 and a targetSweep
        // of 90.
        this.targetSweep = ratio * fullSweep;
        // Reachable when setAngles has set a zero or negative fullSweep; returning here avoids
        // dividing by zero on the next line.
        if(targetSweep <= 0) {
            return;
        }
        // Value per degree of arc. In the example above it is 50 / 90, so the full target sweep
        // maps back to exactly the current value.
        valuePerDegree = currentValue / targetSweep;
        invalidate();
    }

    /**
     * 设置起始角度及总的扫过的角度数
     *
     * @param startAngle 起始角度
     * @param sweepAngle 总共绘制的角度数
     */
    public void setAngles(int startAngle, int sweepAngle) {
        // targetSweep is not recomputed here, so a new sweep range reaches the progress arc only
        // after the next setData.
        this.startAngle = startAngle;
        this.fullSweep = sweepAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width and height of the rectangle both come from the measured width, which gives a
        // square inset by padding on each side.
        arcRect.set(padding, padding, getMeasuredWidth() - padding, getMeasuredWidth() - padding);
        drawTrack(canvas);
        // The track is drawn first so that the progress arc paints over it.
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Changes only the track colour and does not invalidate, so the new colour shows on the next
     * redraw.
     */
    public void setBgColor(int color) {
        trackPaint.setColor(color);
    }
}
