/*
 * A ZAScrollView that slides a toggle view sideways while the user scrolls and brings it back once
 * scrolling stops, pausing an optional Lottie animation in between. On state 1 it animates the
 * view's translationX from where it is to half its measured width over 300 ms. On state 0 it
 * resumes the Lottie animation and posts a message that, 1000 ms later, animates the translation
 * from half the width back to 0. setAnim builds a new animator and both update listeners each time
 * it runs, and onSizeChanged calls it when a toggleView is set. Nothing happens while toggleView
 * is null or GONE.
 */
package com.minofen.insurance.module.lending.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.minofen.appbasemodule.AppLog;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public class ZAScrollViewWithToggleImage extends ZAScrollView {

    boolean animationEnabled = true;

    private View toggleView;
    ValueAnimator animator;

    private LottieAnimationView lottieView;

    public ZAScrollViewWithToggleImage(Context context) {
        this(context, null);
    }

    public ZAScrollViewWithToggleImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ZAScrollViewWithToggleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setToggleView(View toggleView) {
        this.toggleView = toggleView;
    }

    public void setLottieView(LottieAnimationView lottieView) {
        this.lottieView = lottieView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The animation values depend on toggleView's measured width, so they are rebuilt at each
        // size change, when a toggleView is set.
        if (toggleView != null) {
            setAnim(0);
        }
    }

    private void setAnim(float fromX) {
        // getMeasuredWidth() / 2 is integer division, so a 75 px wide view gives an end value of
        // 37.
        animator = ValueAnimator.ofFloat(new float[]{fromX, toggleView.getMeasuredWidth() / 2});
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(300L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The toggle view is re-enabled when either direction finishes.
                toggleView.setEnabled(true);
            }
        });
        centerUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Maps the animated value 0..w/2 onto translations w/2..0, so the view moves back
                // from half off to rest; at width 200 and value 25 the translation is 75.
                float fromX = toggleView.getMeasuredWidth() / 2;
                float toX = (Float) animator.getAnimatedValue();
                float x = fromX - toX;
                toggleView.setTranslationX(x);
            }
        };
        translationUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float fromX = (Float) animator.getAnimatedValue();
                toggleView.setTranslationX(fromX);
            }
        };
    }


    /**
     * Message code for the delayed return; removing it before each send keeps at most one return
     * pending.
     */
    final int resetMessageWhat = 33;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case resetMessageWhat:
                    // Built from 0, so the return always starts from half the width, wherever the
                    // drag left the view.
                    setAnim(0);
                    if(animator.isRunning()){
                        animator.cancel();
                    }
                    animator.addUpdateListener(centerUpdateListener);
                    animator.start();
                    break;
            }
        }
    };

    private ValueAnimator.AnimatorUpdateListener centerUpdateListener;
    private ValueAnimator.AnimatorUpdateListener translationUpdateListener;

    @Override
    protected void onScrollStateChanged(int newState) {
        super.onScrollStateChanged(newState);
        if (toggleView != null && toggleView.getVisibility() != GONE)
            switch (newState) {
                //手指放开 回复原位置
                case 0:
                    AppLog.log("ZAScrollViewWithToggleImage:STATE_IDLE...");
                    if (lottieView != null) {
                        lottieView.resumeAnimation();
                    }
                    handler.removeMessages(resetMessageWhat);
                    // A new idle state restarts the one-second wait instead of queuing a second
                    // return.
                    handler.sendEmptyMessageDelayed(resetMessageWhat, 1000);
                    break;
                //手指按下
                case 1:
                    if (lottieView != null) {
                        lottieView.pauseAnimation();
                    }
                    // Dropping the pending return keeps it from pulling the view back in the
                    // middle of a drag.
                    handler.removeMessages(resetMessageWhat);
                    AppLog.log("ZAScrollViewWithToggleImage:STATE_DRAGGING...");
                    // animator is still null if setAnim has not run yet, for example when no
                    // toggleView was set at the last size change.
                    if (animator != null && animator.isRunning()) {
                        animator.cancel();
                    }

                    // Starting from the current translation lets a drag that interrupts the return
                    // carry on outward from where the view is.
                    setAnim( toggleView.getTranslationX());
                    animator.addUpdateListener(translationUpdateListener);
                    animator.start();
                    break;
            }
    }
}
