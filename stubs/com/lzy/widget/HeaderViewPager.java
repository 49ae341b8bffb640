// Stand-in for the HeaderViewPager library (com.lzy.widget), which no registry serves: a vertical layout
// whose header scrolls away (down to the top offset) before the current scrollable container scrolls.
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HeaderViewPager extends LinearLayout {

    private final HeaderScrollHelper scrollHelper = new HeaderScrollHelper();
    private int topOffset;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        scrollHelper.setCurrentScrollableContainer(container);
    }

    /** The header (the first child) scrolls up to its height less the top offset, then the container scrolls. */
    @Override
    public void scrollTo(int x, int y) {
        int max = getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - topOffset);
        super.scrollTo(x, Math.max(0, Math.min(y, max)));
    }
}
