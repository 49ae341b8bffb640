/*
 * Wraps a ViewPager, which must be the first child, and listens to its page changes. It redraws
 * itself only while a scroll is active and passes its own touch events to the pager, so touches on
 * its area move the pages. When overlap is on, each newly selected page is lifted above the pages
 * near it by elevation. The pager reference is set only in onFinishInflate, so the touch and
 * selection code depends on inflation having finished.
 */
package com.minofen.insurance.ui.widget.find;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    private Point center = new Point();

    boolean needsRedraw;

    boolean overlapEnabled;

    public ViewPager getViewPager() {
        return viewPager;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        try {
            // A missing first child, or one that is not a ViewPager, is reported as an
            // IllegalStateException.
            viewPager = (ViewPager) getChildAt(0);
            viewPager.addOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (needsRedraw)
            invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The flag is true while the pager is dragging or settling, so onPageScrolled invalidates
        // only during real movement.
        needsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageSelected(int position) {
        if (overlapEnabled) {
            Object poped;
            // Raise the selected page above its neighbours within two pages
            int i = position >= 2 ? position - 2 : 0;
            // The window runs from two pages before the selection to one page after it: position 5
            // covers pages 3 to 6, and position 0 covers pages 0 and 1.
            for (int index = i; index < position + 2; index++) {
                // This check skips any index past the adapter's last page.
                if (index < viewPager.getAdapter().getCount()) {
                    // Pages come from the adapter. A fragment is handled through its root view,
                    // which may still be null, and any other object is cast to ViewGroup.
                    poped = viewPager.getAdapter().instantiateItem(viewPager, index);
                    if (poped instanceof Fragment) {
                        Fragment childFragment = (Fragment) poped;
                        View child;
                        if (index != position) {
                            child = childFragment.getView();
                            if (child != null)
                                ViewCompat.setElevation(child, 0);
                        } else {
                            child = childFragment.getView();
                            if (child != null)
                                ViewCompat.setElevation(child, 8);
                        }
                    } else {
                        ViewGroup child = (ViewGroup) poped;
                        if (index != position) {
                            ViewCompat.setElevation(child, 0);
                        } else {
                            // Only the selected page gets 8 pixels of elevation; the other pages
                            // in the window are reset to 0.
                            ViewCompat.setElevation(child, 8);
                        }
                    }
                }
            }
        }
    }

    protected PagerContainer() {
        super(null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The pager's result decides whether the event counts as handled.
        return viewPager.dispatchTouchEvent(ev);
    }

    public void setOverlapEnabled(boolean overlapEnabled) {
        this.overlapEnabled = overlapEnabled;
    }
}
