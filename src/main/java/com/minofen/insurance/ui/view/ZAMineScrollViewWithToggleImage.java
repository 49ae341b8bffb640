/*
 * Slides a target view sideways while this scroll view is dragged and slides it back after
 * scrolling stops. setAnim builds a fresh ValueAnimator for each run. On a drag, updateListener
 * moves the target out to half its width plus offset. 700 ms after the scroll goes idle, a handler
 * message runs moveListener to bring it back to translation 0. setTargetView must be called before
 * the view first gets a size, because onSizeChanged builds an animator from the target's width.
 */
package com.minofen.insurance.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public class ZAMineScrollViewWithToggleImage extends BaseScrollView{
    ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private ValueAnimator.AnimatorUpdateListener moveListener;
    private View targetView;
    boolean toggled = true;
    private int offset;
    private final int MSG_RESET = 33;


    public ZAMineScrollViewWithToggleImage(Context context) {
        this(context,null);
    }

    public ZAMineScrollViewWithToggleImage(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ZAMineScrollViewWithToggleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setTargetView(View targetView){
        this.targetView = targetView;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        setAnim(0);
    }

    /**
     * Runs from distance to half the target width plus offset in 300 ms; width 200 and offset 20
     * give an end of 120. The caller attaches one of the two listeners, and each turns the value
     * into a translation differently.
     */
    private void setAnim(float distance){
        animator = ValueAnimator.ofFloat(new float[]{distance, targetView.getMeasuredWidth() / 2 + offset});
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                targetView.setEnabled(true);
            }
        });

        moveListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float distanceTemp = (float) animation.getAnimatedValue();
                // Mirrors the value, so the target moves from 120 back to 0 as the value runs from
                // 0 to 120.
                float temp = targetView.getMeasuredWidth() / 2 + offset - distanceTemp;
                targetView.setTranslationX(temp);
            }
        };

        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float distanceTemp = (float) animation.getAnimatedValue();
                targetView.setTranslationX(distanceTemp);
            }
        };
    }

    @Override
    protected void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if(targetView == null || targetView.getVisibility() == View.GONE)
            return;
        switch (state){
            // State 0 is logged as idle; each idle report restarts the 700 ms wait.
            case 0:
                AppLog.a("ZAScrollViewWithToggleImage:STATE_IDLE...");
                handler.removeMessages(MSG_RESET);
                handler.sendEmptyMessageDelayed(MSG_RESET,700);
                break;
            case 1:
                // Dragging cancels a pending reset and animates from the current translation, so
                // the slide continues from where the target is.
                handler.removeMessages(MSG_RESET);
                AppLog.a("ZAScrollViewWithToggleImage:STATE_DRAGGING...");
                if(animator.isRunning())
                    animator.cancel();
                setAnim(targetView.getTranslationX());
                animator.addUpdateListener(updateListener);
                animator.start();
                break;

        }
    }

    /**
     * Created on the thread that constructs the view, so MSG_RESET is handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_RESET:
                    setAnim(0);
                    if(animator.isRunning()){
                        animator.cancel();
                    }
                    animator.addUpdateListener(moveListener);
                    animator.start();
                    break;
            }
        }
    };

    public void setOffsetDp(Context context, int offsetDp){
        // Stores what StringUtils.a returns for offsetDp; it is added to the half-width slide
        // distance.
        offset = StringUtils.a(context,(float) offsetDp);
    }

}
