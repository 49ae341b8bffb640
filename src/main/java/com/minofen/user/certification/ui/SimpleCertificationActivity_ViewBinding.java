/*
 * Butter Knife binder that fills the four @BindView fields of SimpleCertificationActivity from an
 * inflated view and clears them again. The constructor looks up each id in source and throws if a
 * view is missing or has the wrong type. unbind nulls the fields and drops its target, so a second
 * call returns at once.
 */
package com.minofen.user.certification.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class SimpleCertificationActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SimpleCertificationActivity target;

    @UiThread
    public SimpleCertificationActivity_ViewBinding(SimpleCertificationActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error that is raised when the view is
        // absent or mistyped.
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'nameEdit'", EditText.class);
        target.idEdit = Utils.findRequiredViewAsType(source, R.id.et_identify_num, "field 'idEdit'", EditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    }

    @Override
    public void unbind() {
        SimpleCertificationActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.tv_tips = null;
        target.nameEdit = null;
        target.idEdit = null;
        target.submit = null;
    }
}
