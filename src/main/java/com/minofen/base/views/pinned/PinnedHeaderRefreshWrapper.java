package com.minofen.base.views.pinned;

import android.content.Context;
import android.util.AttributeSet;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;

/**
 * The pull-to-refresh layout around a PinnedHeaderScrollView: a pull starts only when the header
 * is fully shown and the list under it is at its top (the scroll view answers that through
 * canScrollVertically).
 */
public class PinnedHeaderRefreshWrapper extends MyPullDownRefreshLayout {

    public PinnedHeaderRefreshWrapper(Context context) {
        super(context);
    }

    public PinnedHeaderRefreshWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
