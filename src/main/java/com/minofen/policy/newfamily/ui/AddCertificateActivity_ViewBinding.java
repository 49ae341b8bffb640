/*
 * Finds AddCertificateActivity's four form views by id under the given root and stores them in its
 * fields; unbind nulls them again. The constructor must run before the activity reads those
 * fields. unbind may run only once, because a second call finds target null and throws.
 */
package com.minofen.policy.newfamily.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class AddCertificateActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AddCertificateActivity target;

    @UiThread
    public AddCertificateActivity_ViewBinding(AddCertificateActivity target, View source) {
        this.target = target;

        // Butterknife's required lookups throw when an id is absent or the view has another type,
        // so the layout must contain all four ids with matching view classes.
        target.tv_certificate_name = Utils.findRequiredViewAsType(source, R.id.tv_certificate_name, "field 'tv_certificate_name'", EditText.class);
        target.layout_select_certificate_type = Utils.findRequiredView(source, R.id.layout_select_certificate_type, "field 'layout_select_certificate_type'");
        target.tv_certificate_type = Utils.findRequiredViewAsType(source, R.id.tv_certificate_type, "field 'tv_certificate_type'", TextView.class);
        target.tv_certificate_num = Utils.findRequiredViewAsType(source, R.id.tv_certificate_num, "field 'tv_certificate_num'", EditText.class);
    }

    @Override
    public void unbind() {
        AddCertificateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind fail at the null check above.
        this.target = null;
        target.tv_certificate_name = null;
        target.layout_select_certificate_type = null;
        target.tv_certificate_type = null;
        target.tv_certificate_num = null;
    }
}
