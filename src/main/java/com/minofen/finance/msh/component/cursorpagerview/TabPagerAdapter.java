/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, with the page
 * count taken from the list size and each page from the matching index.
 */
package com.minofen.finance.msh.component.cursorpagerview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // notifyDataSetChanged makes an attached pager re-read getCount after the list is
        // replaced.
        setFragments(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when the list is null or empty; otherwise the pager only asks for positions
        // from 0 to getCount() minus 1.
        return fragments != null && fragments.size() > 0 ? fragments.get(position) : null;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
