package com.minofen.base.views.infiniteViewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 配合 InfinitePagerAdapter 的 ViewPager：设置适配器后停在中间一页，可以左右无限滑动；
 * startAutoScroll 后每隔 autoScrollTime 毫秒翻到下一页，离开窗口时停止。
 */
public class InfiniteViewPager extends ViewPager {

    private long autoScrollTime = 3000L;
    private boolean autoScrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (autoScrolling && adapter != null && adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                postDelayed(this, autoScrollTime);
            }
        }
    };

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        moveToMiddle();
    }

    /** 真实条数大于一时，移到中间且对应第一条数据的一页 */
    private void moveToMiddle() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof InfinitePagerAdapter) {
            int real = ((InfinitePagerAdapter) adapter).getRealCount();
            if (real > 1) {
                int middle = Integer.MAX_VALUE / 2;
                setCurrentItem(middle - middle % real, false);
            }
        }
    }

    public void setAutoScrollTime(long autoScrollTime) {
        this.autoScrollTime = autoScrollTime;
    }

    public void startAutoScroll() {
        removeCallbacks(scrollTask);
        autoScrolling = true;
        postDelayed(scrollTask, autoScrollTime);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(scrollTask);
    }

    public void startAutoPlay() {
        startAutoScroll();
    }

    public void stopAutoPlay() {
        stopAutoScroll();
    }

    /** 数据变化后刷新页面并回到中间一页 */
    public void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
            setAdapter(getAdapter());
        }
    }

    public void onDataSetChanged() {
        refresh();
    }

    public void release() {
        stopAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /** 真实页数：InfinitePagerAdapter 取 getRealCount，其余取 getCount，无适配器为 0 */
    private static int realCount(ViewPager pager) {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    public static class PagerUtils {
        public static int getRealCount(ViewPager pager) {
            return realCount(pager);
        }
    }

    public static class PageCounter {
        public static int getPageCount(ViewPager pager) {
            return realCount(pager);
        }

        public static int getCount(ViewPager pager) {
            return realCount(pager);
        }
    }
}
