/*
 * Connects PolicySupportBankListActivity to its layout. The constructor finds the view with the
 * list id inside source and stores it as the activity's supportBankList, and the lookup fails if
 * that view is missing or of another type.
 */
package com.minofen.policy.list.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class PolicySupportBankListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PolicySupportBankListActivity target;

    @UiThread
    public PolicySupportBankListActivity_ViewBinding(PolicySupportBankListActivity target,
                                                     View source) {
        this.target = target;
        target.supportBankList = Utils.findRequiredViewAsType(source, R.id.policy_support_bank_list_view, "field 'supportBankList'",
                VerticalRecyclerView.class);
    }

    @Override
    public void unbind() {
        PolicySupportBankListActivity target = this.target;
        // Unbinding works once: a second call throws, because target was cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.supportBankList = null;
    }
}
