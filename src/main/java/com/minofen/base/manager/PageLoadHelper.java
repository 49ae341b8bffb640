/*
 * Tracks paging for a RecyclerViewWrapAdapter. tryBeginLoad admits one load at a time and advances
 * nextPage, and finishLoad commits that page as loaded and shows or hides the adapter's footer.
 */
package com.minofen.base.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.views.recyclerview.RecyclerViewWrapAdapter;

/**
 * 分页逻辑处理类
 */
public class PageLoadHelper {
  public static ChangeQuickRedirect changeQuickRedirect;

  private int loadedPage = 1;
  private int nextPage = 1;
  private volatile boolean loading = false;
  private volatile boolean hasMore = true;
  private RecyclerViewWrapAdapter adapter;

  public PageLoadHelper(RecyclerViewWrapAdapter adpter) {
    this.adapter = adpter;
  }

  /**
   * Restores the initial counters and flags but leaves the footer as it is.
   */
  public void reset() {
    loadedPage = 1;
    nextPage = 1;
    loading = false;
    hasMore = true;
  }

  /**
   * From a fresh or reset state, with both pages at 1, a successful call sets nextPage to 2, and
   * finishLoad then makes getLoadedPage return 2. Returns false while a load runs or after
   * finishLoad(false).
   */
  public boolean tryBeginLoad() {
    if (!loading && hasMore) {
      loading = true;
      nextPage++;
      return true;
    }
    return false;
  }

  public void finishLoad(boolean hasMore) {
    if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 81, new Class[]{boolean.class}, Void.TYPE).isSupported) {
      return;
    }
    loading = false;
    loadedPage = nextPage;
    this.hasMore = hasMore;
    if (this.hasMore) {
      adapter.showFooter();
    } else {
      adapter.hideFooter();
    }
  }

  public int getLoadedPage() {
    return loadedPage;
  }
}
