package com.minofen.base.views.pageIndicator;

import android.view.View;

/**
 * 按位置提供视图的接口
 */
public interface PageViewProvider {
    /**
     * 获取指定位置的视图
     *
     * @param position 位置
     * @return 视图
     */
    View getPageView(int position);
}
