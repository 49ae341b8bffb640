/*
 * Enables a button as soon as one input holds any non-whitespace text, and disables it again when
 * the field is emptied or holds only spaces. Each change reported by the base watcher re-runs the
 * check.
 */
package com.minofen.user.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.AppEnv;
import com.minofen.user.R;

public class NonEmptyButtonWatcher2 extends CallbackTextWatcher {

    EditText input;
    Button button;
    Context context;

    public NonEmptyButtonWatcher2(Context context, EditText input, Button button) {
        super(input);
        this.input = input;
        this.button = button;
        this.context = context;
        // Disabled up front because the check only runs after a text change, so an untouched field
        // leaves the button disabled.
        this.button.setEnabled(false);

        setListener(new OnEditableChangedListener() {
            @Override
            public void onEditableChanged(Editable editable) {
                updateButtonState();
            }
        });
    }


    private void updateButtonState(){
        String rawString=input.getEditableText().toString().trim();

        if (rawString.length()>0){
            button.setBackground(AppEnv.context.getResources().getDrawable(R.drawable.btn_able));
            button.setEnabled(true);
        }else{
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }

    }
}
