package com.minofen.base.views.refreshLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Container that lets its content be pulled down to refresh and, when a push listener is set,
 * pushed up to load more. The header (setHeaderView) sits above the content and shows as the
 * content moves down; the footer sits below it. Listeners hear the distance while dragging,
 * whether a release would start the action (once the header's or footer's height is reached), and
 * the start itself; setRefreshing(false) and setLoadMore(false) slide everything back.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /** Finger travel is halved, so the content follows at half the finger's speed. */
    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT_TRIGGER_HEIGHT_DP = 50;
    private static final int ANIMATION_DURATION = 200;

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    /** Screens switch pulling down (refresh) and pushing up (load more) off and on with these. */
    public boolean refreshEnabled = true;
    public boolean mNoPullDown;
    public boolean mNoPushUp;

    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    private View target;
    private OnPullRefreshListener pullRefreshListener;
    private OnPushLoadMoreListener pushLoadMoreListener;
    private final int touchSlop;
    private final int defaultTriggerHeight;

    /** Positive while pulled down (refresh), negative while pushed up (load more). */
    private int offset;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean beingDragged;
    private boolean pulling;
    private float downY;
    private ValueAnimator animator;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTriggerHeight = (int) (DEFAULT_TRIGGER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        addView(headerContainer);
        addView(footerContainer);
    }

    public void setHeaderView(View header) {
        headerContainer.removeAllViews();
        if (header != null) {
            headerContainer.addView(header, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setFooterView(View footer) {
        footerContainer.removeAllViews();
        if (footer != null) {
            footerContainer.addView(footer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * true holds the header open (without calling onRefresh: that comes only from a user's pull);
     * false slides the content back up.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            loadingMore = false;
            animateOffsetTo(triggerHeight(headerContainer));
        } else if (offset > 0) {
            animateOffsetTo(0);
        }
    }

    /**
     * true holds the footer open; false slides the content back down.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadingMore = loadMore;
        if (loadMore) {
            refreshing = false;
            animateOffsetTo(-triggerHeight(footerContainer));
        } else if (offset < 0) {
            animateOffsetTo(0);
        }
    }

    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerContainer && child != footerContainer) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    private int triggerHeight(View container) {
        int h = container.getMeasuredHeight();
        return h > 0 ? h : defaultTriggerHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View content = getTarget();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
        footerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View content = getTarget();
        if (content != null) {
            content.layout(left, top + offset, left + width, top + offset + height);
        }
        int headerHeight = headerContainer.getMeasuredHeight();
        headerContainer.layout(left, top + offset - headerHeight, left + width, top + offset);
        int footerTop = top + height + offset;
        footerContainer.layout(left, footerTop, left + width, footerTop + footerContainer.getMeasuredHeight());
    }

    private boolean canPull(View content) {
        return pullRefreshListener != null && refreshEnabled && !mNoPullDown && !refreshing && !loadingMore && !content.canScrollVertically(-1);
    }

    private boolean canPush(View content) {
        return pushLoadMoreListener != null && !mNoPushUp && !refreshing && !loadingMore && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getTarget();
        if (!isEnabled() || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPull(content)) {
                    beingDragged = true;
                    pulling = true;
                    downY += touchSlop;
                } else if (dy < -touchSlop && canPush(content)) {
                    beingDragged = true;
                    pulling = false;
                    downY -= touchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getTarget() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    // Touches that reach this layout directly (nothing below took the down) start a
                    // drag by the same rule as intercepted ones.
                    onInterceptTouchEvent(ev);
                    return true;
                }
                int distance = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (pulling) {
                    distance = Math.max(0, distance);
                    setOffset(distance);
                    pullRefreshListener.onPullEnable(distance >= triggerHeight(headerContainer));
                } else {
                    distance = Math.max(0, -distance);
                    setOffset(-distance);
                    pushLoadMoreListener.onPushEnable(distance >= triggerHeight(footerContainer));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** A release past the header's (footer's) height starts the action; a shorter one springs back. */
    private void release() {
        if (pulling) {
            if (offset >= triggerHeight(headerContainer)) {
                setRefreshing(true);
                pullRefreshListener.onRefresh();
            } else {
                animateOffsetTo(0);
            }
        } else {
            if (-offset >= triggerHeight(footerContainer)) {
                setLoadMore(true);
                pushLoadMoreListener.onLoadMore();
            } else {
                animateOffsetTo(0);
            }
        }
    }

    private void animateOffsetTo(int to) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == to) {
            setOffset(to);
            return;
        }
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(int newOffset) {
        int old = offset;
        offset = newOffset;
        requestLayout();
        // Each listener hears the distance on its own side; the side being left hears 0 once.
        if (pullRefreshListener != null && (newOffset > 0 || old > 0 || (newOffset == 0 && old == 0))) {
            pullRefreshListener.onPullDistance(Math.max(0, newOffset));
        }
        if (pushLoadMoreListener != null && (newOffset < 0 || old < 0)) {
            pushLoadMoreListener.onPushDistance(Math.max(0, -newOffset));
        }
    }
}
