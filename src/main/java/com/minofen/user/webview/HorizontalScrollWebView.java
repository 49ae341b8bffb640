/*
 * Lets a WebView inside a horizontally swiping container scroll its page sideways first. A touch
 * down asks the nearest ViewPager, HorizontalScrollView or RecyclerView ancestor not to intercept.
 * When horizontal scrolling hits an edge, that ancestor may intercept again, so the rest of the
 * swipe can move the container.
 */
package com.minofen.user.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class HorizontalScrollWebView extends BaseWebView {

    public HorizontalScrollWebView(Context context) {
        super(context);
    }

    public HorizontalScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 按下时禁止可横向滑动的父容器拦截触摸事件
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent viewParent = findScrollableParent(this);
            if(null != viewParent){
                // The request also travels up from the found ancestor through its own parents.
                viewParent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(ev);
    }

    // 横向滑到边界时把触摸事件交还给父容器
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX means the page could not scroll any further sideways, so the gesture is
        // released to the parent.
        if (clampedX) {
            ViewParent viewParent = findScrollableParent(this);
            if(null != viewParent){
                viewParent.requestDisallowInterceptTouchEvent(false);
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    // 向上查找 ViewPager、HorizontalScrollView 或 RecyclerView 类型的父容器
    private ViewParent findScrollableParent(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            // A null parent means the view is detached. A non-View parent is the root of the
            // hierarchy and is returned as is, so callers get that root when there is no
            // scrollable ancestor.
            return parent;
        } else if(parent instanceof ViewPager || parent instanceof HorizontalScrollView || parent instanceof RecyclerView) {
            return parent;
        } else if (parent instanceof View) {
            return findScrollableParent((View) parent);
        } else {
            return parent;
        }
    }
}
