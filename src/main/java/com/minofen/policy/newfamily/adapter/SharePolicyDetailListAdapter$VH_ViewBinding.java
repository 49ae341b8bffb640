/*
 * Looks up the three text views of a SharePolicyDetailListAdapter.VH row when the binding is
 * built, and nulls them on unbind. A missing id or a view that is not a TextView throws during
 * construction. A second unbind throws because target is already null.
 */
package com.minofen.policy.newfamily.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.policy.R;

public class SharePolicyDetailListAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SharePolicyDetailListAdapter.VH target;

    @UiThread
    public SharePolicyDetailListAdapter$VH_ViewBinding(SharePolicyDetailListAdapter.VH target, View source) {
        this.target = target;

        // The quoted field name appears in the exception message when the view is missing or of
        // another type.
        target.tv_policy_title = Utils.findRequiredViewAsType(source, R.id.tv_policy_title, "field 'tv_policy_title'", TextView.class);
        target.tv_insured_person_name = Utils.findRequiredViewAsType(source, R.id.tv_insured_person_name, "field 'tv_insured_person_name'", TextView.class);
        target.tv_insure_date = Utils.findRequiredViewAsType(source, R.id.tv_insure_date, "field 'tv_insure_date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A supported PatchProxy result skips the whole unbind, leaving target and the fields
        // untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12631, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        SharePolicyDetailListAdapter.VH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_policy_title = null;
        target.tv_insured_person_name = null;
        target.tv_insure_date = null;
    }
}
