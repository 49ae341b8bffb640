/*
 * Binds the single TextView of RegisterPloxyActivity's layout into servicePolicyContent, and
 * clears it again on unbind. findRequiredViewAsType throws if R.id.service_content is missing.
 * unbind nulls the activity reference first, so a second call returns immediately.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class RegisterPloxyActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RegisterPloxyActivity activity;

    @UiThread
    public RegisterPloxyActivity_ViewBinding(RegisterPloxyActivity activity, View view) {
        this.activity = activity;
        activity.servicePolicyContent = Utils.findRequiredViewAsType(view, R.id.service_content, "field 'servicePolicyContent'",
                TextView.class);
    }

    @Override
    public void unbind() {
        RegisterPloxyActivity target = this.activity;
        if (target == null) {
            return;
        }
        this.activity = null;
        target.servicePolicyContent = null;
    }
}
