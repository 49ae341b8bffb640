/*
 * View binding for PolicyClausesActivity. The constructor finds the required list view by id in
 * source, typed as VerticalRecyclerView, and stores it on the activity. unbind clears it and
 * throws if it has already run.
 */
package com.minofen.policy.list.newversion;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class PolicyClausesActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private PolicyClausesActivity target;

    @UiThread
    public PolicyClausesActivity_ViewBinding(PolicyClausesActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", VerticalRecyclerView.class);
    }

    @Override
    public void unbind() {
        PolicyClausesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.listView = null;
    }
}
