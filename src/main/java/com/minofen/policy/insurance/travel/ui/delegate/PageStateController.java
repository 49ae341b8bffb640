/*
 * Tracks a page counter and wires both a retry view tap and pull-to-refresh to
 * RetryListener.createContentView. setup must be called before matchesPage, because the counter
 * object is only created in resetState. Both the retry tap and the refresh put the counter back to
 * zero.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.view.View;
import android.widget.TextView;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;

public class PageStateController {
    MyPullDownRefreshLayout refreshLayout;
    PageState state;
    View retryView;
    View contentView;
    TextView messageText;
    RetryListener retryListener;

    public PageStateController(MyPullDownRefreshLayout refreshLayout, RetryListener listener,
        View retryView, View contentView, TextView messageText) {
        this.refreshLayout = refreshLayout;
        this.retryListener = listener;
        this.retryView = retryView;
        this.contentView = contentView;
        this.messageText = messageText;
    }

    private void bindRetryClick() {
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is reset before content is rebuilt, so any matchesPage call made
                // inside createContentView starts from page 0.
                resetState();
                retryListener.createContentView();
            }
        });
    }

    private void bindRefresh() {
        // The field is set directly, so pull-to-refresh is on once setup has run.
        refreshLayout.refreshEnabled = true;
        refreshLayout.setDataRequestListener
                (new MyPullDownRefreshLayout.PullDownListener() {
                    @Override
                    public void onRefresh() {
                        retryListener.createContentView();
                        refreshLayout.finishRefresh();
                        // Here the reset comes after createContentView returns. Page checks made
                        // synchronously during that rebuild still see the old counter.
                        resetState();
                    }

                    @Override
                    public void onCancelRefresh() {

                    }
                });
    }

    private void resetState() {
        state = new PageState();
    }

    /**
     * Binding the retry click calls retryView without a null check, so retryView must be non-null
     * here, even though setRetryVisible allows null.
     */
    public PageStateController setup(String message) {
        bindRefresh();
        resetState();
        bindRetryClick();
        return this;
    }

    /**
     * Only switches between VISIBLE and GONE. An INVISIBLE retry view is left as it is for both
     * values.
     */
    public void setRetryVisible(boolean roll) {
        if (retryView == null) return;

        // show retry
        if (roll && View.GONE == retryView.getVisibility()) {
            retryView.setVisibility(View.VISIBLE);
        }

        // hide retry
        if (!roll && View.VISIBLE == retryView.getVisibility()) {
            retryView.setVisibility(View.GONE);
        }
    }

    public boolean matchesPage(int expectPage, boolean isMore) {
        // A call with isMore false advances the counter even when the result is false. For
        // example, after a reset page is 0, and matchesPage(1, false) makes it 1 and returns true.
        // A following matchesPage(1, true) compares without advancing and also returns true.
        if(!isMore) state.page = state.page+1;
        int currentExpect = state.page;
        boolean matches = !(currentExpect != expectPage);
        return matches;
    }

    class PageState {
        /**
         * Starts at 0 with each new PageState.
         */
        public int page;
    }
}
