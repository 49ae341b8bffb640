/*
 * ButterKnife binding for MainActivity. The constructor writes mTabs as a TabLayout, mPager as the
 * NoScrollViewPager under R.id.container, and mTabLayout as a plain View, taking each from the
 * given view. Lookups fail when an id is absent or has the wrong type.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.NoScrollViewPager;
import com.minofen.insurance.R;

public class MainActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;

        target.mTabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'mTabs'", TabLayout.class);
        // R.id.container is looked up only within the view passed in, so the same id in other
        // layouts does not interfere.
        target.mPager = Utils.findRequiredViewAsType(view, R.id.container, "field 'mPager'", NoScrollViewPager.class);
        target.mTabLayout = Utils.findRequiredView(view, R.id.tab_layout, "field 'mTabLayout'");
    }

    private MainActivity target;

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The target is nulled first, so a second unbind throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabs = null;
        target.mPager = null;
        target.mTabLayout = null;
    }
}
