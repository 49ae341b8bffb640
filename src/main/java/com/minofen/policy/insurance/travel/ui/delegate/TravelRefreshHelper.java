/*
 * Connects a pull-down refresh layout and a retry view to a reload callback, and keeps a counter
 * that callers use to detect when a set number of loads has happened. bind must run before
 * checkCount, because bind creates the Counter; it also enables refresh and sets the retry click.
 * Both pull-down and retry reload the page and start a new Counter.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.view.View;
import android.widget.TextView;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;

/**
 * 旅游保险刷新页面Helper
 */
public class TravelRefreshHelper {

    MyPullDownRefreshLayout refreshLayout;
    ReloadListener reloadListener;
    View retryView;
    View contentView;
    TextView messageText;

    Counter counter;

    public TravelRefreshHelper(
            MyPullDownRefreshLayout refreshLayout,
            ReloadListener reloadListener,
            View retryView,
            View contentView,
            TextView messageText
    ) {
        this.refreshLayout = refreshLayout;
        this.reloadListener = reloadListener;
        this.retryView = retryView;
        this.contentView = contentView;
        this.messageText = messageText;
    }

    private void bindRetryClick() {
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetCounter();
                reloadListener.reloadPage();
            }
        });
    }

    private void bindRefresh() {
        refreshLayout.refreshEnabled = true;
        refreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {

            @Override
            public void onRefresh() {
                reloadListener.reloadPage();
                // The refresh is finished as soon as reloadPage returns. The counter is reset
                // after the reload here, while the retry click resets it before.
                refreshLayout.finishRefresh();
                resetCounter();
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }

    private void resetCounter() {
        counter = new Counter();
    }

    public TravelRefreshHelper bind(String product) {
        bindRefresh();
        resetCounter();
        bindRetryClick();
        return this;
    }

    public void setRetryVisible(boolean visible) {
        if (retryView != null) {
            // Only GONE and VISIBLE are switched, so an INVISIBLE retry view is left as it is.
            if (visible && View.GONE == retryView.getVisibility()) {
                retryView.setVisibility(View.VISIBLE);
            }
            if (!visible && retryView.getVisibility() == View.VISIBLE) {
                retryView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Calls that are not first loads add one before comparing, and a first-load call only
     * compares. For example, with target 2 after a reset, a first-load call sees 0 and returns
     * false, and two later calls reach 1 and then 2, returning true. The count keeps rising past
     * the target, so only that exact call returns true.
     */
    public boolean checkCount(int target, boolean firstLoad) {
        if (!firstLoad) {
            counter.count++;
        }
        return counter.count == target;
    }

    class Counter {
        public int count;
    }
}
