package com.minofen.base.views.pinned;

import android.view.View;

/**
 * Knows the scrollable view now shown under a pinned header (screens switch it as their tabs
 * change) and whether that view is scrolled to its top.
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /** True when there is no scrollable view or it can't scroll further up. */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
