/*
 * A LinearLayoutManager whose vertical scrolling is switched off, so a RecyclerView using it does
 * not scroll vertically.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 禁止纵向滚动的LinearLayoutManager
 */
public class NoScrollLinearLayoutManager  extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {

        super(context, orientation, reverseLayout);
    }

    public NoScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * RecyclerView checks this before scrolling, so vertical drags are ignored.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
