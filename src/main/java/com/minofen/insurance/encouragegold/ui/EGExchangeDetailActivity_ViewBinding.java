/*
 * Binds the detail activity's back view, tab strip and pager: the constructor looks up each id in
 * source and assigns the view to the activity's field, throwing if a view is absent or of the
 * wrong type, and unbind nulls those fields. It must run before initViews uses tabLayout or
 * viewPager.
 */
package com.minofen.insurance.encouragegold.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class EGExchangeDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EGExchangeDetailActivity target;

    @UiThread
    public EGExchangeDetailActivity_ViewBinding(EGExchangeDetailActivity target, View source) {
        this.target = target;

        target.view_back = Utils.findRequiredView(source, R.id.view_back, "field 'view_back'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EGExchangeDetailActivity target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_back = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
