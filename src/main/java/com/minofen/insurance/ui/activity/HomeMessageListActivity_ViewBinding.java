/*
 * Looks up the activity's list view and empty-state view in the inflated layout and assigns them
 * to its fields, failing if either id is absent. Unbinding clears both fields.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;

public class HomeMessageListActivity_ViewBinding implements Unbinder {
    private HomeMessageListActivity target;

    public HomeMessageListActivity_ViewBinding(HomeMessageListActivity target, View source) {
        this.target = target;
        target.msgList = Utils.findRequiredViewAsType(source, R.id.my_message_list, "field 'msgList'", ComplexListView.class);
        target.noData = Utils.findRequiredView(source, R.id.no_list_data, "field 'noData'");
    }

    @Override
    public void unbind() {
        HomeMessageListActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.msgList = null;
        target.noData = null;
    }
}
