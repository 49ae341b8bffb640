/*
 * ViewPager that takes over a touch gesture for paging as soon as movement from the down point is
 * mainly horizontal. Down coordinates are stored on ACTION_DOWN and compared on each move;
 * otherwise the base class decides.
 */
package com.minofen.insurance.homepage.zixun.cpomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ZxViewPager extends ViewPager {

    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float currX = event.getX();
        float currY = event.getY();

        // Computed before the switch, so on ACTION_DOWN these use the previous gesture's point and
        // go unused.
        float disX = Math.abs(currX - downX);
        float disY = Math.abs(currY - downY);
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                downX = currX;
                downY = currY;
                lastY = currY;
                lastX = currX;
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                // With touchSlop at its default of 0, a move of 12px across and 5px down
                // intercepts, while 5 across and 12 down is left to the children.
                if (disX > touchSlop && disX > disY) {
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    protected ZxViewPager() {
        super(null);
    }

    public ZxViewPager(Context context) {
        super(context);
    }

    public ZxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
