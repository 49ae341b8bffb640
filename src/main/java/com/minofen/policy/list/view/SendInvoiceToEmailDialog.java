/*
 * Holds the views of an invoice email dialog but leaves all behavior to an EmailDialogListener
 * subclass. bindContent binds nine views from the given layout, styles the window and calls
 * setupViews. setupViews passes the views to the listener one group at a time. dismiss closes the
 * Dialog kept in DialogBase's dialog field.
 */
package com.minofen.policy.list.view;


import com.minofen.policy.R;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.views.dialog.DialogBase;

public class SendInvoiceToEmailDialog extends DialogBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be assigned before bindContent runs, because setupViews calls it with no null check.
     */
    EmailDialogListener listener;

    @Override
    public void onDialogShown() {
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes the Dialog held in DialogBase's dialog field rather than calling a super dismiss.
        this.dialog.dismiss();
    }

    @BindView(R.id.input_content_edit)
    EditText inputEditText;
    @BindView(R.id.modify_view)
    View modifyView;
    @BindView(R.id.modify_email_btn_view)
    View modifyEmailBtnView;
    @BindView(R.id.modify_email_btn)
    Button modifEmailBtn;
    @BindView(R.id.use_current_email_view)
    View useCurrentEmailView;
    @BindView(R.id.current_email_text)
    TextView currentEmailText;
    @BindView(R.id.use_current_email_Btn)
    Button useCurrentEmailBtn;
    @BindView(R.id.confirm)
    TextView mBtnSend;
    @BindView(R.id.cancel)
    TextView mBtnCancel;

    @Override
    public void bindContent(View layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 12476, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Binding must come before setupViews, which passes these fields to the listener; before
        // it they are null.
        ButterKnife.bind(this, layout);
        setWindowStyle(false, Gravity.CENTER, false);
        setupViews();
    }

    void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // modifyView goes to hideView before any handler is attached, so its hidden state is set
        // before the input and buttons are wired.
        listener.hideView(modifyView);
        listener.bindEmailInput(inputEditText, modifyView, modifyEmailBtnView, useCurrentEmailView);
        listener.toggleEmailButtons(modifEmailBtn, modifyEmailBtnView, useCurrentEmailView);
        listener.bindUseCurrentButton(useCurrentEmailBtn, modifyView, inputEditText);
        listener.bindSendButton(mBtnSend, inputEditText);
        listener.bindCancelButton(mBtnCancel);
    }

    /**
     * A subclass decides what the views do. Each abstract method receives just the views that its
     * part of the wiring needs, in the order setupViews calls them.
     */
    public abstract static class EmailDialogListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract void hideView(View modifyView);

        public abstract void toggleEmailButtons(Button modifEmailBtn, View modifyEmailBtnView, View useCurrentEmailView);

        public abstract void bindUseCurrentButton(Button useCurrentEmailBtn, View modifyView, EditText inputEditText);

        public abstract void bindEmailInput(EditText inputEditText, View modifyView, View modifyEmailBtnView, View useCurrentEmailView);

        public abstract void bindCancelButton(TextView mBtnCancel);

        public abstract void bindSendButton(TextView mBtnSend, EditText inputEditText);
    }
}
