/*
 * Binds both list views of the property activity from the source view by id, each required. unbind
 * nulls both fields and throws if the bindings were already cleared; which list is shown is
 * decided by the activity.
 */
package com.minofen.policy.detail;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class NewPolicyDetailPropertyActivity_ViewBinding implements Unbinder {
    private NewPolicyDetailPropertyActivity target;

    @UiThread
    public NewPolicyDetailPropertyActivity_ViewBinding(NewPolicyDetailPropertyActivity target, View source) {
        this.target = target;

        target.mExpandListView = Utils.findRequiredViewAsType(source, R.id.propertyList, "field 'mExpandListView'", ExpandableListView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.propertyNoramlList, "field 'mListView'", ListView.class);
    }


    public void unbind() {
        NewPolicyDetailPropertyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExpandListView = null;
        target.mListView = null;
    }
}
