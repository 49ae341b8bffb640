package com.minofen.insurance.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * One digit of a rolling number: it rolls upwards from one digit to another when started, then
 * tells its listener (with the position it was started for), so that the next digit can start.
 */
public class ScrollNumView extends View {

    public interface RollingToTarListner {
        void rollingToEnd(int position);
    }

    /** How long the roll takes per digit passed. */
    private static final long MILLIS_PER_DIGIT = 80L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Interpolator interpolator = new AccelerateInterpolator();
    private int from;
    private int to;
    /** The digit shown, with its fraction rolled towards the next one. */
    private float shown;
    private RollingToTarListner listener;
    private ValueAnimator animator;
    /** The position of the last roll, and whether a detach cut that roll short. */
    private int rollPosition;
    private boolean rollInterrupted;

    public ScrollNumView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The digits to roll between (0-9); the view shows from until started.
     */
    public void setNumber(int from, int to, RollingToTarListner listener) {
        this.from = from % 10;
        this.to = to % 10;
        this.listener = listener;
        shown = this.from;
        invalidate();
    }

    public void startRolling(final int position) {
        if (animator != null) {
            animator.cancel();
        }
        rollPosition = position;
        final int target = to < from ? to + 10 : to;
        animator = ValueAnimator.ofFloat(from, target);
        animator.setDuration(Math.max(1, target - from) * MILLIS_PER_DIGIT);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                shown = to;
                invalidate();
                if (listener != null) {
                    listener.rollingToEnd(position);
                }
            }
        });
        animator.start();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** The text size in sp, as a TextView takes it. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText("0")) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int digit = (int) Math.floor(shown);
        float fraction = shown - digit;
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        float shift = fraction * getHeight();
        canvas.drawText(String.valueOf(digit % 10), x, baseline - shift, paint);
        if (fraction > 0f) {
            canvas.drawText(String.valueOf((digit + 1) % 10), x, baseline - shift + getHeight(), paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A roll cut short by a detach starts again, so this digit and those after it still
        // reach their targets.
        if (rollInterrupted) {
            rollInterrupted = false;
            startRolling(rollPosition);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            rollInterrupted = animator.isRunning();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
