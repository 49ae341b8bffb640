/*
 * Adds a fixed pixel gap above every RecyclerView item except the first, so no space appears above
 * the list.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SimplePaddingDecoration(Context context, int pixelSpacing) {
        this.spacing = pixelSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int index = parent.getChildPosition(view);
        // With spacing 16, position 0 gets a top offset of 0 and positions 1, 2 and onward each
        // get 16.
        if (index != 0) {
            outRect.top = spacing;
        }
    }
}
