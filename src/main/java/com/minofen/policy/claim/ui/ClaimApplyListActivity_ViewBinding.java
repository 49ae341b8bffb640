/*
 * Connects ClaimApplyListActivity's ten view fields to views found under a root view: the
 * constructor looks each one up by resource id, and unbind clears them all. Butter Knife's
 * findRequiredViewAsType throws when a view is missing or not of the expected class, and the error
 * message names the field.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.pinned.PinnedHeaderRefreshWrapper;
import com.minofen.base.views.pinned.PinnedHeaderScrollView;
import com.minofen.policy.R;

/**
 * Keeps the activity only between construction and unbind.
 */
public class ClaimApplyListActivity_ViewBinding implements Unbinder {
    private ClaimApplyListActivity target;

    @UiThread
    public ClaimApplyListActivity_ViewBinding(ClaimApplyListActivity target, View source) {
        this.target = target;

        // Every lookup is required, so the source view must contain all ten ids.
        target.refreshWrapper = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refreshWrapper'", PinnedHeaderRefreshWrapper.class);
        target.wrapperScrollView = Utils.findRequiredViewAsType(source, R.id.wrapper_scrollView, "field 'wrapperScrollView'", PinnedHeaderScrollView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.claimMenuRecycle = Utils.findRequiredViewAsType(source, R.id.claim_menu_recycle, "field 'claimMenuRecycle'", RecyclerView.class);
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLayout'", FrameLayout.class);
        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.claim_select_layout, "field 'selectLayout'", LinearLayout.class);
        target.policyTypeLayout = Utils.findRequiredViewAsType(source, R.id.policy_type_layout, "field 'policyTypeLayout'", RelativeLayout.class);
        target.relationTypeLayout = Utils.findRequiredViewAsType(source, R.id.policy_person_layout, "field 'relationTypeLayout'", RelativeLayout.class);
        target.policyText = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'policyText'", TextView.class);
        target.relationText = Utils.findRequiredViewAsType(source, R.id.tv_policy_person, "field 'relationText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClaimApplyListActivity target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view references the activity held.
        target.refreshWrapper = null;
        target.wrapperScrollView = null;
        target.searchLayout = null;
        target.claimMenuRecycle = null;
        target.containerLayout = null;
        target.selectLayout = null;
        target.policyTypeLayout = null;
        target.relationTypeLayout = null;
        target.policyText = null;
        target.relationText = null;
    }
}
