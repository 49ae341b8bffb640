package com.minofen.base.views;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 上啦加载更多recycleview
 */
public class PullUploadMoreRecycleView extends RecyclerView {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Only subclasses can call this, and it passes no Context.
   */
  protected PullUploadMoreRecycleView() {
    super(null);
  }
}
