/*
 * An edit field that rewrites its text while the user types, grouping characters 3-4-4 with
 * spaces, and decides where the cursor should land. The watcher's onTextChanged calls formatText,
 * which strips spaces, rebuilds the grouped string, computes cursorPosition, sets suppressChanges
 * and calls setText. That setText fires the watcher again. The nested onTextChanged is skipped
 * because suppressChanges is set, and afterTextChanged clears the flag and moves the cursor.
 * getContentText returns the text with every space removed.
 */
package com.minofen.user.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.LogUtils;

/**
 * 输入手机号格式化，按 3-4-4 分段加空格，形如：135 xxxx xxxx
 */
public class MobileFormatEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Computed in formatText and applied in afterTextChanged.
     */
    private int cursorPosition;
    /**
     * Set just before formatText's own setText, so the change that call triggers is not formatted
     * again.
     */
    private boolean suppressChanges = false;

    private void initWatcher() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19836, new Class[0], Void.TYPE).isSupported) {
            addTextChangedListener(new MobileFormatWatcher(this));
        }
    }

    public String getContentText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19837, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null text gives an empty string. Example: "135 1234 5678" gives "13512345678".
        return getText() == null ? "" : getText().toString().replaceAll(" ", "");
    }

    public MobileFormatEditText(Context context) {
        super(context);
        initWatcher();
    }

    public MobileFormatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWatcher();
    }

    public MobileFormatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWatcher();
    }

    /**
     * 格式化文本内容
     */
    private void formatText(EditText editTextItem, String content, int start, int length) {
        if (PatchProxy.proxy(new Object[]{editTextItem, content, new Integer(start), new Integer(length)}, this, changeQuickRedirect, false, 19838, new Class[]{EditText.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Every space is removed, so the grouping is rebuilt from scratch on each change.
            String tempStr = content.replace(" ", "");
            StringBuilder tempSB = new StringBuilder();
            // 自动补空格
            if (tempStr.length() > 3 && tempStr.length() < 8) {
                tempSB.append(tempStr.substring(0, 3));
                tempSB.append(" ");
                tempSB.append(tempStr.substring(3));
            } else if (tempStr.length() >= 8) {
                tempSB.append(tempStr.substring(0, 3));
                tempSB.append(" ");
                tempSB.append(tempStr.substring(3, 7));
                tempSB.append(" ");
                tempSB.append(tempStr.substring(7));
            } else {
                tempSB.append(tempStr);
            }

            int cursorOffset = 0;
            // 通过 start 与 count 是否越过空格补上相应的游标偏移
            if ((start <= 3 && start + length > 3) || (start <= 8 && start + length > 8)) {
                cursorOffset = 1;
            } else if (length == 0 && (start == 4 || start == 9)) {
                cursorOffset = -1;
            }

            suppressChanges = true;

            // For an edit at the end, the cursor goes to the end, capped at 13, which is the
            // length of 11 characters plus two spaces.
            if (start == content.length() && length == 0) {
                // 若单纯在末尾进行编辑
                cursorPosition = tempSB.length() > 13 ? 13 : tempSB.length();
            } else if (start + length >= content.length() && length >= 1) {
                // 若插入的内容延伸至末尾
                cursorPosition = tempSB.length() > 13 ? 13 : tempSB.length();
            } else {
                // For a middle edit, the cursor goes just after the inserted characters, adjusted
                // by the offset.
                cursorPosition = start + length + cursorOffset;
            }

            // 更新文本
            editTextItem.setText(tempSB.toString());

        } catch (Exception e) {
            // On an exception the text stays as typed and the exception is logged.
            LogUtils.debug(e.toString());
        }
    }

    /**
     * Inner class, so it shares cursorPosition and suppressChanges with the enclosing field.
     */
    class MobileFormatWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        private EditText editText;

        public MobileFormatWatcher(EditText et) {
            editText = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is the number of characters inserted at start and is passed as formatText's
            // length.
            if (!PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 19839, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && !suppressChanges) {
                // 当被监控的 TextView 上字符被更改时，进行如下处理
                formatText(editText, s.toString(), start, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19840, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                // Cleared on every afterTextChanged, which lets the next user edit be formatted.
                suppressChanges = false;
                try {
                    // setSelection can throw when the stored position is outside the current text.
                    // The exception is logged and the cursor is left where it is.
                    editText.setSelection(cursorPosition);
                } catch (Exception e) {
                    LogUtils.debug(e.toString());
                }
            }
        }
    }

}
