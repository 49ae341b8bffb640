// Stand-in for the Android-PullToRefresh library, which no registry serves. The list refreshes from its
// end: when the last row comes into view in a mode that allows it, the listener is told to load more and
// the footer shows the refreshing label until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private final T refreshableView;
    private final TextView footer;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private CharSequence pullLabel = "";
    private CharSequence refreshingLabel = "";

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footer = new TextView(context);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (!mode.showFooterLoadingLayout()) {
            footer.setVisibility(GONE);
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** Starts a load from the end, if the mode allows it and none is running. */
    protected final void onReachedEnd() {
        if (refreshing || !mode.showFooterLoadingLayout()) {
            return;
        }
        refreshing = true;
        footer.setText(refreshingLabel);
        footer.setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        footer.setText(pullLabel);
        footer.setVisibility(GONE);
    }

    /** The labels of the start and/or end loading rows; only the end one is shown here. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeEnd) {
                    pullLabel = label;
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeEnd) {
                    refreshingLabel = label;
                }
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
            }
        };
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {

        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
