/*
 * Floats a LinearLayout up and down forever while it is attached to a window, using an
 * ObjectAnimator on translationY. Attaching calls startAnimation, which builds the animator once
 * and starts it after a short random delay. Detaching cancels it, and each later attach restarts
 * the same animator. A static direction flag shared by every instance flips on each start request,
 * so bubbles started one after another begin their bob in opposite directions.
 */
package com.minofen.insurance.homepage.health.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minofen.insurance.homepage.health.util.HealthUtils;

import java.lang.ref.WeakReference;

public class TimeBubbleView extends LinearLayout {

    /**
     * Shared by all instances and negated by every startAnimation call after it is read, so the
     * first bubble starts at -10 px and the next at +10 px.
     */
    private static int direction = -1;
    ObjectAnimator animator;
    boolean animating = false;
    private int h;
    private int w;
    private WeakReference<Context> mContext;

    public TimeBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips its own onDraw by default; this turns drawing back on.
        setWillNotDraw(false);
        initContext();
    }

    private void initContext() {
        this.mContext = new WeakReference<Context>(getContext());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public void startAnimation() {
        // Example: with direction -1 the keyframes are -10, 10, -10 px over 2000 ms, so each cycle
        // ends where it began and the restart shows no jump.
        float targetFloat = direction * 10.0f;
        direction = direction * -1;
        if (animator == null && !animating) {
            animator = ObjectAnimator.ofFloat(this, "translationY", new float[] {targetFloat, targetFloat * -1.0f, targetFloat}).setDuration(2000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // 延迟启动动画
            postDelayed(() -> startAnimatorFirst(), HealthUtils.randomInt(300));
            // Set before the delayed start runs, so another call during the delay schedules no
            // second start.
            animating = true;
        } else if (!animating) {
            postDelayed(() -> resumeAnimator(), HealthUtils.randomInt(300));
            animating = true;
        }
    }

    private void startAnimatorFirst() {
        if (animator != null) {
            animator.start();
        }
    }

    private void resumeAnimator() {
        if (animator != null) {
            animator.start();
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            if (animating) {
                animator.cancel();
                animating = false;
            }
        }
    }
}
