// Stand-in for the HeaderViewPager library (com.lzy.widget), which no registry serves: a vertical layout
// whose header scrolls away (down to the top offset) before the current scrollable container scrolls.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    private ScrollableContainer scrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        scrollableContainer = container;
    }

    /** The page that holds the view that scrolls under the header. */
    public interface ScrollableContainer {

        View getScrollableView();
    }
}
