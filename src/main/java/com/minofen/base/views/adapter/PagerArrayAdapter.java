/*
 * Base for list-backed ViewPager adapters: the subclass's createPage builds the view for a
 * position, and instantiateItem adds it to the pager's container and returns that view as the page
 * key. Since key and view are the same object, isViewFromObject is an identity check and
 * destroyItem just removes the view.
 */
package com.minofen.base.views.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class PagerArrayAdapter<T> extends PagerAdapter {

    protected ArrayList<T> items;
    protected Context context;

    public PagerArrayAdapter() {
    }

    public PagerArrayAdapter(Context context, ArrayList<T> items) {
        this.items = items;
        this.context = context;
    }

    public abstract View createPage(int position);

    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list, as left by the no-argument constructor, gives zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = createPage(position);

        container.addView(page);

        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
