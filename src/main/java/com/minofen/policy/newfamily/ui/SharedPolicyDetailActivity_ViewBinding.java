/*
 * Connects the four view fields of SharedPolicyDetailActivity to views found under a root view,
 * and later releases them. The constructor looks up each id under source. unbind clears the fields
 * and drops the target.
 */
package com.minofen.policy.newfamily.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class SharedPolicyDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SharedPolicyDetailActivity target;

    @UiThread
    public SharedPolicyDetailActivity_ViewBinding(SharedPolicyDetailActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing id fails with an error naming the field, instead of
        // leaving a null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.share_policy_detail_recycler, "field 'recyclerView'", RecyclerView.class);
        target.modify_share_policy_layout = Utils.findRequiredView(source, R.id.modify_share_policy_layout, "field 'modify_share_policy_layout'");
        target.tv_cancel_share = Utils.findRequiredViewAsType(source, R.id.tv_cancel_share, "field 'tv_cancel_share'", TextView.class);
        target.tv_share_scope = Utils.findRequiredViewAsType(source, R.id.tv_share_scope, "field 'tv_share_scope'", TextView.class);
    }

    @Override
    public void unbind() {
        SharedPolicyDetailActivity target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes any later unbind call return at once.
        this.target = null;
        target.recyclerView = null;
        target.modify_share_policy_layout = null;
        target.tv_cancel_share = null;
        target.tv_share_scope = null;
    }
}
