/*
 * Keeps one button's look and enabled state in step with two text fields. The constructor hands
 * both fields to InputWatcher and registers a callback that reruns updateButton. updateButton
 * enables the button only when both trimmed values are non-empty and pass StringUtil.isEmail.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.StringUtil;
import com.minofen.user.R;

/**
 * buttons highlight only if both fields are non-empty and pass the format check.
 */
public class DualFieldWatcher extends InputWatcher {
    Context context;
    EditText firstField;
    EditText secondField;
    Button button;

    public DualFieldWatcher(Context context, EditText firstField, EditText secondField, Button button) {
        super(firstField, secondField);
        this.context = context;
        this.button = button;
        this.firstField = firstField;
        this.secondField = secondField;
        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButton();
            }
        });
    }

    /**
     * Both fields are trimmed before checking, so input of only spaces counts as empty. The
     * enabled branch also sets white text, while the disabled branch changes only the background
     * and the enabled state.
     */
    private void updateButton() {
        String first = firstField.getEditableText().toString().trim();
        String second = secondField.getEditableText().toString().trim();
        if (first.length() > 0 && StringUtil.isEmail(first) && second.length() > 0 && StringUtil.isEmail(second)) {
            button.setBackground(context.getResources().getDrawable(R.drawable.rectangle_green_solid));
            button.setEnabled(true);
            button.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            button.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_solid));
            button.setEnabled(false);
        }
    }
}
