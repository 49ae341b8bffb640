/*
 * Connects PrivacyStatementActivity's content field to its TextView and later clears it; the
 * constructor binds, and unbind reverses that exactly once.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class PrivacyStatementActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PrivacyStatementActivity target;

    @UiThread
    public PrivacyStatementActivity_ViewBinding(PrivacyStatementActivity target, View source) {
        this.target = target;

        // This throws if the layout has no service_content view or it is not a TextView, so a
        // layout change fails at bind time instead of leaving the field null.
        target.content = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyStatementActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
    }
}
