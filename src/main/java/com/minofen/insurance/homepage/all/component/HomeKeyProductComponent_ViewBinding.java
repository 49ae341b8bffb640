/*
 * Binds HomeKeyProductComponent's tab strip and pager to views found by id under source. unbind
 * sets both fields back to null.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HomeKeyProductComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HomeKeyProductComponent target;

    @UiThread
    public HomeKeyProductComponent_ViewBinding(HomeKeyProductComponent target, View source) {
        this.target = target;

        // Both lookups are required: a missing or wrongly typed view stops binding with an error
        // naming the field.
        target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tabLayout'", TabLayout.class);
        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HomeKeyProductComponent target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes any later unbind call return at the null check.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
