/*
 * An EditText that tracks whether its current text was typed by the user rather than placed by
 * code. A TextWatcher recomputes inputValid after every change. It is true only when the text is
 * not blank and the change did not come from setContent. setContent raises settingContent just
 * before setText, and the watcher reads that flag and then lowers it again.
 */
package com.minofen.policy.passwordbox.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.StringUtils;

/**
 * 判断用户是否输入过内容的自定义AppCompatEditText
 */
public class JudgeUserInputEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JudgeUserInputEditText(Context context) {
        this(context, null);
    }

    public JudgeUserInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeUserInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both focus flags are set so the field can take focus from a touch as well as from key
        // navigation.
        setFocusable(true);
        setFocusableInTouchMode(true);
        addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // When PatchProxy reports the call as supported, the redirected code has already
                // handled it and this body is skipped.
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 13288, new Class[]{android.text.Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 如果内容是空，或者调用setContent进行内容设置时，重置为输入不合法
                inputValid = !StringUtils.isEditableBlank(s) && !settingContent;
                // The flag is cleared after one change, so only the change made by setContent
                // counts as set by code, and the next keystroke is judged normally.
                settingContent = false;
            }
        });
    }

    /**
     * Starts false, so a field nobody has typed in reports invalid input.
     */
    private boolean inputValid;
    private boolean settingContent;

    public boolean isInputValid() {
        return inputValid;
    }

    /**
     * The flag is set before setText because setText runs the watcher synchronously; raising it
     * afterwards would miss that change.
     */
    public void setContent(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 13287, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        settingContent = true;
        setText(content);
    }
}
