package com.minofen.insurance.homepage.zixun.cpomponent;

import android.view.View;

/**
 * Names the scrollable view now shown under the home page's header (the current news tab's
 * list), which ZXHeaderScrollView asks whether it is scrolled to its top.
 */
public class ScrollableViewHelper {

    public interface ScrollableViewProvider {
        View getView();
    }
}
