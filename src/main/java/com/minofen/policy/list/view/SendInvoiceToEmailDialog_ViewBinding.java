/*
 * A generated ButterKnife binder for SendInvoiceToEmailDialog. The constructor finds nine views in
 * the source tree and assigns them to the dialog's package-private fields. unbind nulls every one
 * of them and can run only once.
 */
package com.minofen.policy.list.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class SendInvoiceToEmailDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SendInvoiceToEmailDialog target;

    @UiThread
    public SendInvoiceToEmailDialog_ViewBinding(SendInvoiceToEmailDialog target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent; the AsType variant also throws on a wrong type,
        // and the quoted name goes into the message.
        target.inputEditText = Utils.findRequiredViewAsType(source, R.id.input_content_edit, "field 'inputEditText'", EditText.class);
        // Plain findRequiredView is used where the field is a View, so no type check or cast is
        // needed.
        target.modifyView = Utils.findRequiredView(source, R.id.modify_view, "field 'modifyView'");
        target.modifyEmailBtnView = Utils.findRequiredView(source, R.id.modify_email_btn_view, "field 'modifyEmailBtnView'");
        target.modifEmailBtn = Utils.findRequiredViewAsType(source, R.id.modify_email_btn, "field 'modifEmailBtn'", Button.class);
        target.useCurrentEmailView = Utils.findRequiredView(source, R.id.use_current_email_view, "field 'useCurrentEmailView'");
        target.currentEmailText = Utils.findRequiredViewAsType(source, R.id.current_email_text, "field 'currentEmailText'", TextView.class);
        target.useCurrentEmailBtn = Utils.findRequiredViewAsType(source, R.id.use_current_email_Btn, "field 'useCurrentEmailBtn'", Button.class);
        target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mBtnSend'", TextView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mBtnCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        SendInvoiceToEmailDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind hits the null check and throws
        // IllegalStateException.
        this.target = null;
        // Nulling each field drops the dialog's references to the bound views.
        target.inputEditText = null;
        target.modifyView = null;
        target.modifyEmailBtnView = null;
        target.modifEmailBtn = null;
        target.useCurrentEmailView = null;
        target.currentEmailText = null;
        target.useCurrentEmailBtn = null;
        target.mBtnSend = null;
        target.mBtnCancel = null;
    }
}
