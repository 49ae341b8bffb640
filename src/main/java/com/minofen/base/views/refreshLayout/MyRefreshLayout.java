/*
 * SuperSwipeRefreshLayout that forwards pull-to-refresh to onRefresh and push-to-load-more to
 * onLoadMore of a single RefreshListener, and offers delayed calls that hide both indicators.
 */
package com.minofen.base.views.refreshLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;

public class MyRefreshLayout extends SuperSwipeRefreshLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    MyRefreshLayout.RefreshListener dataRequestListener;
    public static final String TAG = "MyRefreshLayout";

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setDataRequestListener(RefreshListener dataRequestListener) {
        this.dataRequestListener = dataRequestListener;
    }

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    /** 下拉交给监听器的 onRefresh，上拉到底交给 onLoadMore */
    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The field is read when the callback fires, so the listener may be set or
                // replaced after construction. With none set, the gesture is ignored.
                if (dataRequestListener != null) {
                    dataRequestListener.onRefresh();
                }
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        setOnPushLoadMoreListener(new OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (dataRequestListener != null) {
                    dataRequestListener.onLoadMore();
                }
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
    }

    /** after 毫秒后收起刷新和加载更多 */
    public void finishRefreshAfter(int after) {
        // Both indicators are cleared in one posted runnable. Nothing cancels an earlier posted
        // call, so each pending call clears them when it runs.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
                setLoadMore(false);
            }
        }, after);
    }

    public void finishRefresh() {
        // Even with 0 ms the hide goes through the view's message queue, so it runs after the
        // current call returns, not inline.
        finishRefreshAfter(0);
    }

    protected MyRefreshLayout(){
        super(null);
    }
}
