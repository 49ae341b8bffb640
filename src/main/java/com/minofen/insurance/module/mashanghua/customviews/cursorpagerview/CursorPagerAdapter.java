package com.minofen.insurance.module.mashanghua.customviews.cursorpagerview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the CursorPagerView, one fragment per tab, in the order of the list.
 */
public class CursorPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public CursorPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
