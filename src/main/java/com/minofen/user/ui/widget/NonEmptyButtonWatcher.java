/*
 * Enables an action button while one input field holds any text that is not just spaces, and
 * disables it otherwise. The parent watcher runs the listener set in the constructor after each
 * edit, and the listener recomputes the state from the field's current content. No state is
 * computed before the first edit.
 */
package com.minofen.user.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.AppEnv;
import com.minofen.user.R;

/**
 * 监控非空文本，并动态设置按钮的可点击状态
 */
public class NonEmptyButtonWatcher extends CallbackTextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    Button actionButton;
    EditText inputField;
    Context context;

    public NonEmptyButtonWatcher(Context context, EditText inputField, Button confirmSubmitButton) {
        // The parent constructor registers this watcher on the input field.
        super(inputField);
        this.inputField = inputField;
        this.actionButton = confirmSubmitButton;
        this.context = context;
        this.setListener(new OnEditableChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onEditableChanged(Editable editable) {
                if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 19830, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    updateButtonState();
                }
            }
        });
    }

    private void updateButtonState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19829, new Class[0], Void.TYPE).isSupported) {
            // Trimmed, so text made only of spaces counts as empty and disables the button.
            String content = inputField.getEditableText().toString().trim();
            if (content.length() > 0) {
                // The enabled background is loaded through AppEnv.context, while the disabled one
                // below uses the context passed in.
                actionButton.setBackground(AppEnv.context.getResources().getDrawable(R.drawable.btn_able));
                actionButton.setEnabled(true);
            } else {
                actionButton.setEnabled(false);
                actionButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
            }
        }
    }
}
