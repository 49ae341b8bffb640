/*
 * Adds a fixed top gap in pixels above every item except the one at adapter position 0, which
 * separates items without putting a gap above the first.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    public SpacingItemDecoration(Context context, int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(parent.getChildAdapterPosition(view) != 0){
            outRect.top = spacing;
        }
    }
}
