/*
 * Symbol keyboard built from the keyboard_symbol XML layout. Its listener sends delete, text and
 * plain key codes to the controller's KeyboardCallback, and for code 456456 it swaps in a new
 * LetterKeyboard. It has no direct switch to DigitKeyboard, and swipes, presses and releases do
 * nothing.
 */
package com.minofen.password;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 功能：符号键盘
 */
public class SymbolKeyboard extends BaseKeyboard {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SymbolKeyboard(Context context) {
        super(context, new Keyboard(context, R.xml.keyboard_symbol));
    }

    @Override
    public KeyboardView.OnKeyboardActionListener getActionListener() {
        return actionListener;
    }

    private KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence text) {
            if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9228, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
                return;
            }
            // Depends on a controller with a callback being attached; the text is converted with
            // toString before it reaches the callback.
            getController().getCallback().onText(text.toString());
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (PatchProxy.proxy(new Object[]{primaryCode, keyCodes}, this, changeQuickRedirect, false, 9227, new Class[]{int.class, int[].class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the delete key and code 456456 are handled here. Every other code, such as a
            // symbol's character code, is forwarded unchanged, and each switch builds a fresh
            // LetterKeyboard instead of reusing one.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                getController().getCallback().onDelete();
            } else if (primaryCode == 456456) {
                // 切换键盘
                switchKeyboard(new LetterKeyboard(getContext()));
            } else {
                getController().getCallback().onKeyCode(primaryCode);
            }
        }
    };

}
