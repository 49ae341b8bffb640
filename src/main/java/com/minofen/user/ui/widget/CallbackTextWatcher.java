/*
 * A TextWatcher that registers itself on every EditText among the views it is given and passes
 * each finished edit to one listener. Subclasses only set what happens after a change. Views that
 * are not EditText, such as buttons, are skipped.
 */
package com.minofen.user.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CallbackTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setListener is called; edits made before then are not reported.
     */
    OnEditableChangedListener listener;

    /**
     * One watcher instance serves all the given fields, so the listener cannot tell which field
     * changed.
     */
    CallbackTextWatcher(View... views) {
        for (View view : views) {
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.addTextChangedListener(this);
            }
        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in any registered field. A null listener makes this do nothing.
        if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19826, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            if (listener != null) {
                listener.onEditableChanged(s);
            }
        }
    }

    public void setListener(OnEditableChangedListener listener) {
        this.listener = listener;
    }

    interface OnEditableChangedListener {
        void onEditableChanged(Editable editable);
    }
}
