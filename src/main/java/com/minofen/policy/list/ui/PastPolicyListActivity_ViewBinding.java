/*
 * Binds PastPolicyListActivity's list and empty-state views by id and clears them again on unbind.
 * unbind drops its target reference first, so a second call throws IllegalStateException.
 */
package com.minofen.policy.list.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.policy.R;

public class PastPolicyListActivity_ViewBinding implements Unbinder {
    private com.minofen.policy.list.ui.PastPolicyListActivity target;

    @UiThread
    public PastPolicyListActivity_ViewBinding(com.minofen.policy.list.ui.PastPolicyListActivity target, View source) {
        this.target = target;

        // Both lookups are required: a missing id, or a list view that is not a
        // BetterRecyclerView, makes the constructor throw.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.past_policy_list, "field 'mListView'", BetterRecyclerView.class);
        target.mNoDataView = Utils.findRequiredView(source, R.id.nodataView, "field 'mNoDataView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        com.minofen.policy.list.ui.PastPolicyListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mNoDataView = null;
    }
}
