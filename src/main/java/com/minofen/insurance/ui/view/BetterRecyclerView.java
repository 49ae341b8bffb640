/*
 * Changes when a RecyclerView takes over a touch gesture: before it is dragging, it claims a move
 * only in a direction its layout manager can scroll, and leaves other moves to its parent. Down
 * and pointer-down events record the active pointer and its rounded position. Each later move,
 * until scrolling starts, is compared with that point to find the direction, and only then is the
 * base interception asked. Once a scrollable move is seen, the parent is told not to intercept, so
 * an enclosing scrolling container does not take the gesture.
 */
package com.minofen.insurance.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class BetterRecyclerView extends RecyclerView {
    public final static String TAG = BetterRecyclerView.class.getSimpleName();
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Scaled touch slop in pixels, kept in step with the constant passed to setScrollingTouchSlop.
     */
    private int touchSlop;

    private int lastTouchX;
    private int lastTouchY;
    /**
     * Id of the pointer whose position is tracked; every down and pointer-down sets it, so the
     * finger that went down most recently becomes the active one.
     */
    private int activePointerId = INVALID_POINTER_ID;


    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        // Copies the base class slop choice into touchSlop; an unknown constant leaves the
        // previous value in place.
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;

            default:
                // Do nothing
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean interceptRequest = false;
        final int action = MotionEventCompat.getActionMasked(e);
        final int index = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds a non-negative coordinate to the nearest
                // pixel, for example 12.6 becomes 13.
                lastTouchX = (int) (e.getX() + 0.5f);
                lastTouchY = (int) (e.getY() + 0.5f);
                interceptRequest = super.onInterceptTouchEvent(e);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, index);
                lastTouchX = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                lastTouchY = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                interceptRequest = super.onInterceptTouchEvent(e);
                break;

            case MotionEvent.ACTION_MOVE: {
                // A negative index means the active pointer is not in this event; the move is then
                // not intercepted and the base class is not asked.
                final int pointerIndex = MotionEventCompat.findPointerIndex(e, activePointerId);
                if (pointerIndex >= 0) {
                    final int x = (int) (MotionEventCompat.getX(e, pointerIndex) + 0.5f);
                    final int y = (int) (MotionEventCompat.getY(e, pointerIndex) + 0.5f);
                    if (getScrollState() != SCROLL_STATE_DRAGGING) {
                        boolean startScroll = false;

                        // lastTouchX and lastTouchY change only on down events, so dx and dy are
                        // the total travel since the finger went down, not the step since the last
                        // move.
                        final int dx = x - lastTouchX;
                        final int dy = y - lastTouchY;
                        final boolean horizontalScroll = getLayoutManager().canScrollHorizontally();
                        final boolean verticalScroll = getLayoutManager().canScrollVertically();

                        // With a horizontal-only layout a mostly vertical move does not start a
                        // scroll: dx 3 and dy 10 fail both tests, so the parent can handle the
                        // swipe. If the layout scrolls both ways, any move qualifies.
                        if (horizontalScroll && (Math.abs(dx) >= Math.abs(dy) || verticalScroll)) {
                            startScroll = true;
                        }
                        if (verticalScroll && (Math.abs(dy) >= Math.abs(dx) || horizontalScroll)) {
                            startScroll = true;
                        }

                        if (startScroll) {
                            // Asked before the base check, so the parent stops intercepting as
                            // soon as a scrollable direction is seen, even if the base class does
                            // not yet claim the event.
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }

                        if (startScroll && super.onInterceptTouchEvent(e)) {
                            interceptRequest = true;
                        }
                    } else {
                        // Once dragging has started, the base class alone decides.
                        interceptRequest = super.onInterceptTouchEvent(e);
                    }
                }
                break;
            }

            default:
                // Pointer-up, up and cancel go straight to the base class without changing the
                // tracked pointer or position.
                interceptRequest = super.onInterceptTouchEvent(e);
                break;
        }

        return interceptRequest;
    }


}
