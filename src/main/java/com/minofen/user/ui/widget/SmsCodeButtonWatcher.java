/*
 * Enables a confirm button only when the code field holds exactly 6 characters after trimming; the
 * button starts disabled and is re-checked on every change reported by the base watcher.
 */
package com.minofen.user.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.AppEnv;
import com.minofen.user.R;

public class SmsCodeButtonWatcher extends CallbackTextWatcher {

    EditText smsInput;
    Button button;
    Context context;

    public SmsCodeButtonWatcher(Context context, EditText smsInput, Button button) {
        super(smsInput);
        this.smsInput = smsInput;
        this.button = button;
        this.button.setEnabled(false);
        this.context = context;
        setListener(new OnEditableChangedListener() {
            @Override
            public void onEditableChanged(Editable editable) {
                updateButtonState();
            }
        });

    }

    /**
     * Public, so it can also be run outside a text change; " 123456 " trims to 6 characters and
     * enables the button, while 5 or 7 characters disable it.
     */
    public void updateButtonState(){
        String sms=smsInput.getEditableText().toString().trim();
        if (sms.length()==6){
            button.setBackground(AppEnv.context.getResources().getDrawable(R.drawable.btn_able));
            button.setEnabled(true);
        }else{
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }
}
