package com.minofen.insurance.module.fragment;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.minofen.base.views.pageIndicator.PageViewProvider;

/**
 * Lets the screens whose pages are support-library fragments (a support FragmentPagerAdapter over
 * getChildFragmentManager()) sit in the androidx ViewPager that base's page indicators follow. Every
 * call is handed to the support adapter as it is; its data changes are passed on to the pager, and
 * its page views, when it gives them, to the indicator.
 */
public class SupportPagerAdapterWrapper extends PagerAdapter implements PageViewProvider {

    private final android.support.v4.view.PagerAdapter adapter;

    public SupportPagerAdapterWrapper(android.support.v4.view.PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                SupportPagerAdapterWrapper.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(position);
    }

    /**
     * The support adapter's view for the tab at this position, or null when it gives none.
     */
    @Override
    public View getPageView(int position) {
        return adapter instanceof PageViewProvider ? ((PageViewProvider) adapter).getPageView(position) : null;
    }
}
