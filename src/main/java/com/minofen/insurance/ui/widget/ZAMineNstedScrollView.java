/*
 * Turns touch events and polling of the scroll position into three scroll states, 0 idle, 1
 * started and 2 scrolling, and forwards each to an optional ScrollStateListener; a vertical
 * over-scroll at a nonzero position also fires onReachBottom. A touch down arms the touching flag
 * and cancels any polling. The first move while armed reports state 1. Lifting or cancelling
 * starts ScrollStateHandler, which compares getScrollY with its previous reading every 100 ms: it
 * reports 2 while the position changes and 0 once it holds still. updateScrollState stores each
 * state and passes it to notifyScrollState, which subclasses override to react to the same states.
 */
package com.minofen.insurance.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.os.Message;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZAMineNstedScrollView extends NestedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set on ACTION_DOWN and cleared by the first ACTION_MOVE, so state 1 is reported at most once
     * per gesture.
     */
    private boolean touching;
    private ScrollStateListener stateListener;
    /**
     * A Handler made with no looper argument binds to the looper of the thread that constructs
     * this view; it keeps a reference back to the view for polling.
     */
    private ScrollStateHandler scrollHandler = new ScrollStateHandler(this);
    /**
     * Last state passed to updateScrollState, which is the only place it is written.
     */
    int scrollState;

    public void setScrollStateChangeListenter(ScrollStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 用于通知状态，更新UI元素逻辑放置于子类实现
     * 状态：0 停止，1 开始滚动，2 滚动中
     */
    public void notifyScrollState(int scrollState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scrollState}, this, changeQuickRedirect, false, 8343, new Class[]{Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // States other than 0, 1 and 2 reach no listener method; without a listener every state is
        // dropped here, though overriding subclasses still run their own code after calling super.
        if (stateListener == null) return;
        switch (scrollState) {
            case 0:
                stateListener.onScrollIdle();
                break;
            case 1:
                stateListener.onScrollStart();
                break;
            case 2:
                stateListener.onScrolling();
                break;

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 8344, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //用户开始触摸View
            touching = true;
            // Removing pending poll messages ends the previous poll loop, so a fling left over
            // from an earlier gesture is not reported as scrolling or idle once the finger is down
            // again.
            scrollHandler.removeMessages(0);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateScrollState(int scrollState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scrollState}, this, changeQuickRedirect, false, 8345, new Class[]{Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        this.scrollState = scrollState;
        // Notifies on every call, even for an unchanged state, so listeners see state 2 once per
        // poll while scrolling continues.
        notifyScrollState(this.scrollState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 8346, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //View将要进入滚动状态，不包括scroll调用
                if (touching) {
                    touching = false;
                    updateScrollState(1);
                }
                break;
            case MotionEvent.ACTION_UP:
                //用户抬手
            case MotionEvent.ACTION_CANCEL:
                // Polling starts at once rather than after a delay, so a lift with no further
                // movement can report idle on the first poll.
                scrollHandler.sendEmptyMessage(0);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(scrollX), Integer.valueOf(scrollY), Byte.valueOf(clampedX ? (byte) 1 : (byte) 0), Byte.valueOf(clampedY ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8347, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        //过度滚动
        if (scrollY != 0 && stateListener != null && clampedY) {
            if (stateListener != null) {
                stateListener.onReachBottom();
            }
        }
    }

    protected ZAMineNstedScrollView() {
        super(null);
    }

    public ZAMineNstedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Static nested class, so its only link to the view is the outerScroll field; only messages
     * with what 0 are handled.
     */
    static class ScrollStateHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Starts at 0 and keeps the last polled position across gestures, so it is compared with
         * the first poll after the next lift.
         */
        private int lastScrollY;
        private ZAMineNstedScrollView outerScroll;

        ScrollStateHandler(ZAMineNstedScrollView outerScroll) {
            this.outerScroll = outerScroll;
        }

        @Override
        public void handleMessage(Message msg) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8348, new Class[]{Message.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            if (msg.what == 0) {
                // Example: after a lift at y=300 with lastScrollY 0, the first poll reports 2 and
                // stores 300. If a fling reaches 450 by the next poll, it reports 2 again. When a
                // poll reads 450 a second time, it reports 0 and stops reposting.
                int currentY = outerScroll.getScrollY();
                if (currentY != lastScrollY) {
                    lastScrollY = currentY;
                    outerScroll.updateScrollState(2);
                    sendEmptyMessageDelayed(0, 100);
                } else {
                    outerScroll.updateScrollState(0);
                }
            }
        }
    }

    /**
     * A concrete class with empty bodies, so a listener overrides only the callbacks it needs.
     */
    public static class ScrollStateListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onScrollStart() {
        }

        ;

        public void onScrolling() {
        }

        ;

        public void onScrollIdle() {
        }

        ;

        public void onReachBottom() {
        }

        ;
    }
}
