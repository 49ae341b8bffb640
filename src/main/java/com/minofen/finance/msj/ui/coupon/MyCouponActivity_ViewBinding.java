/*
 * Connects MyCouponActivity's pager and tab fields to their views. The constructor looks each one
 * up in source and fails if it is missing or of another type. unbind clears both fields and the
 * target, so a second unbind does nothing.
 */
package com.minofen.finance.msj.ui.coupon;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
    private MyCouponActivity target;

    public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.container = null;
            target.tabLayout = null;
            target = null;
        }
    }

}
