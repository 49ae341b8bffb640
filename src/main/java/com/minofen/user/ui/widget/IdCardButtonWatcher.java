/*
 * Enables a submit button only when the ID-number field, after trimming, is exactly 15 or 18
 * characters long, and swaps the button background between the enabled and disabled drawables. The
 * base watcher is given both inputs, and the listener set in the constructor re-runs the check on
 * every change it reports, so edits to the name field also trigger it.
 */
package com.minofen.user.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.AppEnv;
import com.minofen.user.R;

public class IdCardButtonWatcher extends CallbackTextWatcher {

    EditText idCardInput;
    EditText nameInput;

    Button button;
    Context context;

    public IdCardButtonWatcher(Context context, EditText idCardInput, EditText nameInput, Button button) {
        super(idCardInput, nameInput);
        this.context = context;
        this.button = button;
        this.idCardInput=idCardInput;
        this.nameInput=nameInput;
        setListener(new OnEditableChangedListener() {
            @Override
            public void onEditableChanged(Editable editable) {
                updateButtonState();
            }
        });
    }

    private void updateButtonState(){
        String idCardStr = idCardInput.getEditableText().toString().trim();
        String nameStr = nameInput.getEditableText().toString().trim();
        // Only the length is tested here: an 18-character string enables the button, while 16 or
        // 17 characters keep it disabled.
        if (idCardStr !=null && (idCardStr.length()==18 || idCardStr.length()==15) && nameStr!=null){
            button.setBackground(AppEnv.context.getResources().getDrawable(R.drawable.btn_able));
            button.setEnabled(true);
        }else{
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }
}
