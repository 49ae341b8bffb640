/*
 * Binds the password field, commit button and icon of ResetLoginPassWordActivity's layout into its
 * fields, and clears them on unbind. No listeners are attached here, because the activity wires
 * the commit click itself in initViews. A missing id makes findRequiredViewAsType throw at bind
 * time. unbind returns early after its first call, because it nulls the activity reference first.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class ResetLoginPassWordActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ResetLoginPassWordActivity activity;

    @UiThread
    public ResetLoginPassWordActivity_ViewBinding(ResetLoginPassWordActivity activity, View view) {
        this.activity = activity;
        activity.mPassWordEdit = Utils.findRequiredViewAsType(view, R.id.reset_pw_edt, "field 'mPassWordEdit'", EditText.class);
        activity.mCommit = Utils.findRequiredViewAsType(view, R.id.reset_pw_btn, "field 'mCommit'", Button.class);
        activity.mIsScam = Utils.findRequiredViewAsType(view, R.id.verify_btn, "field 'mIsScam'", ImageView.class);
    }

    @Override
    public void unbind() {
        ResetLoginPassWordActivity target = this.activity;
        if (target == null) {
            return;
        }
        this.activity = null;
        target.mPassWordEdit = null;
        target.mCommit = null;
        target.mIsScam = null;
    }
}
