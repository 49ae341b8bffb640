/*
 * Enables a submit button only while the ID-number field, trimmed, is 15 or 18 characters long,
 * swapping its background between the enabled and disabled drawables. The parent watcher observes
 * both fields, and the callback registered in the constructor re-runs the check after each edit.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.ProcessHelper;
import com.minofen.user.R;

public class IdCardWatcher extends InputWatcher {
    EditText idCardEdit;
    EditText nameEdit;
    Button submitButton;
    Context context;

    public IdCardWatcher(Context context, EditText idCardEditText, EditText nameEditText, Button submitBtn) {
        super(idCardEditText, nameEditText);
        this.context = context;
        this.submitButton = submitBtn;
        this.idCardEdit = idCardEditText;
        this.nameEdit = nameEditText;
        // The callback recomputes from both fields' current text, so it doesn't matter which field
        // triggered it.
        setCallback(new InputWatcher.TextCallback() {
            @Override
            public void onTextEdited(Editable editable) {
                updateButtonState();
            }
        });
    }

    private void updateButtonState() {
        String idCard = idCardEdit.getEditableText().toString().trim();
        String name = nameEdit.getEditableText().toString().trim();

        // Example: an 18-character ID enables the button, while 17 or 16 characters disable it.
        if (idCard != null && (idCard.length() == 18 || idCard.length() == 15) && name != null) {
            submitButton.setBackground(ProcessHelper.appContext.getResources().getDrawable(R.drawable.btn_able));
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }
}
