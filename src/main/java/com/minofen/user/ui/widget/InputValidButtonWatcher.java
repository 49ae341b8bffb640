/*
 * Keeps a submit button enabled only while one input field holds text that, after trimming,
 * PhoneUtils accepts as a phone number or StringUtils accepts as an email. The parent watcher runs
 * the listener set here after each edit, and the listener recomputes the button from the field's
 * current content.
 */
package com.minofen.user.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.R;

/*
验证输入框中文本是否为手机号码或邮箱格式，并动态设置其关联按钮的可用状态
 */
public class InputValidButtonWatcher extends CallbackTextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    EditText inputField;
    Button submitButton;
    Context context;

    public InputValidButtonWatcher(Context context, EditText inputField, Button confirmSubmitButton) {
        // The parent constructor registers this watcher on the input field.
        super(inputField);
        this.inputField = inputField;
        this.submitButton = confirmSubmitButton;
        this.context = context;
        // The button state is first computed on the first edit; until then the button keeps
        // whatever state it already had.
        this.setListener(new OnEditableChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onEditableChanged(Editable editable) {
                if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 19828, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    updateButtonState();
                }
            }
        });
    }

    private void updateButtonState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19827, new Class[0], Void.TYPE).isSupported) {
            // Trimming means leading or trailing spaces do not cause a rejection.
            String content = inputField.getEditableText().toString().trim();
            if (PhoneUtils.isValidPhone(content) || StringUtils.isEmail(content)) {
                // The enabled background is loaded through AppEnv.context, while the disabled one
                // below uses the context passed in.
                submitButton.setBackground(AppEnv.context.getResources().getDrawable(R.drawable.btn_able));
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
                submitButton.setBackground(context.getResources().getDrawable(R.drawable.btn_disable));
            }
        }
    }
}
