package com.minofen.base.views;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 上啦加载更多recycleview
 */
public class PullUploadMoreRecycleView extends RecyclerView {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Only subclasses can call this, with the Context the view is made in.
   */
  protected PullUploadMoreRecycleView(Context context) {
    super(context);
  }
}
