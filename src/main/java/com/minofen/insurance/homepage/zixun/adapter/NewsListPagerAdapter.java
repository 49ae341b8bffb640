/*
 * Provides the pages of a ViewPager of news tabs, one NewsListFragment per entry in
 * directoryInfo.result. getCount and getPageTitle read that list, and getItem creates a fragment
 * for one entry. instantiateItem sets the directory id, the entry and the tab position on
 * whichever fragment it returns. setPrimaryItem records the page currently shown in
 * currentFragment. directoryInfo has to be set before the pager asks for pages.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.homepage.zixun.NewsListFragment;
import com.minofen.insurance.homepage.zixun.data.ZXDirectoryInfo;

public class NewsListPagerAdapter extends FragmentPagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Updated by setPrimaryItem to the fragment the ViewPager currently shows.
     */
    Fragment currentFragment;

    /**
     * Read by every page method. A null value or a null result list yields no pages.
     */
    ZXDirectoryInfo directoryInfo;

    @Override
    public Fragment getItem(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4997, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }

        // The position indexes directoryInfo.result directly, so it must be below getCount.
        return NewsListFragment.newInstance(position, directoryInfo.result.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 4998, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        // The cast holds because getItem builds only NewsListFragment. Reused fragments and new
        // ones both get the current entry's fields.
        NewsListFragment fragment = (NewsListFragment) super.instantiateItem(container, position);
        fragment.directoryId = directoryInfo.result.get(position).directoryId;
        fragment.directory = directoryInfo.result.get(position);
        fragment.tabPosition = position;
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 4999, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stored before the call to super, which updates the menu visibility of the old and new
        // primary fragments.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    protected NewsListPagerAdapter() {
        super(null);
    }

    @Override
    public int getCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5000, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Either null gives zero tabs; otherwise the tab count is the size of the result list.
        if (directoryInfo == null || directoryInfo.result == null) {
            return 0;
        }
        return directoryInfo.result.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5001, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }

        // Returns the entry's directoryName. A missing list, an empty list or a null entry gives
        // an empty title.
        if (directoryInfo != null && directoryInfo.result != null && !directoryInfo.result.isEmpty() && directoryInfo.result.get(position) != null) {
            return directoryInfo.result.get(position).directoryName;
        }
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so setting a new directoryInfo and calling
        // notifyDataSetChanged rebuilds all tabs.
        return POSITION_NONE;
    }
}
