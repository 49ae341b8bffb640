/*
 * Looks up the two views BindEmailActivity uses by id and assigns them to its fields; unbind
 * clears them again.
 */
package com.minofen.user.ui.activity.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class BindEmailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private   BindEmailActivity       target;

    @UiThread
    public BindEmailActivity_ViewBinding(BindEmailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has another type.
        target.emailEdit = Utils.findRequiredViewAsType(source, R.id.et_input_email, "field 'emailEdit'", EditText.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.bind_email_btn_next, "field 'commit'", Button.class);
    }

    @Override
    public void unbind() {
        BindEmailActivity target = this.target;
        if (target == null) {
            return;
        }
        // target is cleared first, so a second unbind call returns at the null check.
        this.target = null;
        target.emailEdit = null;
        target.commit = null;
    }

}
