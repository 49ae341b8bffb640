/*
 * Tracks paging for a list with a load-more footer. tryStartLoad claims the next load and advances
 * loadCount. setLoadFinished then commits that count as the current page and tells the adapter
 * whether to keep loading or stop.
 */
package com.minofen.base.manager;

import com.minofen.base.views.recyclerview.FooterWrapperAdapter;

public class PageLoader {
    private int pageIndex = 1;
    private int loadCount = 1;
    private volatile boolean loading = false;
    private volatile boolean hasMore = true;
    private FooterWrapperAdapter loadMoreCallback;

    public PageLoader(FooterWrapperAdapter loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }

    public void reset() {
        pageIndex = 1;
        loadCount = 1;
        loading = false;
        hasMore = true;
    }

    public void setLoadFinished(boolean hasMore) {
        loading = false;
        // E.g. after reset, tryStartLoad makes loadCount 2, and setLoadFinished then makes
        // pageIndex 2.
        pageIndex = loadCount;
        this.hasMore = hasMore;
        if (this.hasMore) {
            loadMoreCallback.startLoading();
        } else {
            loadMoreCallback.stopLoading();
        }
    }

    public boolean tryStartLoad() {
        if (!loading && hasMore) {
            loading = true;
            loadCount++;
            return true;
        }
        return false;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
