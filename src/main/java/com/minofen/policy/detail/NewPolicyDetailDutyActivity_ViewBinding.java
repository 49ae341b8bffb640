/*
 * Binds the activity's list field: the constructor looks up the required ExpandableListView by id
 * in the source view, and unbind clears the field, throwing if it is called a second time.
 */
package com.minofen.policy.detail;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class NewPolicyDetailDutyActivity_ViewBinding implements Unbinder {
    private NewPolicyDetailDutyActivity target;

    @UiThread
    public NewPolicyDetailDutyActivity_ViewBinding(NewPolicyDetailDutyActivity target, View source) {
        this.target = target;

        target.mList = Utils.findRequiredViewAsType(source, R.id.dutylist, "field 'mList'", ExpandableListView.class);
    }


    public void unbind() {
        NewPolicyDetailDutyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
    }
}
