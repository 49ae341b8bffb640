/*
 * Assigns the ID edit field and commit button of IdentityAuthenticationActivity from the inflated
 * view by resource id, and clears both on unbind.
 */
package com.minofen.user.ui.activity.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IdentityAuthenticationActivity target;

    @UiThread
    public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // its error names the quoted field.
        target.mIdEdit = Utils.findRequiredViewAsType(source, R.id.id_verify_edit, "field 'mIdEdit'", EditText.class);
        target.mCommit = Utils.findRequiredViewAsType(source, R.id.id_verify_commit_btn, "field 'mCommit'", Button.class);
    }

    @Override
    public void unbind() {
        IdentityAuthenticationActivity target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes a second unbind return early at the null check.
        this.target = null;
        target.mIdEdit = null;
        target.mCommit = null;
    }
}
