/*
 * Password entry dialog built around a PasswordInputView. The confirm button starts disabled, is
 * enabled with the normal background when input completes, and returns to disabled grey on each
 * input change. Input events, confirm taps and taps on the forgot-password text go to an optional
 * InputPassListener, and the close icon dismisses the dialog. focusPasswordInput focuses the field
 * and asks for the soft keyboard after a 500 ms delay.
 */
package com.minofen.insurance.module.lending.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;

import java.util.Timer;
import java.util.TimerTask;

public class InputPassDialog extends Dialog{

    private Context context;
    private PasswordInputView passwordInput;
    /**
     * Read when each event fires, so a listener set after construction still receives every later
     * event.
     */
    private InputPassListener listener;

    public interface InputPassListener{
        public void onComplete(String password);

        public void onInput(String password);

        public void onClickConfirm(View view);

        public void onClickFrogetTransPw(View view);
    }

    public void setListener(InputPassListener listener) {
        this.listener = listener;
    }

    /**
     * The whole layout and all handlers are wired here, so passwordInput is set once construction
     * returns.
     */
    public InputPassDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public InputPassDialog(Context context) {
        // Uses the InputPassDialog style as the default theme.
        this(context, R.style.InputPassDialog);
    }

    private void initView(Context context){
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        setCancelable(true);
        View layout = inflater.inflate(R.layout.dialog_input_pass, null);
        addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView close = (ImageView) layout.findViewById(R.id.iv_close);
        final Button confirm = (Button) layout.findViewById(R.id.btn_confirm);
        // Stays disabled until the password view reports completed input.
        confirm.setEnabled(false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        passwordInput = (PasswordInputView) layout.findViewById(R.id.passwordInputView);
        passwordInput.setOnInputCompleted(new PasswordInputView.InputCompletedListener() {
            @Override
            public void onInputCompleted(String password) {
                // The confirm button is enabled even with no listener, but a confirm tap then does
                // nothing.
                if(listener != null){
                    listener.onComplete(password);
                }
                confirm.setEnabled(true);
                confirm.setBackgroundResource(R.drawable.bg_button);
            }

            @Override
            public void onInputChanged(String password) {
                if(listener != null){
                    listener.onInput(password);
                }
                // Any change, including one after completion, disables confirm again until the
                // input completes anew.
                confirm.setEnabled(false);
                confirm.setBackgroundResource(R.drawable.bg_input_pass_button_gray);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the field before notifying, so getPassword called from onClickConfirm
                // returns an empty string. The typed password reaches the listener only through
                // onComplete.
                if (listener != null) {
                    passwordInput.setText("");
                    listener.onClickConfirm(v);
                }
            }
        });

        TextView froget = (TextView) layout.findViewById(R.id.froget_trans_pw);
        froget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickFrogetTransPw(v);
                }
            }
        });
    }

    /**
     * Returns the current field text. It is empty after a confirm tap or resetInput.
     */
    public String getPassword(){
        return passwordInput.getText().toString();
    }

    /**
     * Clears what was typed, so the dialog opens again with an empty password.
     */
    public void resetInput(){
        if(passwordInput != null){
            passwordInput.setText("");
        }
    }

    /**
     * Does nothing if the input view is absent. Otherwise it focuses the field and schedules the
     * keyboard.
     */
    public void focusPasswordInput(){
        if(passwordInput != null){
            showKeyboard(passwordInput);
        }
    }

    private void showKeyboard(EditText editText){
        final EditText edittext = editText;
        // The field is made focusable in both modes before requestFocus, so the focus request can
        // succeed.
        edittext.setFocusable(true);              //设置输入框可聚焦
        edittext.setFocusableInTouchMode(true);  //设置触摸聚焦
        edittext.requestFocus();                   //请求焦点
        // The task fires once after 500 ms on the Timer's own thread. It then cancels the Timer,
        // which ends that thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edittext, 0);
                timer.cancel();
            }
        }, 500);
    }

    /**
     * Hides the keyboard using the dialog window's token, and only when the input method manager
     * reports it is active.
     */
    private void hideKeyboard(EditText editText){
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
