/*
 * Connects a PolicyDetailPropertyActivity's expandable list and flat list fields to their views
 * and clears them again. The constructor must run after the layout exists, and unbind may run
 * once, since a second call throws.
 */
package com.minofen.policy.detail;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PolicyDetailPropertyActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only for unbind; set to null to mark the binding as released.
     */
    private PolicyDetailPropertyActivity target;

    @UiThread
    public PolicyDetailPropertyActivity_ViewBinding(PolicyDetailPropertyActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view is not the requested list class.
        target.mExpandListView = Utils.findRequiredViewAsType(source, R.id.propertyList, "field 'mExpandListView'", ExpandableListView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.propertyNoramlList, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        PolicyDetailPropertyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mExpandListView = null;
        target.mListView = null;
    }
}
