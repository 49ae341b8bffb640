/*
 * Linear layout that reports when it enters or leaves the visible screen area. While attached to a
 * window it listens for the view tree's scroll changes. On each change it checks
 * ScreenUtils.isViewVisible and calls the listener only when the result differs from the last
 * recorded state. The listener is optional and can be set at any time.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.minofen.base.utils.ScreenUtils;

public class ScreenLinearLayout extends LinearLayout implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * Last reported visibility; it starts false, so the first visible check reports entering.
     */
    private boolean wasInViewPort = false;
    /**
     * 进出屏幕可视区域的回调
     * @see InViewPortListener
     */
    private InViewPortListener inViewPortListener;

    public ScreenLinearLayout(Context context) {
        super(context);
    }

    public ScreenLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onScrollChanged() {
        // Example: scroll checks that report visible, visible, hidden fire onEnterViewPort once
        // and then onExitViewPort once; the middle check changes nothing.
        if (ScreenUtils.isViewVisible(this) && !wasInViewPort) {
            wasInViewPort = true;
            if (inViewPortListener != null) {
                inViewPortListener.onEnterViewPort(this);
            }
        } else if (!ScreenUtils.isViewVisible(this) && wasInViewPort) {
            wasInViewPort = false;
            if (inViewPortListener != null) {
                inViewPortListener.onExitViewPort(this);
            }
        }
    }

    public void setInViewPortListener(InViewPortListener inViewPortListener) {
        this.inViewPortListener = inViewPortListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            // Registered only while attached; onDetachedFromWindow removes it.
            viewTreeObserver.addOnScrollChangedListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Off the window is out of the viewport, so the next attach reports entering again.
        wasInViewPort = false;
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnScrollChangedListener(this);
        }
    }

    public interface InViewPortListener {
        void onEnterViewPort(View view);
        void onExitViewPort(View view);
    }
}
