/*
 * A ScrollView that reports a simple scroll state to one listener, along with the moment vertical
 * scrolling hits its limit. Starting a nested scroll, whether as the parent or as the child, marks
 * the state dragging; stopping one marks it idle. setScrollState passes only real changes on to
 * the listener. onOverScrolled calls onBottom when the vertical position is clamped at a nonzero
 * offset, and both scroll callbacks log positions through AppLog.
 */
package com.minofen.insurance.module.lending.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.minofen.appbasemodule.AppLog;

public class NoHonizationNestedScrollView extends ScrollView {

    /**
     * 0 and 1 are the values passed to onNestedScrollViewStateChanged.
     */
    private static final int SCROLL_STATE_IDLE = 0;

    private static final int SCROLL_STATE_DRAGGING = 1;

    private int scrollState = SCROLL_STATE_IDLE;

    private final Context context;

    private NestedScrollViewScrollStateListener scrollListener;

    public NoHonizationNestedScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public NoHonizationNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NoHonizationNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setScrollListener(NestedScrollViewScrollStateListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 竖直滚动到底部的监听
     */
    public interface NestedScrollViewScrollStateListener {
        void onNestedScrollViewStateChanged(int newState);

        void onBottom();
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        setScrollState(SCROLL_STATE_DRAGGING);
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // The state is set after the super call, so the listener runs once the nested scroll has
        // started.
        boolean b = super.startNestedScroll(axes);
        setScrollState(SCROLL_STATE_DRAGGING);
        return b;
    }

    private void setScrollState(int state) {
        // With no listener set, the state is not recorded either, so the first change after a
        // listener is set is compared against the last recorded value.
        if (scrollListener == null) {
            return;
        }
        if (scrollState != state) {
            scrollListener.onNestedScrollViewStateChanged(state);
            scrollState = state;
        }
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        AppLog.log("NoHonizationNestedScrollView l:" + l + ",t:" + t + ",oldl:" + oldl + ",oldt:" + oldt);
        AppLog.log("NoHonizationNestedScrollView computeVerticalScrollRange():" + computeVerticalScrollRange() + ",getHeight:" + getHeight());
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        AppLog.log("NoHonizationNestedScrollView scrollX:" + scrollX + ",scrollY:" + scrollY + ",clampedX:" + clampedX + ",clampedY:" + clampedY);
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // A clamp at scrollY 0 is the top edge and is skipped; any other clamped vertical
        // over-scroll counts as the bottom.
        if (scrollY == 0) {
            return;
        }
        if (scrollListener != null && clampedY) {
            AppLog.log("NoHonizationNestedScrollView scrollX 到底了");
            if (scrollListener != null) {
                scrollListener.onBottom();
            }
        }
    }
}
