/*
 * Sets the gaps RecyclerView leaves around each cell of a grid with spanCount columns, so that
 * every column gets the same total inset, up to integer rounding. getItemOffsets finds a child's
 * column from its adapter position and splits spacing between that cell's left and right insets;
 * includeEdge chooses whether the outer edges and the first row also get spacing.
 */
package com.minofen.policy.tiger.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * item间距设置
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int spanCount;

    private int spacing;

    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When a patch held in changeQuickRedirect handles this call, it replaces the body and
        // none of the offsets below are set.
        if (PatchProxy.proxy(new Object[] { outRect, view, parent, state }, this, changeQuickRedirect, false, 14321,
            new Class[] { Rect.class, View.class, RecyclerView.class, RecyclerView.State.class },
            void.class).isSupported) {
            return;
        }
        int position = parent.getChildAdapterPosition(view); // item position
        // The column assumes items fill each row left to right, one cell per item.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With edges, each column's left plus right is spacing*(spanCount+1)/spanCount; for
            // spanCount 3 and spacing 30, column 0 gets 30/10, column 1 gets 20/20 and column 2
            // gets 10/30, so every inner gap is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges, each column's left plus right is spacing*(spanCount-1)/spanCount; for
            // spanCount 3 and spacing 30, the columns get 0/20, 10/10 and 20/0, so the outer edges
            // get 0 and each inner gap is 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top gap, so the grid starts flush with the top.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
