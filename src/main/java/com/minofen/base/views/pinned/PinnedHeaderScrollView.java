package com.minofen.base.views.pinned;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away before the content below it
 * scrolls: dragging up moves the header out until it is gone and the content fills the view
 * (pinned); dragging down brings it back once the current scrollable view is at its top.
 */
public class PinnedHeaderScrollView extends LinearLayout {

    public interface OnScrollListener {
        /** yOffset: how far the header has scrolled away, from 0 to its height. */
        void onHeaderScrolled(PinnedHeaderScrollView scrollView, int yOffset);

        /** change: true when the header has just gone (pinned), false when it starts to come back. */
        void onStateChanged(boolean change);
    }

    private final ScrollableHelper scrollableHelper = new ScrollableHelper();
    private OnScrollListener onScrollListener;
    private final int touchSlop;
    private float lastY;
    private float downY;
    private boolean dragging;
    private boolean pinned;

    public PinnedHeaderScrollView(Context context) {
        this(context, null);
    }

    public PinnedHeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(ScrollableHelper.ScrollableContainer container) {
        scrollableHelper.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    private int maxScrollY() {
        return getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content under the header gets the whole height, so it fills the view once pinned.
        if (getChildCount() > 1) {
            View content = getChildAt(getChildCount() - 1);
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxScrollY())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onHeaderScrolled(this, t);
        }
        boolean nowPinned = t >= maxScrollY() && maxScrollY() > 0;
        if (nowPinned != pinned) {
            pinned = nowPinned;
            if (onScrollListener != null) {
                onScrollListener.onStateChanged(nowPinned);
            }
        }
    }

    /** Up (direction < 0) is possible while the header is partly gone or the content is not at its top. */
    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return getScrollY() > 0 || !scrollableHelper.isTop();
        }
        return getScrollY() < maxScrollY() || super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                boolean headerCanHide = dy < -touchSlop && getScrollY() < maxScrollY();
                boolean headerCanShow = dy > touchSlop && getScrollY() > 0 && scrollableHelper.isTop();
                if (headerCanHide || headerCanShow) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
