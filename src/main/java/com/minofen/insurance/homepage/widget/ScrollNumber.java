package com.minofen.insurance.homepage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * One digit of a MultiScrollNumber: it rolls upwards through the digits from one number to
 * another, one digit at a time, after a delay. The velocity is how many hundredths of a digit it
 * moves per frame.
 */
public class ScrollNumber extends View {

    private static final long FRAME = 16L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private int velocity = 15;
    private int current;
    private int target;
    /** How far the current digit has rolled towards the next one, 0 to 1. */
    private float offset;
    private float step;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            step = Math.min(1f, step + velocity / 100f);
            offset = interpolator.getInterpolation(step);
            if (step >= 1f) {
                current = (current + 1) % 10;
                offset = 0f;
                step = 0f;
            }
            invalidate();
            if (current != target || offset != 0f) {
                postDelayed(this, FRAME);
            }
        }
    };

    public ScrollNumber(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNumber(int from, int to, long delay) {
        removeCallbacks(roll);
        current = from % 10;
        target = to % 10;
        offset = 0f;
        step = 0f;
        invalidate();
        if (current != target) {
            postDelayed(roll, delay);
        }
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** The text size in pixels. */
    public void setTextSize(int textSize) {
        paint.setTextSize(textSize);
        invalidate();
    }

    public void setVelocity(int velocity) {
        this.velocity = Math.max(1, velocity);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** A font file in the app's assets. */
    public void setTextFont(String fontPath) {
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        float shift = offset * getHeight();
        canvas.drawText(String.valueOf(current), x, baseline - shift, paint);
        if (offset > 0f) {
            canvas.drawText(String.valueOf((current + 1) % 10), x, baseline - shift + getHeight(), paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
