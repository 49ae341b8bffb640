/*
 * Makes the WebView a nested-scrolling child, so a vertical drag is shared with a nested-scrolling
 * parent. On each move the parent may consume part of the distance first, the page scrolls by what
 * is left, and any distance the page cannot use is offered back to the parent. Every
 * NestedScrollingChild call is forwarded to a NestedScrollingChildHelper created in the
 * constructors. The horizontal handling of the superclass still applies, because events reach it
 * through super.onTouchEvent.
 */
package com.minofen.user.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollWebView extends HorizontalScrollWebView implements NestedScrollingChild {

    /**
     * Y of the previous event in view coordinates, corrected for how far the parent moved the
     * view.
     */
    private int lastY;
    private final int[] offset = new int[2];
    /**
     * Total window shift caused by the parent during the current gesture; it is added to incoming
     * events so the WebView sees steady coordinates while the view moves on screen.
     */
    private int scrollOffset;
    private final int[] consumed = new int[2];
    private NestedScrollingChildHelper childHelper;

    public NestedScrollWebView(Context context) {
        super(context);
        initHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    /**
     * Must run before any nested-scrolling method is used, since each of them dereferences
     * childHelper.
     */
    private void initHelper() {
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    // 纵向滑动时先交给嵌套滚动的父容器处理，再把剩余的距离交给 WebView
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_DOWN) {
            scrollOffset = 0;
        }
        final int y = (int) event.getY();
        event.offsetLocation(0, scrollOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                int consumedY;
                int unConsumedY;
                int deltaY = lastY - y;
                // By the helper's argument order, offset receives the distance the parent consumed
                // and consumed receives how far the view shifted in the window. Example: lastY 500
                // and y 470 give deltaY 30; if the parent takes 10, deltaY drops to 20.
                if (dispatchNestedPreScroll(0, deltaY, offset, consumed)) {
                    deltaY -= offset[1];
                    trackedEvent.offsetLocation(0, consumed[1]);
                    scrollOffset += consumed[1];
                }
                lastY = y - consumed[1];
                int oldY = getScrollY();
                // Continuing the example with getScrollY 0, newScrollY is 20, so consumedY is 20
                // and unConsumedY is 0. A downward drag of 30 at the top gives newScrollY 0 and
                // passes all -30 to the parent as unconsumed.
                int newScrollY = Math.max(0, oldY + deltaY);
                consumedY = newScrollY - oldY;
                unConsumedY = deltaY - consumedY;
                if (dispatchNestedScroll(0, consumedY, 0, unConsumedY, consumed)) {
                    lastY -= consumed[1];
                    trackedEvent.offsetLocation(0, consumed[1]);
                    scrollOffset += consumed[1];
                }
                result = super.onTouchEvent(trackedEvent);
                trackedEvent.recycle();
                break;

            // Any pointer change or the end of the gesture stops the nested scroll; other actions
            // are not passed to the WebView and return false.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                result = super.onTouchEvent(event);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    public static final String TAG = "NestedScrollWebView";
}
