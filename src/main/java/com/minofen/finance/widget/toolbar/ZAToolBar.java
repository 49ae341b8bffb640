/*
 * Support toolbar whose only child is a ZATitleBarView built from the same attributes, so
 * title-bar settings in the toolbar's XML configure the embedded bar. Content insets are zeroed
 * and existing children removed before it is added.
 */
package com.minofen.finance.widget.toolbar;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class ZAToolBar extends Toolbar {
    private ZATitleBarView titleBarView;
    private Context context;

    public ZAToolBar(Context context) {
        super(context);
        this.context = context;
        initTitleBar(null);
    }

    public ZAToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTitleBar(attrs);
    }

    private void initTitleBar(AttributeSet attrs) {
        setContentInsetsRelative(0, 0);
        removeAllViews(); //移除所有子view
        titleBarView = new ZATitleBarView(context, attrs);
        addView(titleBarView);
    }

    public ZATitleBarView getTitleBarView() {
        return titleBarView;
    }
}
