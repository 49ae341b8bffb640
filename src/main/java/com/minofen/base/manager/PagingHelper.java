/*
 * Tracks page numbers and load state for a paged list and shows or hides the adapter footer.
 * Callers pair each true startLoading with finishLoading, which promotes the counted page to
 * current: after reset, startLoading makes nextPage 2, and finishLoading(true) makes currentPage 2
 * and shows the footer.
 */
package com.minofen.base.manager;

import com.minofen.base.views.recyclerview.RecyclerViewWrapAdapter;

public class PagingHelper {

    private int currentPage = 1;
    private int nextPage = 1;
    private volatile boolean loading = false;
    private volatile boolean hasMore = true;
    private RecyclerViewWrapAdapter adapter;

    public PagingHelper(RecyclerViewWrapAdapter adapter) {
        this.adapter = adapter;
    }

    public void reset() {
        currentPage = 1;
        nextPage = 1;
        loading = false;
        hasMore = true;
    }

    public void finishLoading(boolean hasMore) {
        loading = false;
        currentPage = nextPage;
        this.hasMore = hasMore;
        if (this.hasMore) {
            adapter.showFooter();
        } else {
            adapter.hideFooter();
        }
    }

    public boolean startLoading() {
        if (loading || !hasMore)
            return false; //不允许并发； 没有更多数据时，不允许加载
        loading = true;
        nextPage++;
        return true;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
