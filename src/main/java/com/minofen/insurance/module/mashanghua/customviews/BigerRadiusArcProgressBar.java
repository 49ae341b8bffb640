/*
 * Draws a round-capped arc gauge: a background arc across the full sweep, and a foreground arc
 * that grows or shrinks toward a target sweep over repeated redraws. animateTo stores the target
 * sweep and the direction. Each onDraw draws both arcs, then moves currentAngle 6 degrees toward
 * the target and schedules another draw 20 ms later, until the target is reached. Before each
 * draw, updateColor sets the foreground color by which third of the target sweep currentAngle
 * falls in.
 */
package com.minofen.insurance.module.mashanghua.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.minofen.insurance.bububao.view.ArcProgressBar;

public class BigerRadiusArcProgressBar extends ArcProgressBar {


    private float centerX;
    private float centerY;

    RectF arcRect;
    float targetAngle;
    float currentAngle;


    boolean forward;
    int[] colors;


    public BigerRadiusArcProgressBar(Context context) {
        this(context, null);
    }

    public BigerRadiusArcProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigerRadiusArcProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    @Override
    public void initPaints() {
        // The 11 dp stroke width is also how far onDraw insets the arc rectangle on each side.
        this.strokeWidth = dpToPx(11);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setColor(Color.parseColor("#F3F8FB"));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        hitRect = new Rect();
        // Canvas.drawArc measures angles clockwise from 3 o'clock. The full gauge therefore starts
        // at 140 degrees and sweeps endAngle - startAngle = 80 degrees.
        startAngle = 140;
        endAngle = 220;

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    public void setBgProgressColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * Nothing is redrawn here, so new colors show on the next draw. A null array leaves the
     * foreground paint's color unchanged.
     */
    public void setFgProgressColors(int[] colors) {
        this.colors = colors;
    }

    public void setProgressStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }


    public void animateTo(float value, float maxValue, boolean forward) {
        // Out-of-range input is ignored and leaves all state unchanged. For example, value 120
        // with maxValue 100 returns at once.
        if(value > maxValue || value < 0 || maxValue <= 0) return;

        this.maxProgress = maxValue;
        this.setProgress((int)value);


        // The target is a share of the 80-degree sweep. For example, value 50 and maxValue 100
        // give 80 * 50 / 100 = 40 degrees.
        targetAngle = (endAngle - startAngle) * value / maxValue;

        // currentAngle is not reset and invalidate is not called. The animation starts on the next
        // draw and continues from wherever the previous one stopped.
        this.forward = forward;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        hitRect.set(0, 0, getWidth(), getHeight());

        // Rebuilt on every draw from the current hit rect. It is inset by strokeWidth on each side
        // so the round-capped stroke stays inside the view.
        if (null == arcRect) {
            arcRect = new RectF();
        }
        arcRect.set(hitRect);
        // 处理圆弧画笔填充
        arcRect.top += strokeWidth;
        arcRect.bottom -= strokeWidth;
        arcRect.left += strokeWidth;
        arcRect.right -= strokeWidth;

        updateColor(); // 更新颜色

        // Until currentAngle passes the target in the direction of travel, the current angle is
        // drawn. After that, the target is drawn, which clamps an overshoot. For example, going
        // forward with a target of 40, the angle steps 36 then 42, and the 42 frame draws 40.
        if(!forward && currentAngle >= targetAngle || forward && currentAngle <= targetAngle) {
            canvas.drawArc(arcRect, startAngle, endAngle - startAngle, false, backgroundPaint);
            canvas.drawArc(arcRect, startAngle, currentAngle, false, progressPaint);
        } else {
            canvas.drawArc(arcRect, startAngle, endAngle - startAngle, false, backgroundPaint);
            canvas.drawArc(arcRect, startAngle, targetAngle, false, progressPaint);
        }

        // The loop stops once the target is reached or passed. Going backward from 40 to a target
        // of 10, the angle steps 34, 28, 22, 16, 10, and redraws stop there.
        if(forward && currentAngle < targetAngle) {
            currentAngle += 6.0F; // 控制粒度
            postInvalidateDelayed(20); // 控制速度
        } else if(!forward && currentAngle > targetAngle) {
            currentAngle -= 6.0F; // 控制粒度
            postInvalidateDelayed(20); // 控制速度
        }
    }

    /**
     * In both directions, 0..targetAngle is split into thirds that pick colors[0], colors[1] and
     * colors[2]. The array needs at least three entries.
     */
    private void updateColor() {
        if(forward && colors != null) {
            // An angle that overshoots targetAngle by up to 6 degrees matches no branch, and
            // neither does a negative one, so the paint keeps its previous color.
            if (0 <= currentAngle && currentAngle <= targetAngle / 3.0F) {
                progressPaint.setColor(colors[0]);
            } else if (targetAngle / 3.0F < currentAngle && currentAngle < targetAngle / 3.0F * 2) {
                progressPaint.setColor(colors[1]);
            } else if (targetAngle / 3.0F * 2 <= currentAngle && currentAngle <= targetAngle){
                progressPaint.setColor(colors[2]);
            }
        } else if(!forward && colors != null) {
            if (0 <= currentAngle && currentAngle <= targetAngle / 3.0F) {
                progressPaint.setColor(colors[0]);
            } else if (targetAngle / 3.0F < currentAngle && currentAngle < targetAngle / 3.0F * 2) {
                progressPaint.setColor(colors[1]);
            } else if (targetAngle / 3.0F * 2 <= currentAngle && currentAngle <= targetAngle){
                progressPaint.setColor(colors[2]);
            }
        }

    }


    private int dpToPx(float dp) {
        // Converts using this view's display metrics, so the result follows the screen density.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
