/*
 * Draws dividers between list rows and leaves no offset after the last adapter item. Only a
 * vertical orientation loads the given drawable resource; other orientations keep the base class's
 * default drawable. With defaultDraw true, the base class draws. Otherwise onDraw draws a
 * horizontal strip under each visible child except the last.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Provide divider item verticly or horizontally,
 * notice purpose change by orientation.
 */

public class DividerForRecyclerView extends DividerItemDecoration {

    Drawable divider;
    private boolean defaultDraw = true;

    public DividerForRecyclerView(Context context, int orientation,int id) {
        super(context, orientation);
        // For a non-vertical orientation the base class's default drawable stays in place.
        if (orientation == LinearLayoutManager.VERTICAL){
            divider = context.getResources().getDrawable(id);
            setDrawable(divider);
            defaultDraw = true;
        }
    }

    public DividerForRecyclerView(Context context, int orientation, int id, boolean defaultDraw) {
        super(context, orientation);
        if (orientation == LinearLayoutManager.VERTICAL){
            divider = context.getResources().getDrawable(id);
            setDrawable(divider);
            this.defaultDraw = defaultDraw;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // last position; no divider
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        super.getItemOffsets(outRect, view, parent, state);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (defaultDraw) {
            super.onDraw(c, parent, state);
        } else {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            // not draw divider for last child
            for (int i = 0; i <= childCount - 2; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each strip starts below the child's bottom margin and spans the padded width at
                // the drawable's intrinsic height.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
