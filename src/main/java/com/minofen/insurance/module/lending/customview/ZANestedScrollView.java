/*
 * ScrollView that reports scroll phases and bottom overscroll to an optional ScrollStateListener.
 * The first move after a touch down reports touch scroll. Lifting or cancelling hands off to
 * ScrollSettleHandler, which reads scrollY every 100 ms, reporting fling while it changes and idle
 * once two readings match. A new touch down cancels that polling.
 */
package com.minofen.insurance.module.lending.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.minofen.appbasemodule.AppLog;

public class ZANestedScrollView extends ScrollView {
    /**
     * Phases passed to updateScrollState; STATE_NONE maps to no listener callback.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_TOUCH_SCROLL = 1;
    static final int STATE_FLING = 2;
    static final int STATE_NONE = -1;
    private static final int MSG_CHECK_SETTLE = 0;
    private static final int MSG_RESERVED = 1;
    int currentScrollState = STATE_NONE;
    private ScrollStateListener scrollStateListener;
    /**
     * True from each touch down until the first move, so touch scroll is reported once per
     * gesture.
     */
    private boolean isFirstMove = true;
    /**
     * Created with the view, so its messages run on the looper of the thread that built the view.
     */
    private ScrollSettleHandler scrollSettleHandler = new ScrollSettleHandler(this);


    public ZANestedScrollView(Context context) {
        this(context, null);
    }

    public ZANestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZANestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollStateChangeListenter(ScrollStateListener scrollStateListenter) {
        this.scrollStateListener = scrollStateListenter;
    }

    /**
     * Does nothing without a listener, and ignores values other than the three phases.
     */
    protected void dispatchScrollState(int state) {
        if (scrollStateListener != null) {
            switch (state) {
                case ZANestedScrollView.STATE_IDLE:
                    scrollStateListener.onIdle();
                    break;

                case ZANestedScrollView.STATE_FLING:
                    scrollStateListener.onFling();
                    break;

                case ZANestedScrollView.STATE_TOUCH_SCROLL:
                    scrollStateListener.onTouchScroll();
                    break;
            }
        }
    }

    /**
     * Runs before the view decides who handles the event, so the reset and cancel happen even if a
     * child consumes the down. A finger that stops a fling therefore gets no idle report from the
     * old poll.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isFirstMove = true;
                scrollSettleHandler.removeMessages(MSG_CHECK_SETTLE);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Dispatches even when the phase is unchanged, so each poll that sees movement calls onFling
     * again.
     */
    private void updateScrollState(int scrollState) {
        this.currentScrollState = scrollState;
        dispatchScrollState(currentScrollState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (isFirstMove) {
                    isFirstMove = false;
                    updateScrollState(STATE_TOUCH_SCROLL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The first check runs at once, without delay.
                scrollSettleHandler.sendEmptyMessage(MSG_CHECK_SETTLE);
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Reports on each clamped call, so onReachBottom can repeat while the view is held at the
     * bottom.
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        AppLog.log("NoHonizationNestedScrollView" + " scrollX:" + scrollX + ",scrollY:" + scrollY + ",clampedX:" + clampedX + ",clampedY:" + clampedY);
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        //scrollY != 0 排除顶部的越界
        if (scrollY != 0 && scrollStateListener != null && clampedY) {
            //判断是否到了底部
            AppLog.log("NoHonizationNestedScrollView" + " scrollX 到底了");
            if (scrollStateListener != null) {
                scrollStateListener.onReachBottom();
            }
        }
    }

    /**
     * Callbacks are empty, so a subclass overrides only those it needs.
     */
    public static class ScrollStateListener {
        public void onTouchScroll() {
        }

        public void onFling() {
        }

        public void onIdle() {
        }

        public void onReachBottom() {
        }
    }

    static class ScrollSettleHandler extends Handler {
        /**
         * Starts at an extreme value, so the first check after creation sees a change and reports
         * fling once. After that it keeps the last reading across gestures.
         */
        private int lastScrollY = Integer.MIN_VALUE + 1;
        private ZANestedScrollView scrollView;

        ScrollSettleHandler(ZANestedScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK_SETTLE: {
                    int scrollY = scrollView.getScrollY();
                    // Example: a lift at scrollY 200 after a last reading of 120 reports fling.
                    // 100 ms later, 350 reports fling again, and then 350 once more reports idle
                    // and stops the poll.
                    if (scrollY != lastScrollY) {
                        lastScrollY = scrollY;
                        scrollView.updateScrollState(STATE_FLING);
                        sendEmptyMessageDelayed(MSG_CHECK_SETTLE, 100);
                    } else {
                        scrollView.updateScrollState(STATE_IDLE);
                    }
                    break;
                }
            }
        }
    }
}
