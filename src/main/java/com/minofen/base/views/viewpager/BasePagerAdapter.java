/*
 * Builds ViewPager pages from a list of items, using each page's View as its key object.
 * Subclasses build the view in createItemView, instantiateItem attaches it and destroyItem removes
 * it. After notifyDataSetChanged or setItems, the pager rebuilds its pages instead of keeping
 * stale views.
 */
package com.minofen.base.views.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected ArrayList<T> items;
    /**
     * Count of upcoming getItemPosition calls that still answer POSITION_NONE; with 3 items,
     * notifying sets 3 and the next three calls each use one up.
     */
    private int pendingRefresh = 0;

    public BasePagerAdapter() {

    }

    public BasePagerAdapter(Context context, ArrayList<T> items) {
        this.items = items;
        this.context = context;
    }

    public abstract View createItemView(int position);

    @Override
    public int getItemPosition(Object object) {
        if (pendingRefresh > 0) {
            pendingRefresh--;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the attached View itself, so a page matches only its own view.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View v = createItemView(position);
        viewGroup.addView(v);

        return v;
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before super so the getItemPosition calls the pager makes in response already see
        // the counter.
        pendingRefresh = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * Stores the given list by reference and refreshes every page.
     */
    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
