/*
 * Fills InsuranceCardActivity's mTabs and mPager from a root view, keeps the target, and clears
 * both fields on unbind.
 */
package com.minofen.policy.insurance.card.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class InsuranceCardActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private InsuranceCardActivity target;

    @UiThread
    public InsuranceCardActivity_ViewBinding(InsuranceCardActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or has the wrong type, and its
        // message names the field given in the string.
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        InsuranceCardActivity target = this.target;
        // A second unbind returns here, because the first call clears target below.
        if (target == null) {
            return;
        }
        this.target = null;
        target.mTabs = null;
        target.mPager = null;
    }
}
