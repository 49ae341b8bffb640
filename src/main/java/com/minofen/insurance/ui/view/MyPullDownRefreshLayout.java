/*
 * Adds a pull-down refresh header with a loading icon to SuperSwipeRefreshLayout and reports the
 * start and the abandonment of a pull to a DataRequest listener. The pull listener switches the
 * icon between an animated and a static drawable and tracks whether the pull has passed the enable
 * point. The shared refreshing flag and refreshStartTime let finishRefresh keep the indicator up
 * for a minimum time and let stopRefresh end it at once.
 */
package com.minofen.insurance.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.minofen.insurance.R;
import com.minofen.base.views.refreshLayout.SuperSwipeRefreshLayout;

public class MyPullDownRefreshLayout extends SuperSwipeRefreshLayout {
    public interface DataRequest {
        void onPullDown();

        void onRefreshCancel();
    }

    final static public String TAG = MyPullDownRefreshLayout.class.getSimpleName();
    DataRequest dataRequest;
    /**
     * True from the first onRefresh until a finish or stop; it keeps repeated onRefresh calls from
     * requesting data twice.
     */
    public volatile boolean refreshing = false;
    /**
     * Time in milliseconds when the current refresh began; it also lets a delayed finish tell
     * whether a newer refresh has started.
     */
    volatile long refreshStartTime = 0;

    public MyPullDownRefreshLayout(Context context) {
        super(context);
        initHeaderView();
    }

    public MyPullDownRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderView();
    }

    public void setDataRequestListener(DataRequest dr) {
        dataRequest = dr;
    }


    private void initHeaderView() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header_layout, null);
        setHeaderView(header);

        setOnPullRefreshListener(new OnPullRefreshListener() {
            // pullEnabled is true while the pull is past the point where a release refreshes;
            // pullStarted marks a pull in progress that has not reached that point or has fallen
            // back from it.
            boolean pullEnabled = false;
            boolean pullStarted = false;

            ImageView loadingIcon;

            @Override
            public void onRefresh() {
                if (!refreshing) {
                    refreshStartTime = System.currentTimeMillis();
                    refreshing = true;
                    // loadingIcon is only assigned in onPullDistance, so this relies on a distance
                    // report having come first.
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
                Log.v(TAG, "onPullDistance: " + distance );
                if (loadingIcon == null) {
                    loadingIcon = (ImageView) findViewById(R.id.loading_icon);
                }
                if (distance == 0) {
                    // Back at rest without the pull being enabled, a started pull counts as
                    // cancelled. Example: pull past the enable point, go back above it
                    // (pullStarted set), release; onRefreshCancel fires once and pullStarted is
                    // cleared.
                    if (!pullEnabled) {
                        if (dataRequest != null && pullStarted) {
                            Log.v(TAG, "cancel refresh");
                            dataRequest.onRefreshCancel();
                            pullStarted = false;
                        }
                    }
                    loadingIcon.setImageDrawable(getResources().getDrawable(R.drawable.pull_to_refresh_static_header));
                    pullEnabled = false;
                } else if (distance > 0) {
                    pullStarted = true;
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                Log.v(TAG, "onPullEnable" + enable );
                // Enabling only counts once the icon has been found.
                if (!pullEnabled && enable) {
                    if (loadingIcon != null) {
                        pullEnabled = true;
                        pullStarted = false;
                    }
                } else if (pullEnabled && !enable) {
                    // Dropping back below the enable point marks the pull as started but not
                    // enabled, so a return to rest reports a cancel.
                    pullEnabled = false;
                    pullStarted = true;
                }
            }
        });
    }

    private void finishRefreshAfter(int after) {
        // keeps the refresh indicator visible for at least `after` milliseconds
        long elapsed = System.currentTimeMillis() - refreshStartTime;
        // Example with after 1200: a refresh started 500 ms ago finishes after a further 700 ms;
        // one started 1500 ms ago finishes now.
        if (elapsed > after) {
            refreshing = false;
            setRefreshing(false);
            setLoadMore(false);
        } else {
            // The captured start time makes the delayed finish do nothing if another refresh began
            // in the meantime, so it cannot end that newer refresh early.
            final long startTime = refreshStartTime;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshStartTime != startTime) {
                        return;
                    }
                    refreshing = false;
                    setRefreshing(false);
                    setLoadMore(false);
                }
            }, after - elapsed);
        }
    }

    public void finishRefresh() {
        finishRefreshAfter(1200);
    }

    public void stopRefresh() {
        // Ends at once without the minimum display time, and only when a refresh is running.
        if (refreshing) {
            refreshing = false;
            setRefreshing(false);
            setLoadMore(false);
        }
    }

}
