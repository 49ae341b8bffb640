/*
 * Binds the three text views of a read-only certificate row to a
 * MemberInfoCertificateListAdapter.VH and clears them on unbind. The constructor requires each id
 * to exist in source as a TextView. unbind drops the target first, so only the first call nulls
 * the fields and later calls return at once.
 */
package com.minofen.policy.newfamily.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class MemberInfoCertificateListAdapter$VH_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private MemberInfoCertificateListAdapter.VH target;

    @UiThread
    public MemberInfoCertificateListAdapter$VH_ViewBinding(MemberInfoCertificateListAdapter.VH target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes this throw, and the message names the
        // field.
        target.tv_certificate_type = Utils.findRequiredViewAsType(source, R.id.tv_certificate_type,
                "field 'tv_certificate_type'", TextView.class);
        target.tv_certificate_name = Utils.findRequiredViewAsType(source, R.id.tv_certificate_name,
                "field 'tv_certificate_name'", TextView.class);
        target.tv_certificate_num = Utils.findRequiredViewAsType(source, R.id.tv_certificate_num,
                "field 'tv_certificate_num'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberInfoCertificateListAdapter.VH target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.tv_certificate_type = null;
        target.tv_certificate_name = null;
        target.tv_certificate_num = null;
    }

}
