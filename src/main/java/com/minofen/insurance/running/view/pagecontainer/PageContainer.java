/*
 * Hosts a Page and the view carrying PageBehavior, picks both up as children are added, and
 * forwards the listener and scroll switches to that behavior. As the Page's ScrollListener, it
 * moves its own scroll position by finger deltas while the Page is in non-scrolling mode. It
 * reports the resulting offset to the behavior as pendingTranslation and scrolls back to the top
 * when the gesture ends.
 */
package com.minofen.insurance.running.view.pagecontainer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class PageContainer extends CoordinatorLayout implements Page.ScrollListener {

    private Page page;
    private PageBehavior behavior;
    boolean scrollable = true;
    boolean touching = false;

    public PageContainer(Context context) {
        this(context, null);
    }

    public PageContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPageChanged(PageBehavior.PageStateListener listener) {
        // Does nothing until a child with PageBehavior has been added, so call it after the layout
        // is inflated.
        if (behavior != null)
            behavior.setPageStateListener(listener);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        if (behavior != null) behavior.setScrollEnabled(scrollable);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        touching = true;
        if (behavior != null) {
            // Any touch that reaches the container asks the behavior for the short settle
            // duration.
            behavior.setFastSettle(true);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScroll(float moveY, float settleOffset) {
        // -10000 is sent by Page when the gesture ends
        if (moveY == -10000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Returns the container to its unscrolled position after the gesture.
                    scrollTo(0, 0);
                }
            }, -10);
        } else {
            // A finger moving up by 20 raises the scroll position by 20, for example from 0 to 20.
            int mScrollY = (int) (getScrollY() - moveY);
            // settleOffset is pageOne's translation at the moment the Page took over, and
            // positions below it are ignored; with -300 and a scroll of 20, the behavior gets
            // -320.
            if (mScrollY < settleOffset) return;
            scrollTo(0, mScrollY);
            if (behavior != null)
                behavior.setPendingTranslation((int) (settleOffset - mScrollY));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Page) {
            page = (Page) child;
            page.setScrollListener(this);
        }
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // If several children carry a PageBehavior, the last one added wins.
        if (lp.getBehavior() != null && lp.getBehavior() instanceof PageBehavior) {
            behavior = (PageBehavior) lp.getBehavior();
        }
    }


    public void expandPageDelayed(long milliSeconds) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (behavior != null) behavior.expand();
            }
        }, milliSeconds);
    }

    public void expandPage() {
        if (behavior != null) {
            behavior.expandImmediately();
        }
    }

}
