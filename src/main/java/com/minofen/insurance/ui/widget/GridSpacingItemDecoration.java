/*
 * Spaces out single-span cells of a GridLayoutManager grid: a first-column cell gets half the
 * spacing on its right, a last-column cell half on its left, and both get the full spacing below.
 * Middle columns and wider items keep whatever offsets outRect already holds.
 */
package com.minofen.insurance.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minofen.base.utils.LogUtils;

/**
 * RecyclerView Item装饰类
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both casts require a GridLayoutManager, otherwise a ClassCastException is thrown.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = lp.getSpanIndex();
        int spanSize = lp.getSpanSize();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        LogUtils.debug("spanIndex:" + spanIndex + ", spanCount:" + spanCount + ", viewPosition:" + lp.getViewLayoutPosition() + ", adapterPosition: " + lp.getViewAdapterPosition());
        if (spanSize <= 1) {// 只占一列
            if (spanIndex == 0) {//第一列
                outRect.left = 0;
                // Integer halving: spacing 5 gives 2 here, so two neighbouring cells are 4 apart,
                // not 5.
                outRect.right = this.spacing / 2;
                outRect.top = 0;
                outRect.bottom = this.spacing;
            } else if (spanIndex == spanCount - 1) {//最后一列
                // With spanCount 1, index 0 takes the first branch, so this one never runs.
                outRect.left = this.spacing / 2;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = this.spacing;
            }
        }
    }
}
