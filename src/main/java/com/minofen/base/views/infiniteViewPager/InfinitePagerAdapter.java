package com.minofen.base.views.infiniteViewPager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 无限循环的 PagerAdapter：超过一页时页数取 Integer.MAX_VALUE，页位置对真实条数取模后交给 getView，
 * 移出的页面放入 ViewRecycler，下次作为 convertView 复用。
 */
public abstract class InfinitePagerAdapter extends PagerAdapter {

    private final ViewRecycler recycler = new ViewRecycler();

    public InfinitePagerAdapter() {
        recycler.setViewTypeCount(1);
    }

    public abstract int getRealCount();

    public abstract View getView(int position, View convertView, ViewGroup container);

    /** 数据位置的视图类型，回收复用按类型进行 */
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        return real > 1 ? Integer.MAX_VALUE : real;
    }

    /** 页位置对应的数据位置 */
    public int toRealPosition(int position) {
        int real = getRealCount();
        return real <= 0 ? 0 : position % real;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = toRealPosition(position);
        View view = getView(realPosition, recycler.getScrapView(realPosition, getItemViewType(realPosition)), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycler.addScrapView(view, toRealPosition(position), getItemViewType(toRealPosition(position)));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
