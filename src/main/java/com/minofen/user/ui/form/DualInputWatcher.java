/*
 * Enables a submit button only when both inputs hold an email address, checking again whenever
 * either input changes.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.StringUtils;
import com.minofen.user.R;

/*
     Set this when there are two inputs that need a valid input before they need
     to enable another button
 */

public class DualInputWatcher extends InputWatcher {

    Context context;
    Button submitButton;
    EditText firstInput;
    EditText secondInput;

    public DualInputWatcher(Context app, EditText firstInput, EditText secondInput, Button submitButton) {
        // Both inputs register this same watcher, so an edit in either one triggers updateButton.
        super(firstInput, secondInput);
        this.context = app;
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;

        this.setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable s) {
                updateButton();
            }
        });
    }

    private void updateButton() {
        String first = firstInput.getEditableText().toString().trim();
        String second = secondInput.getEditableText().toString().trim();

        // Blank input is rejected after trimming before the email test runs. Both fields must
        // pass; a single valid address is not enough.
        if (first.length() > 0 && StringUtils.isEmail(first) &&
                second.length() > 0 && StringUtils.isEmail(second)) {
            submitButton.setBackground(context.getResources().getDrawable(R.drawable.rectangle_green_solid));
            submitButton.setEnabled(true);
            // The text colour is set only when enabling; the disable branch leaves it as it was.
            submitButton.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            submitButton.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_solid));
            submitButton.setEnabled(false);
        }
    }
}
