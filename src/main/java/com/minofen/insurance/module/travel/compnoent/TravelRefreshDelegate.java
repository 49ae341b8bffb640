package com.minofen.insurance.module.travel.compnoent;

import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;

/**
 * Pull-down refresh and the network error view of a travel screen: both load the screen's data
 * again, and the answers of one load are counted, so that the screen learns when all of them
 * failed.
 */
public class TravelRefreshDelegate {

    private final MyPullDownRefreshLayout refresher;
    private final IFragment fragment;
    private final View errorView;
    private final View errorTitleBar;
    private final TextView errorTitleText;
    private int failures;

    public TravelRefreshDelegate(MyPullDownRefreshLayout refresher, IFragment fragment, View errorView,
                                 View errorTitleBar, TextView errorTitleText) {
        this.refresher = refresher;
        this.fragment = fragment;
        this.errorView = errorView;
        this.errorTitleBar = errorTitleBar;
        this.errorTitleText = errorTitleText;
    }

    /**
     * The title shown over the error view; binds the pull and the error view's tap.
     */
    public TravelRefreshDelegate setTitle(String title) {
        errorTitleText.setText(title);
        refresher.setDataRequestListener(new MyPullDownRefreshLayout.DataRequest() {
            @Override
            public void onPullDown() {
                reload();
                refresher.finishRefresh();
            }

            @Override
            public void onRefreshCancel() {
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        return this;
    }

    private void reload() {
        failures = 0;
        fragment.getData();
    }

    /**
     * Counts one answer of a load of the given size; true when it is the failure that makes every
     * answer of the load a failure.
     */
    public boolean onDataResult(int size, boolean success) {
        if (!success) {
            failures++;
        }
        return failures == size;
    }

    /**
     * Shows the error view (with its title bar) instead of the content, or hides it.
     */
    public void showError(boolean show) {
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        errorTitleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
