/*
 * A CoordinatorLayout behavior for a Toolbar that fades the toolbar's background as a sibling
 * AppBarLayout moves. It depends on any AppBarLayout. On each change, it compares how far the
 * bar's bottom sits below the toolbar's top against the scroll range. The toolbar is transparent
 * when the bar is fully shown and opaque when the bar is scrolled away.
 */
package com.minofen.insurance.ui.activity;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ToolbarAlphaBehavior extends CoordinatorLayout.Behavior {
    public ToolbarAlphaBehavior() {
        super();
    }

    public ToolbarAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The child is cast to Toolbar, so attaching this behavior to any other view throws
        // ClassCastException.
        return isDependent(parent, (Toolbar) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateAlpha(parent, (Toolbar) child, dependency);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return interceptTouch(parent, (Toolbar) child, ev);
    }

    public boolean isDependent(CoordinatorLayout parent, Toolbar child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    public boolean interceptTouch(CoordinatorLayout parent, Toolbar child, MotionEvent ev) {
        if (ev == null) {
            // A null event is treated as intercepted instead of being passed to the default
            // handling.
            return true;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    public boolean updateAlpha(CoordinatorLayout parent, Toolbar child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            int offset = getAppBarOffset(child, dependency);
            float scrollRange = getScrollRange(child, dependency);
            // The ratio is clamped to the range 0 to 1 and inverted. With top 0 and range 300:
            // bottom 300 gives alpha 0, bottom 150 gives 127 (127.5 truncated), and bottom 0 gives
            // 255.
            int a =  (int) ((1.0f - Math.min(1.0f, Math.max(0.f, (float) offset / scrollRange))) * 255.0f);
            // Every SDK branch ends by setting the same alpha, which requires the toolbar to have
            // a non-null background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                child.getBackground().setAlpha(a);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                ViewGroup parentVG = (ViewGroup) child.getParent();
                if (parentVG.getChildCount() == 2) {
                    for (int i = parentVG.getChildCount() - 1; i >= 0; --i) {
                    }
                }
                child.getBackground().setAlpha(a);
            } else {
                child.getBackground().setAlpha(a);
            }
        }

        // Returning false tells CoordinatorLayout that the child's size and position were not
        // changed.
        return false;
    }

    private int getAppBarOffset(Toolbar child, View dependency) {
        return dependency.getBottom() - child.getTop();
    }

    private float getScrollRange(Toolbar child, View dependency) {
        // Takes the larger of the bar's height and its total scroll range, measured from the
        // toolbar's top.
        float r = Math.max(dependency.getHeight(), ((AppBarLayout) dependency).getTotalScrollRange()) - child.getTop();
        return r;
    }
}
