/*
 * Pairs a tab title with the fragment for its page, read by CursorPagerView.setItems to build both
 * the title row and the adapter.
 */
package com.minofen.finance.msh.component.cursorpagerview;

import androidx.fragment.app.Fragment;

public class PagerItem {
    private Fragment fragment;
    private String title;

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
