/*
 * Extends the scroll-state view so it slides a toggle image sideways when scrolling starts and
 * schedules an auto-hide message after scrolling stops. When a scroll starts, any running slide is
 * cancelled. A new 300 ms linear animator is then built from the image's current translationX to
 * half its measured width plus translationOffset, and it writes each value to translationX. When
 * scrolling goes idle, message 33 is queued on autoHideHandler for 700 ms later. A size change
 * rebuilds the animator from 0 because its end value depends on the measured width.
 */
package com.minofen.insurance.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZAMineScrollViewWithToggleImage extends ZAMineNstedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View toggleImage;
    Handler autoHideHandler;
    ValueAnimator toggleAnimator;
    /**
     * Added to half the image's measured width to give the slide's end value.
     */
    private int translationOffset;
    /**
     * Maps an animated value v to endValue minus v, mirroring the slide back toward the resting
     * position.
     */
    private ValueAnimator.AnimatorUpdateListener reverseUpdateListener;
    /**
     * Writes the animated value straight to translationX.
     */
    private ValueAnimator.AnimatorUpdateListener forwardUpdateListener;

    public ZAMineScrollViewWithToggleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, 8349, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The animator is rebuilt on every size change because its end value depends on the
        // image's measured width. Without an image there is nothing to animate.
        if (toggleImage == null) return;
        setAnim(0);
    }

    private void setAnim(float oldPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Float.valueOf(oldPosition)}, this, changeQuickRedirect, false, 8350, new Class[]{Float.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Integer division drops the half pixel: a 101 px image with offset 10 ends at 50 + 10 =
        // 60. Each call replaces the animator and both listeners; listeners added to the old
        // animator stay with it.
        toggleAnimator = ValueAnimator.ofFloat(oldPosition, toggleImage.getMeasuredWidth() / 2 + translationOffset);
        toggleAnimator.setInterpolator(new LinearInterpolator());
        toggleAnimator.setDuration(300);
        toggleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8354, new Class[]{Animator.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                // The framework also calls onAnimationEnd after a cancel, so an interrupted slide
                // re-enables the image too.
                toggleImage.setEnabled(true);
            }
        });

        reverseUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8355, new Class[]{ValueAnimator.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                // With end value 60 and an animator running from 0, the image moves from 60 back
                // to 0.
                float reservePosition = toggleImage.getMeasuredWidth() / 2 + translationOffset - value;
                toggleImage.setTranslationX(reservePosition);
            }
        };
        forwardUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8356, new Class[]{ValueAnimator.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                toggleImage.setTranslationX(value);
            }
        };
    }

    @Override
    public void notifyScrollState(int scrollState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scrollState}, this, changeQuickRedirect, false, 8351, new Class[]{Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The base listener is notified first, even when the image is missing or gone.
        super.notifyScrollState(scrollState);
        // A GONE image is never animated, and state 2 has no case here, so only start and idle
        // move it.
        if (toggleImage == null || toggleImage.getVisibility() == GONE) return;
        switch (scrollState) {
            case 0:
                //停止滚动
                autoHideHandler.removeMessages(33);
                // Removing before sending keeps at most one message 33 pending, so repeated idle
                // reports restart the 700 ms wait instead of stacking.
                autoHideHandler.sendEmptyMessageDelayed(33, 700);
                break;
            case 1:
                //开始滚动
                autoHideHandler.removeMessages(33);
                // Cancelling first stops the old animator from writing translationX at the same
                // time as the new one.
                if (toggleAnimator.isRunning()) toggleAnimator.cancel();
                // Starting from the current translationX lets an interrupted slide carry on from
                // where it stopped; an image already at its end value animates from 60 to 60 and
                // stays put.
                setAnim(toggleImage.getTranslationX());
                // Attached to the animator that setAnim has just built, which has no update
                // listener yet.
                toggleAnimator.addUpdateListener(forwardUpdateListener);
                toggleAnimator.start();
                break;

        }
    }
}
