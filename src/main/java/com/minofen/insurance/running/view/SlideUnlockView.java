/*
 * A slide-to-unlock control that inflates a layout holding a slider icon and moves the icon's left
 * margin while a finger drags right from a press that began on the icon. When the drag distance
 * reaches the track width minus the icon width and a 10dp allowance, the listener fires and later
 * touches go straight to the superclass until reset() re-enables unlocking. Release or cancel
 * animates the margin back to zero.
 */
package com.minofen.insurance.running.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minofen.insurance.R;
import com.minofen.user.advert.ScreenUtils;

public class SlideUnlockView extends RelativeLayout {
    private static final String TAG = "SlideUnlockView";

    ImageView slideIcon;
    UnlockListener finishListener;
    int viewWidth = 0;
    int unlockOffset = 0;
    /**
     * Set only when the press lands on the icon; cleared on unlock, release and cancel.
     */
    boolean dragging = false;
    /**
     * Turned false by an unlock so that onTouchEvent ignores further gestures; only reset() sets
     * it back.
     */
    boolean unlockable = true;

    float downX;
    float downY;
    float moveX;
    float moveY;
    float upX;
    float upY;

    public void setFinishListener(UnlockListener listener) {
        finishListener = listener;
    }

    public SlideUnlockView(Context context) {
        super(context);
        init();
    }

    public SlideUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_slide_unlock_layout, this);
        slideIcon = (ImageView) findViewById(R.id.slide_icon);
        // Being clickable makes the superclass report the down event as consumed, so this view
        // keeps receiving the move and up events of the gesture.
        setClickable(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewWidth = getMeasuredWidth();
        // 滑块无效区域
        if(!unlockable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                Log.d(TAG, "down");
                downX = event.getX();
                downY = event.getY();

                // getX/getY are relative to this view, matching the icon's left/top, so no offset
                // is needed.
                dragging = isTouchOnView(slideIcon, downX, downY);
                break;

            case MotionEvent.ACTION_MOVE :
                moveX = event.getX();
                moveY = event.getY();
                float xDiff = Math.abs(moveX - downX);
                Log.d(TAG, "move xDiff：" + xDiff);
                if(dragging) {
                    // Leftward movement is ignored, leaving the icon where the last rightward move
                    // placed it.
                    if (moveX > downX) {
                        moveSlider(xDiff);
                    }
                }
                break;

            case MotionEvent.ACTION_UP :
                Log.d(TAG, "up");
                upX = event.getX();
                upY = event.getY();
            // Without a break, a release falls through so that release and cancel both stop
            // dragging and snap the icon back.
            case MotionEvent.ACTION_CANCEL :
                dragging = false;
                startResetAnimation();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void startResetAnimation(){
        final int currentMargin = ((LayoutParams) slideIcon.getLayoutParams()).leftMargin;
        Log.e(TAG, "-->margin current: " + currentMargin);
        ValueAnimator va = ValueAnimator.ofInt(100, 0);
        va.setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                // Multiplying before dividing keeps integer precision: with currentMargin 300 and
                // progress 50, the margin is 150.
                int margin = progress * currentMargin / 100;
                Log.w(TAG, "-->margin update: " + margin);
                LayoutParams layoutParams = (LayoutParams) slideIcon.getLayoutParams();
                layoutParams.leftMargin = margin;
                slideIcon.setLayoutParams(layoutParams);
            }
        });
        va.start();
    }

    public void reset(){
        unlockable = true;
        startResetAnimation();
    }

    private void moveSlider(float xDiff){
        int TOUCH_OFFSET = ScreenUtils.dp2px(getContext(), 10.0F);
        // With a 1000px track, a 200px icon and TOUCH_OFFSET at 30px, the unlock threshold is
        // 770px of drag.
        int sliderOffset = getMeasuredWidth() - slideIcon.getMeasuredWidth() - TOUCH_OFFSET;
        Log.i(TAG, "----->1 " + slideIcon.getMeasuredWidth() + " / " + getMeasuredWidth());
        Log.i(TAG, "----->2 "+ xDiff + " / "+ sliderOffset);

        if(xDiff >= sliderOffset){
            Log.i(TAG, "----->3 解锁");
            // unlockable guards against a second callback if this branch is reached again before
            // reset().
            if(unlockable && finishListener != null){
                finishListener.onUnlock();
            }
            dragging = false; //锁定滑动无效区域
            unlockable = false;
        }else{
            Log.i(TAG, "----->4 "+ xDiff);
            LayoutParams layoutParams = (LayoutParams) slideIcon.getLayoutParams();
            // The margin follows the finger's distance from the press, so the icon moves in step
            // with the drag.
            layoutParams.leftMargin = (int) xDiff;
            slideIcon.setLayoutParams(layoutParams);
        }
    }

    public interface UnlockListener{
        void onUnlock();
    }

    private boolean isTouchOnView(View v, float touchX, float touchY){
        return isPointInView(v, touchX, touchY);
    }

    /**
     * 判断某点是否在某view内
     */
    private boolean isPointInView(View view, float x, float y) {
        // Strict comparisons treat a touch exactly on the icon's edge as outside it.
        boolean isInRect = x > view.getLeft() && x < view.getLeft() + view.getMeasuredWidth()
                && y > view.getTop() && y < view.getTop() + view.getMeasuredHeight();
        return isInRect;
    }
}
