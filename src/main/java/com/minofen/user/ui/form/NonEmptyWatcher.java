/*
 * Keeps a submit button enabled only while a single field holds any non-whitespace text,
 * re-checked through a callback the parent watcher runs after edits.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.ProcessHelper;
import com.minofen.user.R;

public class NonEmptyWatcher extends InputWatcher {
    EditText inputEdit;
    Button submitButton;
    Context context;

    public NonEmptyWatcher(Context context, EditText editText, Button submitBtn) {
        super(editText);
        this.inputEdit = editText;
        this.submitButton = submitBtn;
        this.context = context;
        // Starts disabled without changing its background, so the button can't be clicked until
        // the first edit runs the check.
        this.submitButton.setEnabled(false);
        setCallback(new InputWatcher.TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButtonState();
            }
        });
    }

    private void updateButtonState() {
        String input = inputEdit.getEditableText().toString().trim();
        // The length is taken after trimming, so input of only spaces disables the button.
        if (input.length() > 0) {
            submitButton.setBackground(ProcessHelper.appContext.getResources().getDrawable(R.drawable.btn_able));
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }
}
