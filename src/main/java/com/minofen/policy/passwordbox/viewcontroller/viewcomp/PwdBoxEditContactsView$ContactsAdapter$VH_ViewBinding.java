/*
 * Fills the five view fields of a VH contact row from its layout by ID, casting each view to the
 * field's type, and unbind releases them. findRequiredViewAsType throws, quoting the field name,
 * when a view is missing or has the wrong type, so the layout IDs and the field types must stay in
 * step.
 */
package com.minofen.policy.passwordbox.viewcontroller.viewcomp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PwdBoxEditContactsView$ContactsAdapter$VH_ViewBinding implements Unbinder {
    private PwdBoxEditContactsView.ContactsAdapter.VH target;
    public static ChangeQuickRedirect changeQuickRedirect;

    @UiThread
    public PwdBoxEditContactsView$ContactsAdapter$VH_ViewBinding(PwdBoxEditContactsView.ContactsAdapter.VH target, View source) {
        this.target = target;
        target.gouTag = Utils.findRequiredViewAsType(source, R.id.gou_tag, "field 'gouTag'", ImageView.class);
        target.shareTag = Utils.findRequiredViewAsType(source, R.id.share_tag, "field 'shareTag'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.editImg = Utils.findRequiredViewAsType(source, R.id.edit_img, "field 'editImg'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        PwdBoxEditContactsView.ContactsAdapter.VH target = this.target;
        if (target == null) {
            return;
        }
        // Nulling target first turns repeated unbind calls into no-ops and drops the reference to
        // the holder.
        this.target = null;
        target.gouTag = null;
        target.shareTag = null;
        target.phone = null;
        target.editImg = null;
        target.name = null;
    }

}
