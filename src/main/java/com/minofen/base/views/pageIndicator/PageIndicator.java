package com.minofen.base.views.pageIndicator;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的页码指示器：绑定 ViewPager 后随翻页更新。
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    /** 翻页事件经指示器转给 listener */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /** 页数变化后重新布置 */
    default void notifyDataSetChanged() {
    }

    default void refresh() {
    }

    default void onDataSetChanged() {
    }
}
