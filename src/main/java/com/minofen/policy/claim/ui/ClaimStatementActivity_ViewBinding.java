/*
 * Binds the two TextView fields of ClaimStatementActivity, the close control and the statement
 * text, from its inflated layout and clears them again. Each lookup is required and typed, so a
 * missing id or a non-TextView fails at bind time; unbind nulls both fields and may run once.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ClaimStatementActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private ClaimStatementActivity target;

    @UiThread
    public ClaimStatementActivity_ViewBinding(ClaimStatementActivity target, View source) {
        this.target = target;

        target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'",
            TextView.class);
        target.mClaimStatement = Utils.findRequiredViewAsType(source, R.id.tv_claim_statement, "field 'mClaimStatement'",
            TextView.class);
    }

    @Override
    public void unbind() {
        ClaimStatementActivity target = this.target;
        // A second unbind call fails instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mClose = null;
        target.mClaimStatement = null;
    }
}
