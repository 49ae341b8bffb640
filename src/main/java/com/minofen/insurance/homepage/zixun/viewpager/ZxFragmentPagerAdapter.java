/*
 * Supplies a ViewPager with one ZiXunFragment per entry in directoryInfo.result. getItem builds
 * the whole fragment array on first use, or whenever the directory count changes, then returns one
 * slot. instantiateItem rewrites directoryId, directory and index on whichever fragment the
 * FragmentManager returns. getItemPosition uses those fields to tell the pager whether a page
 * still matches. setDirectoryInfo must come first, since titles, positions and instantiation read
 * directoryInfo directly.
 */
package com.minofen.insurance.homepage.zixun.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.minofen.insurance.homepage.zixun.data.ZXDirectoryInfo;

public class ZxFragmentPagerAdapter extends FragmentPagerAdapter {
    ZXDirectoryInfo directoryInfo;
    ZiXunFragment[] fragments;

    public ZxFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        ZiXunFragment fragment = null;
        if (directoryInfo != null && directoryInfo.result != null) {
            // The array is rebuilt only when the size differs; for example, going from 5 to 6
            // directories creates 6 new fragments. A new list of the same size keeps the old
            // fragments.
            if (fragments == null || fragments.length != directoryInfo.result.size()) {
                fragments = new ZiXunFragment[directoryInfo.result.size()];
                for (int i = 0; i < directoryInfo.result.size(); i++) {
                    fragments[i] = new ZiXunFragment();
                    fragments[i].directoryId = directoryInfo.result.get(i).directoryId;
                    fragments[i].directory = directoryInfo.result.get(i);
                    fragments[i].index = i;
                }
            }
            // Without directory data, getItem returns null.
            fragment = fragments[position];
        }
        return fragment;
    }

    /** The page made for this position so far, or null. */
    public ZiXunFragment getFragment(int position) {
        return fragments != null && position >= 0 && position < fragments.length ? fragments[position] : null;
    }

    public ZiXunFragment getPrimaryFragment() {
        return primaryFragment;
    }

    ZiXunFragment primaryFragment;

    public void setDirectoryInfo(ZXDirectoryInfo directoryInfo) {
        this.directoryInfo = directoryInfo;
    }

    @Override
    public int getCount() {
        return (directoryInfo != null && directoryInfo.result != null) ? directoryInfo.result.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        ZiXunFragment fmt = (ZiXunFragment) object;
        // A page whose index lies beyond the new list is dropped. Otherwise it stays only if the
        // directory at its index equals the one it holds; after a directory is inserted at
        // position 0, for example, page 0 no longer matches and gets POSITION_NONE.
        if (fmt.index >= directoryInfo.result.size())
            return POSITION_NONE;
        return directoryInfo.result.get(fmt.index).equals(fmt.directory) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return directoryInfo.result.get(position).directoryName;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may hand back a fragment the FragmentManager restored rather than one from the
        // array. That is why its fields are refreshed here from the current directory list.
        ZiXunFragment fragment = (ZiXunFragment) super.instantiateItem(container, position);
        fragment.directoryId = directoryInfo.result.get(position).directoryId;
        fragment.directory = directoryInfo.result.get(position);
        fragment.index = position;
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records whichever page the pager currently treats as primary, for getPrimaryFragment.
        primaryFragment = (ZiXunFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
