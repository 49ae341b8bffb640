/*
 * Divider decoration for vertical lists that draws the given drawable resource between rows and
 * reserves no spacing under the adapter's last item. With drawLast on, drawing is left to
 * DividerItemDecoration; with it off, the dividers are drawn here and the one under the last
 * laid-out child is skipped. Other orientations keep the base class's default divider and drawing.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class RecyclerDividerDecoration extends DividerItemDecoration {
    Drawable divider;
    private boolean drawLast = true;

    public RecyclerDividerDecoration(Context context, int orientation, int drawable) {
        super(context, orientation);
        // Only vertical lists get the custom drawable; otherwise divider stays null and drawLast
        // stays true, so onDraw takes the base-class path.
        if (orientation == LinearLayoutManager.VERTICAL) {
            this.divider = context.getResources().getDrawable(drawable);
            setDrawable(divider);
            drawLast = true;
        }
    }

    public RecyclerDividerDecoration(Context context, int orientation, int drawable, boolean drawLast) {
        super(context, orientation);
        if (orientation == LinearLayoutManager.VERTICAL) {
            this.divider = context.getResources().getDrawable(drawable);
            setDrawable(divider);
            this.drawLast = drawLast;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (drawLast) {
            super.onDraw(canvas, parent, state);
        } else {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // Stops one short of the last child: with 5 children, i runs 0..3 and draws 4
            // dividers; with 0 or 1 child nothing is drawn.
            for (int i = 0; i <= childCount - 2; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Each divider starts right below the child's bottom margin, is as tall as the
                // drawable's intrinsic height, and spans the width inside the horizontal padding.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter's final item gets zero offsets, so no space is reserved below it; every
        // other item gets the base class's divider spacing.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
