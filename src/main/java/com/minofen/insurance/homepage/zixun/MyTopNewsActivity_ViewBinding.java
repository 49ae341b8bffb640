/*
 * Binds MyTopNewsActivity's tab bar and pager from a source view into its fields and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, which fails when the id is missing or
 * names a view of another type. unbind may run only once: a second call finds target already null
 * and throws.
 */
package com.minofen.insurance.homepage.zixun;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class MyTopNewsActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MyTopNewsActivity target;

    @UiThread
    public MyTopNewsActivity_ViewBinding(MyTopNewsActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTopNewsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tabLayout = null;
        target.mViewPager = null;
    }
}
