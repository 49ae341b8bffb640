/*
 * Holds the KeyboardView and the KeyboardCallback that receives typed input, and acts as the
 * shared link through which keyboards are shown and report their keys. setKeyboard puts a
 * keyboard's layout on the view and then attaches this controller to that keyboard, which installs
 * its listener.
 */
package com.minofen.password;

import android.inputmethodservice.KeyboardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeyboardController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private KeyboardView keyboardView;
    private KeyboardCallback callback;

    public KeyboardController(KeyboardView keyboardView, KeyboardCallback callback) {
        this.keyboardView = keyboardView;
        this.callback = callback;
    }

    public KeyboardView getKeyboardView() {
        return keyboardView;
    }

    public void setKeyboard(BaseKeyboard baseKeyboard) {
        if (PatchProxy.proxy(new Object[]{baseKeyboard}, this, changeQuickRedirect, false, 9224, new Class[]{BaseKeyboard.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when either the view or the keyboard is null, leaving the previous layout
        // and listener in place.
        if (keyboardView != null) {
            if (baseKeyboard != null) {
                keyboardView.setKeyboard(baseKeyboard.getKeyboard());
                baseKeyboard.attachController(this);
            }
        }
    }

    public KeyboardCallback getCallback() {
        return callback;
    }

    public interface KeyboardCallback {
        void onDelete();

        void onText(String txt);

        void onKeyCode(int code);

    }
}
