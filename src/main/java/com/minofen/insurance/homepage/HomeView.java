/*
 * Operations a home page view offers: pull-to-refresh loading and enabled state, a network error
 * view with a retry listener, status-bar height, scroll offset and a tab badge.
 */
package com.minofen.insurance.homepage;

/**
 * Home页View接口
 */
public interface HomeView {
    /**
     * 设置刷新“刷新中” 布局是否可见
     */
    void setLoadingVisible(boolean loading);

    /**
     * 设置刷新是否可操作
     */
    void setRefreshEnabled(boolean enabled);

    /**
     * 显示网络错误View
     */
    void showNetworkErrorView(OnPullRefreshListener listener);

    /**
     * 设置状态栏高度
     */
    void setStatusBarHeight(int statusBarHeight);

    /**
     * 更新滚动距离
     */
    void updateScrollOffset(int translationY, int ratio);

    void showTabBadge(int visible);

    public interface OnPullRefreshListener {
        void onPullRefresh();
    }
}
