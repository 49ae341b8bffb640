package com.minofen.user.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.user.R;

/**
 * Transaction password dialog of the loan, repay and withdraw screens. Confirm is enabled only
 * while the input holds a complete password; the forgot link hands the click to the listener.
 */
public class PasswordDialog extends Dialog {

    private ZAPassWordEditView passwordEdit;
    private Button confirm;
    private PasswordDialogListener listener;
    private String password = "";

    public interface PasswordDialogListener {
        /** The input holds a complete password. */
        void onPasswordInput(String password);

        /** Confirm was tapped with a complete password. */
        void onConfirm(View view, String password);

        /** The input changed and is not complete. */
        void onPasswordChange(String password);

        void onClickFrogetTransPw(View view);
    }

    public PasswordDialog(Context context) {
        super(context, R.style.InputPassDialog);
        initView(context);
    }

    public void setListener(PasswordDialogListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        setCancelable(true);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_trade_password, null);
        addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView close = (ImageView) layout.findViewById(R.id.iv_close);
        confirm = (Button) layout.findViewById(R.id.btn_confirm);
        confirm.setEnabled(false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        passwordEdit = (ZAPassWordEditView) layout.findViewById(R.id.password_edit);
        passwordEdit.setOnInputCompleted(new ZAPassWordEditView.InputCompletedListener() {
            @Override
            public void onInputCompleted(String input) {
                password = input;
                confirm.setEnabled(true);
                confirm.setBackgroundResource(R.drawable.bg_button);
                if (listener != null) {
                    listener.onPasswordInput(input);
                }
            }

            @Override
            public void onInputChanged(String input) {
                password = "";
                confirm.setEnabled(false);
                confirm.setBackgroundResource(R.drawable.bg_input_pass_button_gray);
                if (listener != null) {
                    listener.onPasswordChange(input);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(v, password);
                }
            }
        });
        TextView forget = (TextView) layout.findViewById(R.id.froget_trans_pw);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickFrogetTransPw(v);
                }
            }
        });
    }

    /** Empties the input, so the next confirm needs a new password. */
    public void clearInput() {
        if (passwordEdit != null) {
            passwordEdit.setText("");
        }
    }

    /** Focuses the input and raises the soft keyboard once the dialog is up. */
    public void showKeyboard() {
        if (passwordEdit == null) {
            return;
        }
        passwordEdit.setFocusable(true);
        passwordEdit.setFocusableInTouchMode(true);
        passwordEdit.requestFocus();
        passwordEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) passwordEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(passwordEdit, 0);
                }
            }
        }, 300);
    }
}
