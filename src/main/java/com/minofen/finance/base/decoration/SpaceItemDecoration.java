/*
 * Gives every RecyclerView item the same fixed left, top, right and bottom offsets, with optional
 * zero offsets for the first and/or last adapter position.
 */
package com.minofen.finance.base.decoration;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int bottom;
    private int left;
    private int right;
    private int top;
    private boolean skipFirst;
    private boolean skipLast;

    /**
     * Takes the sides in left, top, right, bottom order and forwards them to the other
     * constructor, which takes left, right, top, bottom; no item is skipped.
     */
    public SpaceItemDecoration(int left, int top, int right, int bottom) {
       this(left, right, top, bottom, false, false);
    }

    public SpaceItemDecoration(int left, int right, int top, int bottom, boolean skipFirst,
                               boolean skipLast) {
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.top = top;
        this.skipFirst = skipFirst;
        this.skipLast = skipLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.right = right;
        outRect.top = top;
        // When the matching flag is set, position 0 and position itemCount - 1 get all-zero
        // offsets; with a single item, both checks apply to the same view.
        if (skipFirst && parent.getChildLayoutPosition(view) == 0) {
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
        }
        // Needs an adapter attached to the parent whenever skipLast is true.
        if (skipLast && parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
        }
    }
}
