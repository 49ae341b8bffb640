/*
 * A generated ButterKnife binder that finds the two invoice buttons in a view tree and stores them
 * on the activity's package-private fields; unbind clears them again.
 */
package com.minofen.policy.list.ui.detail;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class InvoiceResultActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private InvoiceResultActivity target;

    @UiThread
    public InvoiceResultActivity_ViewBinding(InvoiceResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not a Button; the
        // quoted field name goes into that error message.
        target.saveToLocal = Utils.findRequiredViewAsType(source, R.id.invoice_save_to_local, "field 'saveToLocal'", Button.class);
        target.sendToEmail = Utils.findRequiredViewAsType(source, R.id.invoice_send_to_email, "field 'sendToEmail'", Button.class);
    }

    @Override
    public void unbind() {
        InvoiceResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;
        target.saveToLocal = null;
        target.sendToEmail = null;
    }
}
