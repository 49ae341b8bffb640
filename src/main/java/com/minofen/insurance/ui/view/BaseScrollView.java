package com.minofen.insurance.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view that tells its subclass when the user starts dragging it (state 1) and when it
 * has come to rest after the finger is lifted (state 0, once no scroll step came for 100 ms).
 */
public class BaseScrollView extends ScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private static final long IDLE_CHECK_MILLIS = 100L;

    private int scrollState = SCROLL_STATE_IDLE;
    private long lastScrollTime;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - lastScrollTime >= IDLE_CHECK_MILLIS) {
                changeState(SCROLL_STATE_IDLE);
            } else {
                postDelayed(this, IDLE_CHECK_MILLIS);
            }
        }
    };

    public BaseScrollView(Context context) {
        super(context);
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                removeCallbacks(idleCheck);
                changeState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastScrollTime = System.currentTimeMillis();
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, IDLE_CHECK_MILLIS);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        lastScrollTime = System.currentTimeMillis();
    }

    private void changeState(int state) {
        if (scrollState != state) {
            scrollState = state;
            onScrollStateChanged(state);
        }
    }

    /**
     * Called with the new state each time it changes.
     */
    protected void onScrollStateChanged(int state) {
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(idleCheck);
        super.onDetachedFromWindow();
    }
}
