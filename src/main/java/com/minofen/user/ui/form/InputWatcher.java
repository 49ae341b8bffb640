/*
 * Base TextWatcher that forwards each finished edit on its EditText views to a single TextCallback
 * set by a subclass.
 */
package com.minofen.user.ui.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/*
    Helper class to control the enable states of buttons when valid input is
    given to various text inputs.
 */

public class InputWatcher implements TextWatcher {
    TextCallback callback;

    /**
     * Views that are not EditText, such as the buttons some subclasses pass, are skipped without
     * error.
     */
    InputWatcher(final View... views) {
        for (View view: views) {
            if (view instanceof EditText) {
                EditText input = (EditText) view;
                input.addTextChangedListener(this);
            }
        }
    }

    protected void setCallback(TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits made before setCallback is called are dropped, since the callback is still null.
        if (callback != null) {
            callback.onTextEdited(s);
        }
    }

    interface TextCallback {
        void onTextEdited(Editable s);
    }
}
