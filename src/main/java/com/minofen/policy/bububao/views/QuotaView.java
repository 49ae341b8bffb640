/*
 * Draws a circular gauge made of a faint track arc, a full ring of ticks and a run of progress
 * ticks. setValue turns a value into a target tick count through valueToAngle and requests a
 * redraw. Each onDraw pass then paints one more progress tick and schedules the next frame after
 * frameDelay ms until the target is reached. Progress and completion are reported to an optional
 * AnimatorCallback. onMeasure must run before drawing, since it sets the centre and ring rectangle
 * that onDraw uses.
 */
package com.minofen.policy.bububao.views;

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

public class QuotaView extends View {

    /**
     * Subclasses overwrite these colours and the tick sizes after this constructor has run.
     */
    protected int tickColor, trackColor, progressColor;

    private float centerX, centerY;
    private Paint paint;
    private RectF ringRect;
    private Rect bounds;

    private int padding;
    private int strokeWidth;
    private float inset;
    private int startAngle = 0;
    protected int sweepAngle = 360;
    protected int minValue = 0;
    protected int maxValue = 5000;
    protected int value = 0;

    protected int tickLength, tickWidth, tickCount;
    protected boolean needsRedraw = false;
    /**
     * The target is counted in ticks, not degrees, and onDraw compares it with drawnTicks.
     */
    protected int targetSweep = 0;
    /**
     * Progress ticks drawn so far. setValue resets it to 0 and each animated onDraw pass adds one.
     */
    private int drawnTicks = 0;
    protected int frameDelay;

    AnimatorCallback animatorCallback;

    public QuotaView(Context context) {
        this(context, null);
    }

    public QuotaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuotaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        tickColor = Color.parseColor("#19AF6A");
        trackColor = Color.parseColor("#41F6AB");
        progressColor = Color.parseColor("#B4FFE5");
        tickLength = dpToPx(6);
        tickWidth = dpToPx(3);
        tickCount = 36;
        strokeWidth = 4;
        frameDelay = 20;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        ringRect = new RectF();
        bounds = new Rect();
    }

    protected float valueToAngle(int v) {
        // Maps a value to a tick count for 36 ticks of 10 degrees. For example, sweep 360, max
        // 5000 and value 2500 give 360*2500/5000/10 = 18 ticks.
        return sweepAngle * v * 1.0f / maxValue / 10f;
    }

    public void setValue(int newValue, int maxV) {
        maxValue = maxV;
        // Repeated and out-of-range values are ignored, but maxValue is updated even then.
        if (value == newValue || newValue < minValue || newValue > maxV) {
            return;
        } else {
            value = newValue;
        }
        needsRedraw = true;
        drawnTicks = 0;
        targetSweep = (int) valueToAngle(value);
        // A zero target enters neither drawing branch of onDraw, so the callback is told at once
        // that the animation finished at 0.
        if (targetSweep > 0) {
            postInvalidate();
        } else if (animatorCallback != null) {
            animatorCallback.onAnimationProgress(0, true);
        }
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public int getCreditValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Computed with integer division before widening, so 360/36 gives 10 degrees.
        float tickAngle = 360 / tickCount;

        // The tick is a small rectangle at the top centre. Rotating the canvas about the centre
        // places each copy around the ring.
        RectF tick = new RectF(centerX, 0, centerX + tickWidth, tickLength);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(trackColor);
        // Setting alpha after the colour overrides the colour's own alpha, so the track is drawn
        // at 80/255 opacity.
        paint.setAlpha(80);
        canvas.drawArc(ringRect, startAngle, sweepAngle, false, paint);

        int radius = tickWidth / 2;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(tickColor);

        Typeface font = Typeface.DEFAULT_BOLD;
        paint.setTypeface(font);

        // Background ticks are laid out counter-clockwise by rotating -tickAngle each step.
        // save/restore keeps the rotation out of later drawing.
        canvas.save();
        canvas.drawRoundRect(tick, radius, radius, paint);
        for (int i = 0; i < tickCount; ++i) {

            canvas.rotate(-tickAngle, centerX, centerY);
            canvas.drawRoundRect(tick, radius, radius, paint);
        }
        canvas.restore();

        // This is one animation step. It draws the first tick plus drawnTicks clockwise copies,
        // then advances the count. It reports progress scaled so that reaching targetSweep gives
        // 360, then schedules the next frame. For example, a target of 18 at 20 ms takes 18
        // frames.
        if (targetSweep > drawnTicks) {
            canvas.save();
            paint.setColor(progressColor);
            canvas.drawRoundRect(tick, radius, radius, paint);
            for (int i = 0; i < drawnTicks; ++i) {

                canvas.rotate(tickAngle, centerX, centerY);
                canvas.drawRoundRect(tick, radius, radius, paint);
            }
            canvas.restore();

            drawnTicks += 1;
            if (animatorCallback != null) {
                animatorCallback.onAnimationProgress(drawnTicks * 360 / targetSweep, false);
            }
            postInvalidateDelayed(frameDelay);
        } else if (targetSweep > 0) {
            canvas.save();
            paint.setColor(progressColor);
            canvas.drawRoundRect(tick, radius, radius, paint);
            for (int i = 0; i < drawnTicks - 1; ++i) {

                canvas.rotate(tickAngle, centerX, centerY);
                canvas.drawRoundRect(tick, radius, radius, paint);
            }
            canvas.restore();
            if (animatorCallback != null) {
                animatorCallback.onAnimationProgress(drawnTicks * 360 / targetSweep, true);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is made uniform from the largest side, then the view is measured again after the
        // change.
        padding = Math.max(
                Math.max(getPaddingLeft(), getPaddingTop()),
                Math.max(getPaddingRight(), getPaddingBottom())
        );
        setPadding(padding, padding, padding, padding);
        inset = dpToPx(17);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The centre and the ring square both come from the measured width only, so the gauge is
        // laid out as a square. The 17dp inset keeps the arc inside the edges.
        centerX = centerY = getMeasuredWidth() / 2f; //  The center of the view

        ringRect.set(inset,
                inset,
                getMeasuredWidth() - inset,
                getMeasuredWidth() - inset
        );
    }

    public void setTextViewAnimatorCallback(AnimatorCallback callback) {
        animatorCallback = callback;
    }

    /**
     * Receives progress on a scale where 360 means the target was reached, plus a flag set once
     * the animation has ended.
     */
    public interface AnimatorCallback {
        public void onAnimationProgress(int progress, boolean finished);
    }
}
