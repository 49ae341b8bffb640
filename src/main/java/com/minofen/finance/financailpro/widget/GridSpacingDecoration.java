/*
 * Adds dp spacing between the cells of a grid RecyclerView, using an item count and column count
 * fixed at construction.
 */
package com.minofen.finance.financailpro.widget;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.minofen.base.utils.DeviceUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    int spanCount;
    int spacing;
    Context context;
    int itemCount;

    public GridSpacingDecoration(Context context, int itemCount, int spacing, int spanCount) {
        this.spacing = spacing;
        this.context = context;
        this.spanCount = spanCount;
        this.itemCount = itemCount;
    }

    /**
     * Uses the count given at construction, not the adapter's live count.
     */
    private boolean isLastRow(int position) {
        return itemCount - (position + 1) < spanCount;
    }

    private boolean isLastColumn(int position) {
        return (position + 1) % spanCount == 0;
    }

    /**
     * Every cell gets left spacing, the last column also gets right spacing, and all rows except
     * the last get bottom spacing. The spacing is in dp and is converted on each call. For 12
     * items in 3 columns, positions 2, 5, 8 and 11 get right spacing, and positions 9–11 get no
     * bottom spacing.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spacing = DeviceUtils.dpToPx(context, this.spacing);
        outRect.left = spacing;
        if (isLastColumn(parent.getChildAdapterPosition(view))) {
            outRect.right = spacing;
        }
        if (!isLastRow(parent.getChildAdapterPosition(view))) {
            outRect.bottom = spacing;
        }
    }
}
