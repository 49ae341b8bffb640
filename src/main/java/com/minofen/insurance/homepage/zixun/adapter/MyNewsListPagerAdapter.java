/*
 * Supplies one fragment page per DirectoryDTO for a ViewPager of the user's own news lists. The
 * list must be passed to setDirectories before any page is requested. getCount reads that list,
 * and getItem builds a HlMyLikeFragment for the "like" code or a MyNewsListFragment for any other
 * code. instantiateItem copies the directory, code and position onto whatever fragment it gets
 * back, including one that FragmentPagerAdapter reuses from the FragmentManager instead of calling
 * getItem.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.headline.ui.HlMyLikeFragment;
import com.minofen.insurance.homepage.zixun.MyNewsListFragment;
import com.minofen.insurance.homepage.zixun.data.DirectoryDTO;

import java.util.ArrayList;

public class MyNewsListPagerAdapter extends FragmentPagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, as setDirectories assigns it. getCount returns 0 while it is null or
     * empty.
     */
    ArrayList<DirectoryDTO> directoryList;

    public MyNewsListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setDirectories(ArrayList<DirectoryDTO> directories) {
        directoryList = directories;
    }

    @Override
    public long getItemId(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4993, new Class[]{Integer.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }

        // FragmentPagerAdapter tags fragments with this id, so a page keeps its fragment as long
        // as its directory yields the same hashCode, whatever its position.
        return directoryList.get(position).hashCode();
    }

    @Override
    public Fragment getItem(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4994, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }

        // The code "like" selects the liked-items page. Every other code gets a news list
        // fragment, which also receives the position.
        if ("like".equals(directoryList.get(position).code)) {
            return HlMyLikeFragment.newInstance(directoryList.get(position));
        }

        return MyNewsListFragment.newInstance(position, directoryList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 4995, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        // super returns either a fragment already held by the FragmentManager for this item id or
        // a new one from getItem. The fields are set in both cases, so a reused fragment sees the
        // current directory and position.
        Object object = super.instantiateItem(container, position);
        if (object instanceof MyNewsListFragment) {
            MyNewsListFragment myNewsListFragment = (MyNewsListFragment) object;
            myNewsListFragment.tabType = directoryList.get(position).code;
            myNewsListFragment.directory = directoryList.get(position);
            myNewsListFragment.position = position;
            return myNewsListFragment;
        } else if (object instanceof HlMyLikeFragment) {
            HlMyLikeFragment hlMyLikeFragment = (HlMyLikeFragment) object;
            hlMyLikeFragment.directory = directoryList.get(position);
            return hlMyLikeFragment;
        }
        return object;
    }

    @Override
    public int getCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4996, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // A null list and an empty list both give zero pages.
        if (directoryList == null || directoryList.size() == 0) {
            return 0;
        }
        return directoryList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged rebuilds all pages, and
        // each one passes through instantiateItem again.
        return POSITION_NONE;
    }

}
