/*
 * Wraps a RecyclerViewBaseAdapter and adds one progress row, at position 0 while refreshing or at
 * the last position while loading more; in normal status it passes everything through. Callers
 * switch status with refreshing, loadingMore and resetRefreshing, each of which calls
 * notifyDataSetChanged so the RecyclerView re-reads counts, types and bindings. Every
 * position-based method applies the same mapping: in refresh status, inner positions are shifted
 * down by one. Recycle and detach callbacks go straight to the inner adapter.
 */
package com.taobao.weex.ui.view.listview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.taobao.weex.ui.view.listview.adapter.ListBaseViewHolder;
import com.taobao.weex.ui.view.listview.adapter.RecyclerViewBaseAdapter;

/**
 * Wraps an inner adapter and shows a progress row at the top while refreshing or at the bottom
 * while loading more. The progress row is counted on top of the inner items, which follow the
 * refresh row one position down.
 */
public class RefreshAdapterWrapper extends RecyclerView.Adapter<ListBaseViewHolder> {

    /**
     * These values must not match any view type the inner adapter returns, because
     * onCreateViewHolder dispatches on the type and other types go to the inner adapter unchanged.
     */
    private static final int ITEM_TYPE_REFRESH = 0xFFFFFF;//内部维护项
    private static final int ITEM_TYPE_LOADMORE = ITEM_TYPE_REFRESH + 1;

    private enum Status {NORMAL, REFRESH, LOADMORE}

    /**
     * Only one status is active at a time, so at most one progress row exists.
     */
    private Status mStatus = Status.NORMAL;
    private RecyclerViewBaseAdapter mInnerRecyclerViewAdapter;

    private IRefreshLayout mRefreshLayout;
    private IRefreshLayout mLoadMoreLayout;


    public RefreshAdapterWrapper(Context context, RecyclerViewBaseAdapter innerRecyclerViewAdapter) {
        super();
        mInnerRecyclerViewAdapter = innerRecyclerViewAdapter;
        init(context);
    }

    /**
     * A full data-set change is needed because a row is inserted at position 0 and every inner
     * item moves down one position.
     */
    public void refreshing() {
        mStatus = Status.REFRESH;
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshing();
        }
        notifyDataSetChanged();
    }

    /**
     * Resets both layouts, whichever one was active.
     */
    public void resetRefreshing() {
        mStatus = Status.NORMAL;
        if (mRefreshLayout != null) {
            mRefreshLayout.resetRefreshing();
        }
        if (mLoadMoreLayout != null) {
            mLoadMoreLayout.resetRefreshing();
        }
        notifyDataSetChanged();
    }

    /**
     * The row is appended at the end, so inner positions keep their values.
     */
    public void loadingMore() {
        mStatus = Status.LOADMORE;
        if (mLoadMoreLayout != null) {
            mLoadMoreLayout.refreshing();
        }
        notifyDataSetChanged();
    }

    public boolean isRefreshing() {
        return mStatus == Status.REFRESH;
    }

    public boolean isLoadingMore() {
        return mStatus == Status.LOADMORE;
    }


    @Override
    public ListBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A progress holder is built only when the status still matches the requested type;
        // otherwise the request, even for a progress type, falls through to the inner adapter.
        switch (mStatus) {
            case REFRESH:
                if (viewType == ITEM_TYPE_REFRESH && mRefreshLayout != null) {
                    return new ListBaseViewHolder(mRefreshLayout.getView(), viewType);
                }
                break;
            case LOADMORE:
                if (viewType == ITEM_TYPE_LOADMORE && mLoadMoreLayout != null) {
                    return new ListBaseViewHolder(mLoadMoreLayout.getView(), viewType);
                }
                break;
            case NORMAL:
            default:
                break;
        }

        return mInnerRecyclerViewAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ListBaseViewHolder holder, int position) {

        // Progress rows have nothing to bind; returning early keeps their holders away from the
        // inner adapter.
        if (position == 0) {
            switch (mStatus) {
                case REFRESH:
                    return;
                case NORMAL:
                case LOADMORE:
                default:
                    break;
            }
        }
        if (position == getItemCount() - 1) {
            switch (mStatus) {
                case LOADMORE:
                    return;
                case NORMAL:
                case REFRESH:
                default:
                    break;
            }
        }
        // For example, while refreshing with 5 inner items, position 3 binds inner item 2.
        mInnerRecyclerViewAdapter.onBindViewHolder(holder, mStatus == Status.REFRESH ? position - 1 : position);

    }

    @Override
    public int getItemCount() {
        // One row is added while refreshing or loading more. For example, 10 inner items while
        // loading more: position 10 shows the spinner and positions 0 to 9 are the inner items.
        return mInnerRecyclerViewAdapter.getItemCount() + (mStatus == Status.NORMAL ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same checks, in the same order, as onBindViewHolder, so a position's type and
        // its binding always agree.
        if (position == 0) {//Top
            switch (mStatus) {
                case REFRESH:
                    return ITEM_TYPE_REFRESH;
                case NORMAL:
                case LOADMORE:
                default:
                    break;
            }
        }
        if (position == getItemCount() - 1) {//Bot
            switch (mStatus) {
                case LOADMORE:
                    return ITEM_TYPE_LOADMORE;
                case NORMAL:
                case REFRESH:
                default:
                    break;
            }
        }
        return mInnerRecyclerViewAdapter.getItemViewType(mStatus == Status.REFRESH ? position - 1 : position);
    }

    @Override
    public long getItemId(int position) {
        // Progress rows report NO_ID; inner ids are looked up through the same position shift.
        if ((mStatus == Status.REFRESH && position == 0)
                || (mStatus == Status.LOADMORE && position == getItemCount() - 1)) {
            return RecyclerView.NO_ID;
        }
        return mInnerRecyclerViewAdapter.getItemId(mStatus == Status.REFRESH ? position - 1 : position);
    }

    @Override
    public void onViewRecycled(ListBaseViewHolder holder) {
        // Passed through without checking whether the holder is a progress row.
        mInnerRecyclerViewAdapter.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(ListBaseViewHolder holder) {
        mInnerRecyclerViewAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public boolean onFailedToRecycleView(ListBaseViewHolder holder) {
        return mInnerRecyclerViewAdapter.onFailedToRecycleView(holder);
    }

    private void init(Context context) {
        // Both rows are created up front, each with its own view, so neither layout is null after
        // construction.
        mRefreshLayout = new IRefreshLayout.Adapter(new Refreshlayout(context));
        mLoadMoreLayout = new IRefreshLayout.Adapter(new Refreshlayout(context));
    }


    /**
     * A full-width row, as tall as its content, holding a horizontally centered ProgressBar.
     */
    private class Refreshlayout extends FrameLayout {

        public Refreshlayout(Context context) {
            super(context);
            this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            ProgressBar progressbar = new ProgressBar(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            this.addView(progressbar, layoutParams);
        }
    }

}
