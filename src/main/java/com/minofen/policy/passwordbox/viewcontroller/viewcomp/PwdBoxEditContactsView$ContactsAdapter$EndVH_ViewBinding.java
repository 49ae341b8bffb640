/*
 * Binds the EndVH footer holder's add and tongzhi views from its item layout by ID, and unbind
 * clears them again. findRequiredView throws an exception naming the field if a view is absent
 * from the layout.
 */
package com.minofen.policy.passwordbox.viewcontroller.viewcomp;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PwdBoxEditContactsView$ContactsAdapter$EndVH_ViewBinding implements Unbinder {
    private PwdBoxEditContactsView.ContactsAdapter.EndVH target;
    public static ChangeQuickRedirect changeQuickRedirect;

    @UiThread
    public PwdBoxEditContactsView$ContactsAdapter$EndVH_ViewBinding(PwdBoxEditContactsView.ContactsAdapter.EndVH target, View source) {
        this.target = target;
        target.add = Utils.findRequiredView(source, R.id.add, "field 'add'");
        target.tongzhi = Utils.findRequiredView(source, R.id.tongzhi, "field 'tongzhi'");
    }

    @Override
    public void unbind() {
        PwdBoxEditContactsView.ContactsAdapter.EndVH target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes a second unbind call return early.
        this.target = null;
        target.add = null;
        target.tongzhi = null;
    }

}
