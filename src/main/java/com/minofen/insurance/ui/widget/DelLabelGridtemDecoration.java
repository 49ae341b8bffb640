/*
 * Sets gaps between single-span cells of a GridLayoutManager grid. A first-column cell gets half
 * the spacing on its right, a last-column cell half on its left, and both get the full spacing
 * below. Cells spanning several columns, and middle columns when there are more than two, are left
 * untouched.
 */
package com.minofen.insurance.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.LogUtils;

public class DelLabelGridtemDecoration extends RecyclerView.ItemDecoration {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Total gap between two neighbouring cells, split in half across them.
   */
  private int itemSpacing;

  public DelLabelGridtemDecoration(int itemSpacing) {
    this.itemSpacing = itemSpacing;
  }

  @Override public void getItemOffsets(
      Rect outRect,
      View view,
      RecyclerView parent,
      RecyclerView.State state) {
    // If PatchProxy reports the call as supported, the rest of the method is skipped.
    if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 8309, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
      return;
    }
    // Both casts require that the parent uses a GridLayoutManager, otherwise they throw.
    GridLayoutManager.LayoutParams gridLP = (GridLayoutManager.LayoutParams) view.getLayoutParams();
    int spanIndex = gridLP.getSpanIndex();
    int spanSize = gridLP.getSpanSize();
    GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
    int spanCount = gridLayoutManager.getSpanCount();

    LogUtils.debug(
        "spanIndex:"
            + spanIndex
            + ", spanCount:"
            + spanCount
            + ", viewPosition:"
            + gridLP.getViewLayoutPosition()
            + ", adapterPosition: "
            + gridLP.getViewAdapterPosition());

    // With itemSpacing 21 and two columns, the left cell gets right 10 and the right cell left 10,
    // so integer halving leaves a gap of 20, while each bottom gets 21.
    if (spanSize <= 1) {
      if (spanIndex == 0) {
        //左边
        outRect.left = 0;
        outRect.right = itemSpacing / 2;
        outRect.top = 0;
        outRect.bottom = itemSpacing;
      } else if (spanIndex == spanCount - 1) {
        //右边
        outRect.left = itemSpacing / 2;
        outRect.right = 0;
        outRect.top = 0;
        outRect.bottom = itemSpacing;
      }
    }
  }
}
