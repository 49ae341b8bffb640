/*
 * A ListView that asks a listener for the next page when the user scrolls to the last row, showing
 * a footer with a running frame animation while it waits. initFooter must run before showFooter or
 * setLoadMoreEnabled, because it registers the scroll listener and creates footerView and
 * refreshingView. Once a load starts, the loading flag blocks further requests until
 * setLoadMoreEnabled clears it; the DataCallback methods pass results to the listener but do not
 * clear it.
 */
package com.minofen.base.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.minofen.base.R;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;

public class PullUpLoadMoreListView extends ListView implements AbsListView.OnScrollListener, DataCallback {

    /**
     * Base for load-more callbacks; dispatchLoadMore is package-private, so only code in this
     * package, here onScroll, can start onLoadMore through it.
     */
    public static abstract class LoadMoreListener {

        PullUpLoadMoreListView listView;

        public LoadMoreListener(PullUpLoadMoreListView listView) {
            this.listView = listView;
        }

        void dispatchLoadMore() {
            this.onLoadMore();
        }

        public abstract void onDataLoaded(int requestId, Object data);

        public abstract void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    private View footerView;
    private View refreshingView;

    /**
     * True from the moment the end is reached until setLoadMoreEnabled is called; while true,
     * onScroll returns without dispatching again.
     */
    boolean loading = false;
    boolean loadMoreEnabled = true;

    public int page = 1;

    public PullUpLoadMoreListView(Context context) {

        this(context, null);
    }

    public PullUpLoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullUpLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets this view as its own scroll listener and inflates the footer without a parent, so it is
     * only attached later by showFooter.
     */
    public void initFooter(Context context) {

        setOnScrollListener(this);
        footerView = LayoutInflater.from(context).inflate(R.layout.pulltorefresh_footer, null);
        refreshingView = footerView.findViewById(R.id.refreshing_view);
        ImageView imageView = (ImageView) footerView.findViewById(R.id.loading_icon2);
        // The drawable is cast to AnimationDrawable and started once here, so it keeps animating
        // whether or not the footer is currently attached.
        imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pull_to_refresh_footer));
        AnimationDrawable loadingAnimation = (AnimationDrawable) imageView.getDrawable();
        loadingAnimation.start();
    }

    /**
     * Uses the footer count so the footer is added at most once and removed only when exactly one
     * footer is present.
     */
    public void showFooter(boolean show) {

        if (show && getFooterViewsCount() < 1) {
            addFooterView(footerView);
        }

        if (!show && getFooterViewsCount() == 1) {
            removeFooterView(footerView);
        }
    }

    /**
     * Resetting loading lets the next scroll to the end fire again; INVISIBLE keeps the footer's
     * height while hiding the animation.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {

        this.loadMoreEnabled = loadMoreEnabled;
        loading = false;
        refreshingView.setVisibility(loadMoreEnabled ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onDataBack(int requestID, Object dataObj) {

        if (loadMoreListener != null) {
            loadMoreListener.onDataLoaded(requestID, dataObj);
        }
    }

    @Override
    public void onNoData(int requestID, ResponseBase responseBase) {

        if (loadMoreListener != null) {
            loadMoreListener.onDataLoaded(requestID, responseBase);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Triggers only when the last visible position is the final adapter row and is above 0.
        // For example, with 20 rows it fires when row 19 shows, while a one-row list never fires.
        // Once the footer is added, getCount includes it.
        if (getLastVisiblePosition() > 0 && getLastVisiblePosition() == getCount() - 1) {

            if (loading) {
                return;
            }

            if (!loadMoreEnabled) {
                return;
            }

            // Set before dispatching, so the scroll events that keep arriving while the page loads
            // return early at the check above.
            loading = true;
            showFooter(true);

            if (loadMoreListener != null) {
                loadMoreListener.dispatchLoadMore();
            }
        }
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {

        loadMoreListener = listener;
    }

}
