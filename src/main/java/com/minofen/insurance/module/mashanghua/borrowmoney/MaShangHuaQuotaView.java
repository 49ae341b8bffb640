/*
 * Draws a circular dial made of a faint ring, a full circle of rounded tick marks, and a clockwise
 * run of highlighted ticks that grows toward the level set by setCreditValue. setCreditValue turns
 * a value into targetAngle, which is a tick count. Each onDraw advances currentAngle by one and
 * schedules another frame until it reaches targetAngle, reporting progress scaled to 360 through
 * the callback. The center and ring bounds come from onMeasure, so drawing relies on a prior
 * measure.
 */
package com.minofen.insurance.module.mashanghua.borrowmoney;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.minofen.appbasemodule.AppLog;

public class MaShangHuaQuotaView extends View {
    protected int tickHeight, tickWidth;

    protected int tickCount;

    private int ringPadding;

    private float centerX;

    private float centerY;

    private Paint paint;

    private int strokeWidth;

    private float arcInset;

    private RectF arcBounds;

    private int startAngle = 0;

    protected int sweepAngle = 360;

    protected int minValue = 0;

    protected int maxValue = 5000;

    protected int creditValue = 0;

    private Rect tmpRect;

    protected int frameDelay;

    protected int arcColor = Color.parseColor("#41F6AB");
    protected int tickColor = Color.parseColor("#19AF6A");
    protected int highlightColor = Color.parseColor("#B4FFE5");

    protected boolean valueChanged = false;
    /**
     * A tick count, not degrees: with sweepAngle 360 and maxValue 5000, a value of 2500 gives 18
     * ticks and 5000 gives all 36.
     */
    protected int targetAngle = 0;
    /**
     * Ticks highlighted so far; grows by one per frame and is lowered only by setCreditValue.
     */
    private int currentAngle = 0;

    public MaShangHuaQuotaView(Context context) {
        this(context, null);
    }

    public MaShangHuaQuotaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaShangHuaQuotaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        tickHeight = dpToPx(6);
        tickWidth = dpToPx(3);
        tickCount = 36;
        strokeWidth = 4;
        frameDelay = 20;//动画帧间隔

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);

        arcBounds = new RectF();
        tmpRect = new Rect();
    }

    /**
     * Measures again after equalizing padding. The center and ring bounds then use the measured
     * width alone, so the dial is a square of that width with the ring 17 dp inside each edge.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The largest padding goes on every side.
        ringPadding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));

        setPadding(ringPadding, ringPadding, ringPadding, ringPadding);

        // 弧线坐标
        arcInset = dpToPx(17);

        // 重新设置
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // View的中点
        centerX = centerY = getMeasuredWidth() / 2f;

        // 弧线坐标
        arcBounds.set(arcInset, arcInset, getMeasuredWidth() - arcInset, getMeasuredWidth() - arcInset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: 36 ticks give 10 degrees.
        float gap = 360 / tickCount;
        //仪表盘点
        RectF tickRect = new RectF(centerX, 0, centerX + tickWidth, tickHeight);

        // 画中心实线弧线
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(arcColor);
        paint.setAlpha(80);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);

        int corner = tickWidth / 2;//圆弧半径
        // 画仪表盘刻度点
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(tickColor);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        canvas.save();
        //画Y轴上的第一个点
        canvas.drawRoundRect(tickRect, corner, corner, paint);
        // Starting from the top tick, 36 counterclockwise steps of 10 degrees end back on it, so
        // the last draw overlaps the first.
        for (int i = 0; i < tickCount; i++) {
            //以圆心为中心，逆时针旋转
            canvas.rotate(-gap, centerX, centerY);
            canvas.drawRoundRect(tickRect, corner, corner, paint);
        }
        canvas.restore();

        //分数改变
        if (targetAngle > currentAngle) {
            // Draws this frame's highlight, the top tick plus currentAngle ticks clockwise, before
            // the counter advances.
            canvas.save();
            paint.setColor(highlightColor);
            // 画仪表盘刻度点
            canvas.drawRoundRect(tickRect, corner, corner, paint);
            for (int i = 0; i < currentAngle; i++) {
                canvas.rotate(gap, centerX, centerY);
                canvas.drawRoundRect(tickRect, corner, corner, paint);
            }
            canvas.restore();
            currentAngle++;
            if (callback != null) {
                // Example: with targetAngle 18, the ninth step reports 9 * 360 / 18 = 180.
                callback.onChange(currentAngle * 360 / targetAngle, false);
                AppLog.log("+++++++++++ mHaseLitghtAngle =" + currentAngle);
            }
            postInvalidateDelayed(frameDelay);

        } else if (targetAngle > 0) {
            // Finished state: redraws the full highlight and reports 360 flagged true, on every
            // later draw as well.
            canvas.save();
            paint.setColor(highlightColor);
            canvas.drawRoundRect(tickRect, corner, corner, paint);
            for (int i = 0; i < currentAngle; i++) {
                canvas.rotate(gap, centerX, centerY);
                canvas.drawRoundRect(tickRect, corner, corner, paint);
            }
            canvas.restore();
            if (callback != null) {
                callback.onChange(currentAngle * 360 / targetAngle, true);
            }
        }


    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    protected float valueToAngle(int value) {
        float changeMax = sweepAngle * value;
        float degree = changeMax * 1.0f / maxValue / 10.0f;
        return degree;
    }

    public int getCreditValue() {
        return creditValue;
    }

    /**
     * maxValue is stored first, even when the value is unchanged or outside minValue..maxValue.
     * Such calls leave targetAngle as it was.
     */
    public void setCreditValue(int creditValue, int maxValue) {
        this.maxValue = maxValue;
        if (this.creditValue != creditValue) {
            if (creditValue >= minValue && creditValue <= this.maxValue) {
                this.creditValue = creditValue;
                valueChanged = true;
                targetAngle = (int) valueToAngle(this.creditValue);
                // A lower value snaps the highlight back at once, while a higher one animates on
                // from the current count.
                if (currentAngle > targetAngle) {
                    currentAngle = targetAngle;
                }

                if (targetAngle > 0) {
                    postInvalidate();
                } else if (callback != null) {
                    // A zero target has nothing to animate, so the finished report goes out
                    // directly.
                    callback.onChange(0, true);
                }

            }
        }
    }

    TextViewAnimatorCallback callback;

    public void setTextViewAnimatorCallback(TextViewAnimatorCallback callback) {
        this.callback = callback;
    }

    /**
     * angle is progress scaled to 0..360; isClock is true only for the finished or zero state.
     */
    public interface TextViewAnimatorCallback {
        void onChange(int angle, boolean isClock);
    }
}
