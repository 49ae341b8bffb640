/*
 * Binds the activity's tabs and viewPager fields to views found under a source view, and nulls
 * them again on unbind.
 */
package com.minofen.policy.claim.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ClaimablePolicyListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ClaimablePolicyListActivity target;

    @UiThread
    public ClaimablePolicyListActivity_ViewBinding(ClaimablePolicyListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or has the wrong type, and its message
        // names the field.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ClaimablePolicyListActivity target = this.target;
        // Unbinding twice is an error, because the first unbind already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first stops this binding from holding the activity after unbind.
        this.target = null;
        target.tabs = null;
        target.viewPager = null;
    }
}
