/*
 * Adds a pull-down refresh header and a push-up load-more handler to SuperSwipeRefreshLayout,
 * forwarding them to a DataRequest listener as onPullDown and onPushUp. Both handlers share the
 * refreshing flag and refreshStartTime, so while either request is running the other does not
 * fire. finishRefreshAfter ends both the refresh and the load-more indicator once a minimum time
 * has passed since the request began.
 */
package com.minofen.insurance.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.minofen.insurance.R;
import com.minofen.base.views.refreshLayout.SuperSwipeRefreshLayout;

public class MyRefreshLayout extends SuperSwipeRefreshLayout {
    public interface DataRequest {
        void onPullDown();

        void onPushUp();
    }

    final static public String TAG = MyRefreshLayout.class.getSimpleName();
    DataRequest dataRequest;
    /**
     * Set by whichever of onRefresh or onLoadMore runs first; only finishRefreshAfter clears it.
     */
    public volatile boolean refreshing = false;
    volatile long refreshStartTime = 0;

    public MyRefreshLayout(Context context) {
        super(context);
        initLayout();
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public void setDataRequestListener(DataRequest dr) {
        dataRequest = dr;
    }

    private void initLayout() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header_layout, null);
        setHeaderView(header);

        setOnPullRefreshListener(new OnPullRefreshListener() {
            boolean pullEnabled = false;

            ImageView loadingIcon;

            @Override
            public void onRefresh() {
                if (!refreshing) {
                    refreshStartTime = System.currentTimeMillis();
                    refreshing = true;
                    // loadingIcon is looked up in onPullDistance, so this depends on a distance
                    // report arriving before the refresh.
                    loadingIcon.setImageDrawable(getResources().getDrawable(R.drawable.pull_to_refresh_header));
                    AnimationDrawable animationDrawable = (AnimationDrawable) loadingIcon.getDrawable();
                    if (animationDrawable!=null) {
                        animationDrawable.start();
                    }
                    if (dataRequest != null )dataRequest.onPullDown();
                }
            }

            @Override
            public void onPullDistance(int distance) {
                if (loadingIcon == null) {
                    loadingIcon = (ImageView) findViewById(R.id.loading_icon);
                }
                // At rest the static header drawable replaces the animation and the pull counts as
                // not enabled.
                if (distance == 0) {
                    loadingIcon.setImageDrawable(getResources().getDrawable(R.drawable.pull_to_refresh_static_header));
                    pullEnabled = false;
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                if (!pullEnabled && enable) {
                    // The enable state is only recorded once the header icon has been found.
                    if (loadingIcon != null) {
                        pullEnabled = true;
                    }
                }
            }
        });

        setOnPushLoadMoreListener(new OnPushLoadMoreListener() {
            boolean loadMoreEnabled = false;
            ImageView loadingIcon;
            @Override
            public void onLoadMore() {
                // Checks the same flag as the pull refresh, so a load-more during a refresh, or a
                // refresh during a load-more, is ignored until a finish.
                if (!refreshing) {
                    refreshStartTime = System.currentTimeMillis();
                    refreshing = true;
                    if (dataRequest != null )dataRequest.onPushUp();
                }
            }

            @Override
            public void onPushDistance(int distance) {
                if (distance == 0) {
                    loadMoreEnabled = false;
                }
            }

            @Override
            public void onPushEnable(boolean enable) {
                if (!loadMoreEnabled && enable) {
                    loadMoreEnabled = true;
                }
            }
        });
    }

    public void finishRefreshAfter(int after) {
        // keeps the refresh indicator visible for at least `after` milliseconds
        long elapsed = System.currentTimeMillis() - refreshStartTime;
        // Example with after 1200: an elapsed time of 1200 or more finishes now; an elapsed time
        // of 300 schedules the finish 900 ms later.
        if (elapsed >= after) {
            refreshing = false;
            setRefreshing(false);
            setLoadMore(false);
        } else {
            // The delayed finish clears whatever refresh or load-more is running when it fires,
            // without checking the start time.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshing = false;
                    setRefreshing(false);
                    setLoadMore(false);
                }
            }, after - elapsed);
        }
    }

    public void finishRefresh() {
        // Every finish goes through the 1200 ms minimum; this class has no immediate stop.
        finishRefreshAfter(1200);
    }

}
