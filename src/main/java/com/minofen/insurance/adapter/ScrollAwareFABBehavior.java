/*
 * Hides a FloatingActionButton inside a CoordinatorLayout while content scrolls down and shows it
 * when scrolling back up; it also reacts to touches outside the button. onStartNestedScroll
 * accepts vertical scrolls so that onNestedScroll is called, and that method acts on the sign of
 * dyConsumed. onInterceptTouchEvent shows or hides the button on touches outside it but leaves the
 * interception decision to the base class.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ScreenUtils;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScrollAwareFABBehavior() {
        super();
    }

    /**
     * Used when the behavior is named in layout XML; CoordinatorLayout creates it through this
     * signature.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Without accepting vertical scrolls here, onNestedScroll would only fire when the base
        // class opts in.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coordinatorLayout,child,target,new Integer(dxConsumed),new Integer(dyConsumed),new Integer(dxUnconsumed),new Integer(dyUnconsumed)}, this, changeQuickRedirect,false,1873,new Class[]{CoordinatorLayout.class,FloatingActionButton.class,View.class,int.class,int.class,int.class,int.class}, void.class);
        if(result.isSupported){
            return;
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Visibility is checked so hide and show run only on a change. Example: dyConsumed 12 on a
        // visible button hides it, -5 on a hidden one shows it, and 0 does nothing.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide();
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }

    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, FloatingActionButton child, MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,child,ev}, this, changeQuickRedirect,false,1874,new Class[]{CoordinatorLayout.class,FloatingActionButton.class,MotionEvent.class}, boolean.class);
        if(result.isSupported){
            return (boolean) result.result;
        }
        // Touches inside the button change nothing. Outside it, a move hides the button and any
        // other action, such as down or up, shows it, so a drag ends with the button visible
        // again.
        if (!ScreenUtils.isPointInView(ev.getX(), ev.getY(), child)) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                child.hide();
            } else {
                child.show();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

}
