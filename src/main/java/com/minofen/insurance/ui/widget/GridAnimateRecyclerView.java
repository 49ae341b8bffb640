/*
 * Gives each RecyclerView child a grid position, so a GridLayoutAnimationController can stagger by
 * row and column. With an adapter and a GridLayoutManager present, the child's parameters are
 * reused or created, then filled with the count and index, the span count as columns, and the
 * rounded-up rows. Cells are placed by counting back from the last child. Without either, the
 * ViewGroup default is used.
 */
package com.minofen.insurance.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 一个支持GridLayoutAnimationController动画的RecyclerView。
 */
public class GridAnimateRecyclerView extends RecyclerView {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void attachLayoutAnimationParameters(
      View child, ViewGroup.LayoutParams params, int index, int count) {
    // When PatchProxy reports the call as supported, no parameters are assigned here.
    if (PatchProxy.proxy(new Object[]{child, params, new Integer(index), new Integer(count)}, this, changeQuickRedirect, false, 8326, new Class[]{View.class, ViewGroup.LayoutParams.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    final LayoutManager lm = this.getLayoutManager();
    // Without an adapter or grid layout there is no span count, so the default linear parameters
    // apply.
    if (this.getAdapter() == null || !(lm instanceof GridLayoutManager)) {
      super.attachLayoutAnimationParameters(child, params, index, count);
      return;
    }

    GridLayoutAnimationController.AnimationParameters animationParameters =
        (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

    // The object is created once per child and reused on later layouts.
    if (animationParameters == null) {
      animationParameters = new GridLayoutAnimationController.AnimationParameters();
      params.layoutAnimationParameters = animationParameters;
    }
    animationParameters.count = count;
    animationParameters.index = index;

    animationParameters.columnsCount = ((GridLayoutManager) lm).getSpanCount();
    // Rounding up keeps a partial row: count 10 over 3 columns gives rowsCount 4.
    animationParameters.rowsCount = (count + animationParameters.columnsCount - 1)
        / animationParameters.columnsCount;

    // Counting back from the last child puts it in the bottom-right cell. With count 10 and 3
    // columns, index 9 gives column 2, row 3, and index 7 gives column 0, row 3.
    final int invertedIndex = count - 1 - index;
    animationParameters.column = animationParameters.columnsCount - 1 - invertedIndex
        % animationParameters.columnsCount;
    // So the short row comes first: with count 10 and 3 columns, index 0 gets column 2, row 0
    // alone, and index 1 starts row 1 at column 0.
    animationParameters.row = animationParameters.rowsCount - 1 - invertedIndex
        / animationParameters.columnsCount;
  }

  protected GridAnimateRecyclerView() {
    super(null);
  }

  public GridAnimateRecyclerView(Context context) {
    super(context);
  }

  /**
   * LayoutInflater calls this constructor when the view is inflated from XML.
   */
  public GridAnimateRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
