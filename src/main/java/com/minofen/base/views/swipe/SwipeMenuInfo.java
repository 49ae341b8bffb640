/*
 * Ordered list of menu items for one row, which SwipeMenuView.bindMenu reads to build one button
 * per item, plus the layout and row position given at construction.
 */
package com.minofen.base.views.swipe;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenuInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SwipeMenuLayout layout;
    private int position;
    private int menuWidth;
    private List<SwipeMenuItem> menuItems;

    public SwipeMenuInfo(SwipeMenuLayout layout, int position) {
        this.menuWidth = 0;
        this.menuItems = new ArrayList<>(2);
        this.layout = layout;
        this.position = position;
    }

    public int getMenuWidth() {
        return this.menuWidth;
    }

    public void addMenuItem(SwipeMenuItem item) {
        this.menuItems.add(item);
    }

    /**
     * Returns the live list, not a copy, so changes made through it change what the next bindMenu
     * builds.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return this.menuItems;
    }

}
