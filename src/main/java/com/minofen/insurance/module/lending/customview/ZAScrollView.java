package com.minofen.insurance.module.lending.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.minofen.insurance.ui.view.BaseScrollView;

/**
 * A scroll view that tells its listener when its content reaches the top or the bottom, and its
 * subclasses when the user starts dragging (state 1) or lets it come to rest (state 0).
 */
public class ZAScrollView extends BaseScrollView {

    private ScrollStateListener scrollStateListener;

    public ZAScrollView(Context context) {
        super(context);
    }

    public ZAScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZAScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollStateChangeListenter(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollStateListener == null || t == oldt) {
            return;
        }
        if (t <= 0) {
            scrollStateListener.onTop();
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            scrollStateListener.onBottom();
        }
    }

    public static class ScrollStateListener {
        public void onTop() {
        }

        public void onBottom() {
        }
    }
}
