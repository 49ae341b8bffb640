/*
 * Binds the views of one certificate row to the fields of a CertificateListAdapter.VH and releases
 * them again. The constructor looks up four child views by id, three TextViews and one ImageView,
 * and stores them on the holder. unbind drops the holder and nulls those same fields.
 */
package com.minofen.policy.newfamily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class CertificateListAdapter$VH_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CertificateListAdapter.VH target;

    @UiThread
    public CertificateListAdapter$VH_ViewBinding(CertificateListAdapter.VH target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // requested class, and the quoted field name appears in that error.
        target.tv_certificate_type = Utils.findRequiredViewAsType(source, R.id.tv_certificate_type,
                "field 'tv_certificate_type'", TextView.class);
        target.tv_certificate_name = Utils.findRequiredViewAsType(source, R.id.tv_certificate_name,
                "field 'tv_certificate_name'", TextView.class);
        target.tv_certificate_num = Utils.findRequiredViewAsType(source, R.id.tv_certificate_num,
                "field 'tv_certificate_num'", TextView.class);
        target.img_delete_this_item = Utils.findRequiredViewAsType(source, R.id.img_delete_this_item,
                "field 'img_delete_this_item'", ImageView.class);
    }

    @Override
    public void unbind() {
        CertificateListAdapter.VH target = this.target;
        if (target == null) {
            return;
        }
        // The target is cleared before the views, so a second unbind hits the null check above and
        // returns.
        this.target = null;

        target.tv_certificate_type = null;
        target.tv_certificate_name = null;
        target.tv_certificate_num = null;
        target.img_delete_this_item = null;
    }

}
