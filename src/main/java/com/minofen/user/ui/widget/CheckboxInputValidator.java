/*
 * Keeps a submit button's enabled state and background in step with one text field and an optional
 * agreement checkbox. The constructor disables the button, then registers two triggers: a checkbox
 * change listener and the text-change callback from CallbackTextWatcher. Both triggers call
 * updateButtonState. That method enables the button only when the trimmed text is non-empty and
 * the agreement, if its checkbox is visible, is checked.
 */
package com.minofen.user.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.AppLogger;
import com.minofen.base.utils.AppEnv;
import com.minofen.user.R;

public class CheckboxInputValidator extends CallbackTextWatcher {

    public static ChangeQuickRedirect changeQuickRedirect;

    Button button;
    EditText input;
    Context context;
    CheckBox agreeCheckBox;

    public CheckboxInputValidator(Context context, Button button, EditText input, CheckBox agreeCheckBox) {
        super(input);
        this.input = input;
        this.button = button;
        // Starts disabled because the constructor never calls updateButtonState; the button stays
        // off until the first edit or checkbox change recomputes it.
        this.button.setEnabled(false);
        this.context = context;
        this.agreeCheckBox = agreeCheckBox;
        // With no checkbox, only the text listener is installed, and updateButtonState then treats
        // the agreement as given.
        if (agreeCheckBox != null) {
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19852, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                updateButtonState();
            }
        });
        }

        setListener(new OnEditableChangedListener() {
            @Override
            public void onEditableChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19853, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateButtonState();
            }
        });
    }

    public void updateButtonState() {
        // If a patch is registered for this method, PatchProxy handles the call and the rest of
        // the body is skipped.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Trimming means a field holding only spaces counts as empty and keeps the button off.
        String mobile = input.getEditableText().toString().trim();
        // Logs a trace event when the trimmed text is exactly one character long, for example
        // after the first digit is typed. It fires again whenever the length drops back to one.
        if (mobile != null && mobile.length() == 1) {
            AppLogger.getInstance().logTrace("eventid:A_app_loginNumber_typingcode");
        }
        boolean agreeAgreement = true;
        // A hidden or absent checkbox does not block the button, because agreement defaults to
        // true.
        if (agreeCheckBox != null && agreeCheckBox.getVisibility() == View.VISIBLE) {
            agreeAgreement = agreeCheckBox.isChecked();
        }
        if (mobile.length() > 0 && agreeAgreement) {
            button.setBackground(AppEnv.context.getResources().getDrawable(R.drawable.btn_able));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
        }
    }
}
