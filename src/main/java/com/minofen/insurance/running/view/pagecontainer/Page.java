/*
 * A nested scroll view whose normal scrolling can be switched off until the current gesture ends.
 * While it is off, each finger move becomes a vertical delta that is sent to the ScrollListener
 * together with the stored settle offset. Release or cancel sends the end marker, turns scrolling
 * back on and clears the tracked position.
 */
package com.minofen.insurance.running.view.pagecontainer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class Page extends NestedScrollView {
    private ScrollListener scrollListener;
    private boolean scrollable = true;
    private float settleOffset;

    public Page(Context context) {
        this(context, null);
    }

    public Page(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Page(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration.getTouchSlop();
    }

    public void setScrollAble(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setScrollParams(boolean scrollable, float settleOffset) {
        this.scrollable = scrollable;
        this.settleOffset = settleOffset;
    }

    /**
     * Raw Y of the previous move in the current gesture; zero means no move has been seen yet.
     */
    private float lastTouchY = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) return super.onTouchEvent(ev);
        else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    // The first move has no previous point, so a fixed delta of one pixel is
                    // reported.
                    float moveY = 1;
                    if (lastTouchY != 0) {
                        // Negative when the finger moves up: going from 500 to 480 gives -20.
                        moveY = ev.getRawY() - lastTouchY;
                    }
                    lastTouchY = ev.getRawY();
                    if (scrollListener != null)
                        scrollListener.onScroll(moveY, settleOffset);
                    return true;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // -10000 tells the listener that the gesture has ended
                    if (scrollListener != null)
                        scrollListener.onScroll(-10000, settleOffset);
                    // Scrolling is restored at the end of every gesture, so the disabled mode
                    // lasts at most until release.
                    scrollable = true;
                    lastTouchY = 0;
                    return true;
                }
            }
            // Other actions, such as the initial down, are consumed here without reaching the
            // scroll view.
            return true;
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScroll(float moveY, float settleOffset);
    }
}
