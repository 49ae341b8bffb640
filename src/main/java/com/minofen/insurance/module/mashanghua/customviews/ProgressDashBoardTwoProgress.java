/*
 * Draws an arc of small dots: 21 grey track dots, with coloured progress dots over them. Progress
 * grows by one dot every 20 ms until it reaches the tick count set by setProgress. Each dot is
 * drawn at the top centre of the view and placed by rotating the canvas about the centre, 6
 * degrees per dot. configure sets the rotation where the coloured dots start and the direction
 * they step. reverse also mirrors the direction of the grey row.
 */
package com.minofen.insurance.module.mashanghua.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class ProgressDashBoardTwoProgress extends View {



    private float centerX;
    private float centerY;
    private int startAngle;
    private float dotX;
    private float dotOffsetY;
    private int extraAngle;
    /**
     * configure overwrites this: +6 degrees when reverse is set, -6 otherwise.
     */
    private int stepAngle = 6;
    /**
     * Full progress is 20 ticks. Drawing ticks 0 to 20 inclusive gives 21 dots, matching the 21
     * track dots.
     */
    private int progressScale = 20;
    private int totalDegrees = 120;
    private int tickGap;
    private int tickWidth;
    private int tickLength;
    private int tickIndex;
    private int currentTick = 0;
    private int targetTick = 0;
    private float dotRadius;
    private boolean reverse;
    private int tickOffset;


    SweepGradient trackGradient;
    SweepGradient progressGradient;
    //刻度绘制
    Paint trackPaint;
    Paint progressPaint;


    public ProgressDashBoardTwoProgress(Context context) {
        this(context, null);
    }

    public ProgressDashBoardTwoProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressDashBoardTwoProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The centre is known only after measuring, and both draw methods rotate about it.
        centerX = getMeasuredWidth() / 2.0F;
        centerY = getMeasuredHeight() / 2.0F;
        dotX = centerX;

    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#17BF83"));
        progressPaint.setStrokeWidth(dpToPx(1));
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#D8D8D8"));
        trackPaint.setStrokeWidth(dpToPx(1));
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // Both values halve an int and truncate. For example, where 1 dp is 3 px, dotRadius is 3 /
        // 2 = 1.
        dotOffsetY = dpToPx(2) / 2;
        dotRadius = dpToPx(1) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawTickMarks(canvas);
        drawProgressTicks(canvas);
    }


    //绘制刻度的点点
    private void drawTickMarks(Canvas canvas) {


        if(!reverse) {
            canvas.save();
            // Not reversed, the track runs clockwise from 30 to 150 degrees past the top.
            // Reversed, it mirrors that, from -30 to -150.
            canvas.rotate(30, centerX, centerY);

            for (int i = 0; i <= 20; ++i) {
                canvas.drawCircle(dotX, dotOffsetY + dpToPx(1), dotRadius, trackPaint);
                canvas.rotate(6, centerX, centerY);
            }

            canvas.restore();
        } else {
            canvas.save();
            canvas.rotate(-30, centerX, centerY);

            for (int i = 0; i <= 20; ++i) {
                canvas.drawCircle(dotX, dotOffsetY + dpToPx(1), dotRadius, trackPaint);
                canvas.rotate(-6, centerX, centerY);
            }

            canvas.restore();
        }
    }

    //绘制当前刻度
    private void drawProgressTicks(Canvas canvas) {
        canvas.save();
        // startAngle defaults to 0, the top of the view, until configure is called.
        canvas.rotate(startAngle, centerX, centerY);

        // Nothing is drawn when there is no progress. The restore before returning keeps save and
        // restore paired.
        if(targetTick <= 0 || currentTick > targetTick) {
            canvas.restore();
            return;
        }

        // Draws currentTick + 1 dots, so tick 0 already shows one dot.
        for (int i = 0; i <= currentTick; ++i) {
            canvas.drawCircle(dotX, dotOffsetY + dpToPx(1), dotRadius, progressPaint);
            canvas.rotate(stepAngle, centerX, centerY);
        }
        canvas.restore();

        // One more dot per frame. Because of the 20 ms delay, a full 20-tick run takes about 400
        // ms.
        if (currentTick < targetTick) {
            currentTick++;
            postInvalidateDelayed(20);
        }
    }


    /**
     * Does not invalidate, so the colour shows on the next draw.
     */
    public void setPointColor(int color) {
        progressPaint.setColor(color);
    }


    //传入进度,计算刻度
    public void setProgress(double currentValue, double maxValue) {
        // Invalid input is ignored and leaves the current progress in place.
        if(currentValue < 0 || currentValue > maxValue || maxValue <= 0) return;

        targetTick = computeTicks(currentValue, maxValue);
        // A lower target takes effect at once, without stepping down. A higher target animates up
        // from the current tick.
        if (currentTick > targetTick) {
            currentTick = targetTick;
        }

        invalidate();
    }

    private int computeTicks(double currentValue, double maxValue) {
        if(maxValue == 0 || currentValue > maxValue) return 0;

        int ticks = 0;

        // The result truncates. For example, 30 / 100 * 20 gives 6 ticks, and 99 / 100 * 20 = 19.8
        // gives 19.
        ticks = (int)(currentValue / maxValue * (double)progressScale);

        return ticks;
    }


    public void configure(int startAngle, int extraAngle, boolean reverse) {
        this.startAngle = startAngle;
        this.extraAngle = extraAngle;
        this.reverse = reverse;

        // These signs are the reverse of the track loop, which steps -6 when reversed. The
        // caller's startAngle has to put the coloured dots on the intended side.
        if(this.reverse) {
            stepAngle = 6;
        } else {
            stepAngle = -6;
        }
        invalidate();
    }


    protected int dpToPx(int dp) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }
}
