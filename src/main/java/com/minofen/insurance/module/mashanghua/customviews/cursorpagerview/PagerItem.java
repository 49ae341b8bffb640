package com.minofen.insurance.module.mashanghua.customviews.cursorpagerview;

import android.support.v4.app.Fragment;

/**
 * One page of the CursorPagerView: the tab title and the fragment shown for it.
 */
public class PagerItem {
    private String title;
    private Fragment fragment;

    public PagerItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
