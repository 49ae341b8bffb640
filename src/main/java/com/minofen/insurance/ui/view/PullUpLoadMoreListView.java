/*
 * ListView that asks for the next page when the user scrolls to its last row, showing an animated
 * footer while loading. initFooter must run first: it installs the scroll listener and inflates
 * the footer used by setFooterShown and setHasMore. onScroll sets loading and calls
 * LoadMoreCallback.triggerLoad, and the caller then calls setHasMore to clear loading. Service
 * data callbacks are forwarded to the same callback's onEvent.
 */
package com.minofen.insurance.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.minofen.insurance.R;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;

public class PullUpLoadMoreListView extends ListView implements AbsListView.OnScrollListener, IAppServiceDataMgr.IServiceDataCallback {

    private View footerView;
    private LoadMoreCallback loadMoreListener;
    private View refreshingView;

    public PullUpLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PullUpLoadMoreListView(Context context) {
        this(context, null);
    }

    public PullUpLoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initFooter(Context context) {
        // Without this, onScroll is never called and no page is ever requested.
        this.setOnScrollListener(this);
        footerView = LayoutInflater.from(context).inflate(R.layout.pulltorefresh_footer, null);
        refreshingView = footerView.findViewById(R.id.refreshing_view);
        ImageView imageView = (ImageView) footerView.findViewById(R.id.loading_icon2);
        imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pull_to_refresh_footer));
        // The cast requires pull_to_refresh_footer to be an AnimationDrawable; its animation is
        // started once here.
        AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
        anim.start();
    }

    public void setFooterShown(boolean show){
        // The footer count guard keeps repeated calls from adding a second footer or removing an
        // absent one.
        if(show && this.getFooterViewsCount() < 1){
            this.addFooterView(footerView);
        }
        if(!show && this.getFooterViewsCount() == 1){
            this.removeFooterView(footerView);
        }
    }

    /**
     * loading blocks repeat triggers until setHasMore is called; hasMore stops triggers after the
     * last page.
     */
    boolean loading = false;
    boolean hasMore = true;

    /**
     * Page counter kept for callers; this class never changes it.
     */
    public int page = 1;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void setHasMore(boolean isHasMore) {
        hasMore = isHasMore;
        loading = false;
        // Only hides the spinner; passing true leaves its visibility unchanged.
        if(!hasMore)
            refreshingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // getCount includes the footer once added; last-visible > 0 stops a one-row list from
        // triggering, since its last visible position is 0.
        if(this.getLastVisiblePosition() > 0 && this.getLastVisiblePosition() == this.getCount() - 1 && !loading && hasMore){
            loading = true;
            setFooterShown(true);
            if(loadMoreListener != null)
                loadMoreListener.triggerLoad();
        }
    }

    public void setOnLoadMoreListener(LoadMoreCallback listener){
        loadMoreListener = listener;
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resultData) {
        if(loadMoreListener != null){
            return loadMoreListener.onEvent(eventID, eventTag, resultCode, resultMsg, resultData);
        }
        return false;
    }

    /**
     * Callers subclass this to load pages and handle service events; triggerLoad is
     * package-private, so only this view starts a load.
     */
    public abstract static class LoadMoreCallback {
        PullUpLoadMoreListView owner;
        public LoadMoreCallback(PullUpLoadMoreListView listView){
            owner = listView;
        }
        void triggerLoad(){
            onLoadMore();
        }
        public abstract void onLoadMore();
        public abstract boolean onEvent(int eventID, Object eventTag, int resultCode, String resultMsg, Object resultData);
    }
}
