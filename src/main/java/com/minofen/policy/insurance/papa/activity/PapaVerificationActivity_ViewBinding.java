/*
 * Binds PapaVerificationActivity's password field to the PapaInputView with id password_input, and
 * clears it on unbind. findRequiredViewAsType throws at bind time if that view is missing or of
 * another type. unbind may run once; a second call throws because target is already null.
 */
package com.minofen.policy.insurance.papa.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.widget.PapaInputView;

public class PapaVerificationActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PapaVerificationActivity target;

    @UiThread
    public PapaVerificationActivity_ViewBinding(PapaVerificationActivity papaVerificationActivity, View view) {
        this.target = papaVerificationActivity;
        papaVerificationActivity.mInputView = Utils.findRequiredViewAsType(view, R.id.password_input, "field 'mInputView'", PapaInputView.class);
    }

    @Override
    public void unbind() {
        PapaVerificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mInputView = null;
    }
}
