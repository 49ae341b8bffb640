/*
 * View binding for NewPastPolicyListActivity. The constructor looks up the list and the no-data
 * view by id in source and stores them on the activity's fields, and unbind sets them back to
 * null. The findRequired calls throw if a view is absent.
 */
package com.minofen.policy.list.newversion;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.policy.R;

/**
 * 往期保单.
 */
public class NewPastPolicyListActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private NewPastPolicyListActivity target;

    @UiThread
    public NewPastPolicyListActivity_ViewBinding(NewPastPolicyListActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.past_policy_list, "field 'mListView'", BetterRecyclerView.class);
        target.mNoDataView = Utils.findRequiredView(source, R.id.nodataView, "field 'mNoDataView'");
    }

    @Override
    public void unbind() {
        NewPastPolicyListActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mListView = null;
        target.mNoDataView = null;
    }
}
