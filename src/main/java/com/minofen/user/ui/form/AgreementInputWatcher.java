/*
 * Enables a button only when the text input is non-blank and the agreement box is checked,
 * re-checking after each edit and after each change of the box.
 */
package com.minofen.user.ui.form;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.minofen.base.utils.ProcessHelper;
import com.minofen.user.R;

/*
    Text input interface that requires a checked agreement box before
    enabling the next step button.
 */

public class AgreementInputWatcher extends InputWatcher {

    EditText input;
    Button button;
    Context context;
    CheckBox agreementBox;

    public AgreementInputWatcher(Context app, Button button, EditText input, CheckBox agreement) {
        super(input);
        this.input = input;
        this.button = button;
        // Starts disabled because updateButton does not run until the first edit or box toggle.
        this.button.setEnabled(false);
        this.context = app;
        this.agreementBox = agreement;

        agreementBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateButton();
            }
        });

        setCallback(new TextCallback() {
            @Override
            public void onTextEdited(Editable s) {
                updateButton();
            }
        });
    }

    /**
     * Public, so callers can run it again after changing the box's visibility.
     */
    public void updateButton() {
        boolean booleanResult = false;
        String text = input.getEditableText().toString().trim();
        // A box that is null or not VISIBLE (INVISIBLE or GONE) counts as agreed, so hiding it
        // leaves only the text rule.
        if (agreementBox == null || agreementBox.getVisibility() != View.VISIBLE) {
            booleanResult = true;
        } else {
            booleanResult = agreementBox.isChecked();
        }

        // For example, text "  " trims to length 0, so the button stays disabled even with the box
        // checked.
        if (text.length() > 0 && booleanResult) {
            button.setBackground(ProcessHelper.appContext.getResources().getDrawable(R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }
}
