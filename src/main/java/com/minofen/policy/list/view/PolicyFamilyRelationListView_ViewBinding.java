/*
 * Finds the tabs and viewPager views by id in the source hierarchy, assigns them to the view's
 * fields, and sets them back to null on unbind. ButterKnife.bind in the view's constructor
 * triggers this lookup.
 */
package com.minofen.policy.list.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.minofen.policy.R;

public class PolicyFamilyRelationListView_ViewBinding implements Unbinder {
    private PolicyFamilyRelationListView target;

    @UiThread
    public PolicyFamilyRelationListView_ViewBinding(PolicyFamilyRelationListView target, View source) {
        this.target = target;

        // Required lookups throw if a view is missing or has the wrong type, so a layout without
        // these ids fails at bind time.
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PolicyFamilyRelationListView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTabs = null;
        target.viewPager = null;
    }
}
