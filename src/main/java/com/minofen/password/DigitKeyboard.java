/*
 * Digit keyboard built from the keyboard_digit XML layout. Its listener forwards delete, text and
 * ordinary key codes to the controller's KeyboardCallback, and for two special codes it swaps in a
 * new SymbolKeyboard or LetterKeyboard. Swipe, press and release events are ignored.
 */
package com.minofen.password;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 功能：数字键盘
 */
public class DigitKeyboard extends BaseKeyboard {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DigitKeyboard(Context context) {
        super(context, new Keyboard(context, R.xml.keyboard_digit));
    }

    @Override
    public KeyboardView.OnKeyboardActionListener getActionListener() {
        return actionListener;
    }

    /**
     * Created with the instance, so getActionListener returns the same listener object each time.
     * Its methods call getController() and switchKeyboard on the enclosing keyboard, so they
     * depend on attachController having stored a controller that has a callback.
     */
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
            if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9226, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
                return;
            }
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
            if (PatchProxy.proxy(new Object[]{primaryCode, keyCodes}, this, changeQuickRedirect, false, 9225, new Class[]{int.class, int[].class}, Void.TYPE).isSupported) {
                return;
            }
            // Each switch builds a fresh keyboard; for example, code 789789 creates a new
            // SymbolKeyboard and hands it to the controller. Any code not matched here, such as a
            // digit key, goes to onKeyCode unchanged.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                getController().getCallback().onDelete();
            } else if (primaryCode == 789789) { // 切换键盘
                switchKeyboard(new SymbolKeyboard(getContext()));
            } else if (primaryCode == 456456) {
                // 切换键盘
                switchKeyboard(new LetterKeyboard(getContext()));
            } else {
                getController().getCallback().onKeyCode(primaryCode);
            }
        }
    };

}
