package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * In some cases, such as a ViewPager nested {@link RecyclerView},
 * you may want respond {@link RecyclerView} in horizontally touch, but {@link RecyclerView}
 * only respond scroll vertically, in other word, RecyclerView can't respond a horizontal motion.
 *
 * By using {@link BetterRecyclerView}, you can get nested horizontally-scrolling supported in
 * {@link RecyclerView}. Just simply change your {@link RecyclerView} to {@link BetterRecyclerView}
 * in you layout file.
 *
 * You must set a layout manager supports horizontal scroll to make it really support horizontal scroll
 * effect.
 *
 */
public class BetterRecyclerView extends RecyclerView {

    public static final String TAG = "BetterRecyclerView";
    private int touchSlop;
    private int lastX;
    private int lastY;
    /**
     * -1 means no pointer is tracked yet. findPointerIndex then gives a negative index, and
     * ACTION_MOVE declines to intercept.
     */
    private int activePointerId = -1;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = MotionEventCompat.getActionMasked(ev);
        final int actionIndex = MotionEventCompat.getActionIndex(ev);

        switch (action) {
            // move start
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel.
                lastX = (int) (ev.getX() + 0.5f);
                lastY = (int) (ev.getY() + 0.5f);
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer, and its position becomes the reference
                // for later moves.
                activePointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                lastX = (int) (MotionEventCompat.getX(ev, actionIndex) + 0.5f);
                lastY = (int) (MotionEventCompat.getY(ev, actionIndex) + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE:
                final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
                // The tracked pointer is missing from this event, so the gesture is left to the
                // children.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(ev, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(ev, index) + 0.5f);

                // judge scroll state
                if (getScrollState() == SCROLL_STATE_DRAGGING) {
                    // A drag is already under way, so the default handling keeps the scroll going.
                    return super.onInterceptTouchEvent(ev);
                }
                else {
                    // dx and dy are measured from the last down point. A layout manager must be
                    // set, because it is read on every move that is not already a drag.
                    final int dx = x - lastX;
                    final int dy = y - lastY;

                    // change the logic of judgement
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScrollHorizontally = false;
                    boolean startScrollVertically = false;
                    // A direction qualifies when its movement exceeds the touch slop and is at
                    // least as large as the other's, or exceeds the slop at all when the manager
                    // scrolls both ways. For example, a move past the slop with dx larger than dy
                    // starts horizontal on a horizontal-only manager and starts nothing on a
                    // vertical-only one.
                    if (canScrollHorizontally) {
                        startScrollHorizontally = Math.abs(dx) > touchSlop &&
                                (Math.abs(dx) >= Math.abs(dy) || canScrollVertically);
                    }
                    if (canScrollVertically) {
                        startScrollVertically = Math.abs(dy) > touchSlop &&
                                (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally);
                    }
                    // ask parents not to intercept touch event
                    if (startScrollHorizontally || startScrollVertically) {
                        // Once this view claims the gesture, a parent such as a ViewPager can no
                        // longer take it.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Even when a direction qualifies, RecyclerView's own check must also agree
                    // before the event is intercepted.
                    return (startScrollHorizontally || startScrollVertically)
                            && super.onInterceptTouchEvent(ev);
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // touchSlop follows RecyclerView's slop setting. Any other constant leaves the previous
        // value.
        switch(slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }
}
