/*
 * Draws a ring of small rounded bars around the view's centre, all in the background colour, then
 * paints a growing number of them in the foreground colour. setProgress maps a score ratio onto a
 * target number of bars out of 27. Each draw fills one more bar and schedules another frame 20 ms
 * later, until the filled count reaches the target. onMeasure must run before the first draw,
 * because it sets the centre and the bar rectangle that every rotation and draw uses.
 */
package com.minofen.finance.msh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 智能进度条
 */
public class LoopLightArcView extends View {
    /**
     * 背景点颜色
     */
    private int bgColor;
    /**
     * 前景点颜色
     */
    private int fgColor;

    /**
     * 起始扫描的角度为12点钟方向（顺时针方向）
     */
    int degree = 0;
    /**
     * 扫过的角度
     */
    int totalDegree = 360;
    /**
     * 需要绘制的点的数量
     */
    int dotCount = 27;
    /**
     * 每次画一个点旋转的角度
     */
    private float dotAngle = 10;

    /**
     * 当前已经填充的点的数量
     */
    float currentCount;
    /**
     * 需要填充的点的数量
     */
    float targetCount;
    /**
     * Shared by both passes; each pass sets its own colour before drawing.
     */
    Paint dotPaint;
    /**
     * 点的宽度
     */
    int dotWidth;
    /**
     * 点的高度
     */
    int dotHeight;
    /**
     * Corner radius for the bar ends: half the bar width, using integer division. Example: a bar 9
     * px wide gives 4.
     */
    int dotRadius;
    /**
     * 圆心坐标
     */
    float centerX, centerY;

    /**
     * 画点用的矩形
     */
    RectF dotRect;

    public LoopLightArcView(Context context) {
        this(context, null);
    }

    public LoopLightArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopLightArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int dpToPx(float x) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, x, getResources().getDisplayMetrics());
    }

    private void init() {
        bgColor = Color.parseColor("#19AF6A");
        fgColor = Color.parseColor("#B4FFE5");

        dotHeight = dpToPx(6);
        dotWidth = dpToPx(3);

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(bgColor);
        dotPaint.setTypeface(Typeface.DEFAULT_BOLD);
        dotRadius = dotWidth / 2;
    }

    /**
     * 绘制背景点
     */
    private void drawBackgroundDots(Canvas canvas) {
        canvas.save();
        dotPaint.setColor(bgColor);
        canvas.rotate(degree, centerX, centerY);
        // Rotations add up, so bar i sits at degree + 10 × (i + 1), clockwise from the top; the 27
        // bars run from 10 to 270 degrees past degree.
        for (int i = 0; i < dotCount; i++) {
            canvas.rotate(dotAngle, centerX, centerY);
            // 画矩形，并设置圆角半径，画出圆点
            canvas.drawRoundRect(dotRect, dotRadius, dotRadius, dotPaint);
        }
        // Restoring undoes every rotation, so the foreground pass starts from the same
        // orientation.
        canvas.restore();
    }

    /**
     * 绘制前景点
     */
    private void drawForegroundDots(Canvas canvas) {
        canvas.save();
        dotPaint.setColor(fgColor);
        canvas.rotate(degree, centerX, centerY);
        if (currentCount > 0) {
            if (currentCount <= dotCount) {
                for (int i = 0; i < currentCount; i++) {
                    // Foreground bars use the same angles as the background bars, so each filled
                    // bar covers one of them.
                    canvas.rotate(dotAngle, centerX, centerY);
                    // 画矩形，并设置圆角半径，画出圆点
                    canvas.drawRoundRect(dotRect, dotRadius, dotRadius, dotPaint);
                }
                // 绘制完成
            }
        }
        canvas.restore();
        // The bars are drawn before the count goes up, and the count steps by whole bars past a
        // fractional target. Example: a target of 13.5 stops once currentCount reaches 14, and 14
        // bars are drawn on that last frame. currentCount never decreases, so a later, lower
        // target leaves the filled bars in place.
        if (currentCount < targetCount) {
            currentCount++;
            postInvalidateDelayed(20);
        }
    }

    /**
     * 设置进度条
     *
     * @param totalScore   总积分
     * @param currentScore 当前总使用积分
     */
    public void setProgress(float totalScore, float currentScore) {
        if (!(currentScore > 0 && totalScore > 0)) {
            return;
        }
        float ratio = currentScore / totalScore;
        // Example: total 100 and current 50 give a ratio of 0.5 and a target of 13.5 bars.
        targetCount = ratio * dotCount;
        if(targetCount <= 0) {
            return;
        }
        // A current score above the total would overrun the ring, so the target is capped at
        // dotCount.
        if (targetCount >= dotCount) {
            targetCount = dotCount;
        }
        // 校验数据，求出目标点位数量，并且进行重绘
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackgroundDots(canvas);
        drawForegroundDots(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both centre coordinates come from the width, so the ring is laid out as if the view were
        // square.
        centerX = centerY = getMeasuredWidth() / 2.0f;
        // The bar sits at the top edge just right of the centre line; each draw rotates it into
        // place around the centre.
        dotRect = new RectF(centerX, 0, centerX + dotWidth, dotHeight);
    }

    /**
     * The colour setters do not invalidate; the new colour is used from the next draw.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Turns the whole ring: both passes rotate by degree before their per-bar steps.
     */
    public void setDegree(int degree) {
        this.degree = degree;
        invalidate();
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor;
    }
}
