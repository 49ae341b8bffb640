/*
 * Letter keyboard built on the shared base keyboard. Its key listener routes delete, text and
 * character codes to the controller's callback, and switches to the digit or symbol layout on two
 * custom codes. Shift rewrites the keys of the current layout: toggleShift flips each letter key's
 * label case and code and swaps the shift icon, and the keyboard is then reloaded so the changes
 * appear.
 */
package com.minofen.password;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import java.util.List;

/**
 * 字母键盘
 */
public class AbcKeyboard extends BaseKeyboard{
    private boolean shifted = false;//大写状态:true
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if(primaryCode == Keyboard.KEYCODE_DELETE) {//Backspace
                getController().getCallback().onDelete();
            }else if(primaryCode == Keyboard.KEYCODE_SHIFT) {//Shift
                toggleShift();
                AbcKeyboard.this.switchKeyboard(AbcKeyboard.this);//Reload keyboard for style changes.
            }else if(primaryCode == 123123) {//数字
                AbcKeyboard.this.switchKeyboard(new DigitKeyboard(getContext()));
            }else if(primaryCode == 789789) {//符号
                AbcKeyboard.this.switchKeyboard(new SymbolKeyboard(getContext()));
            }else{
                // Any other code is a character code and is sent unchanged, so after shift the
                // rewritten upper-case codes are what gets typed.
                getController().getCallback().onKeyCode(primaryCode);
            }
        }

        @Override
        public void onPress(int primaryCode) {
            if(getKeyboardView() != null) {
                KeyboardView kview = getKeyboardView();
                // Turns off the key preview popup on every press.
                kview.setPreviewEnabled(false);
            }
        }
        @Override
        public void onRelease(int primaryCode) {}

        @Override
        public void onText(CharSequence text) {
            getController().getCallback().onText(text.toString());
        }

        @Override
        public void swipeRight() {}

        @Override
        public void swipeLeft() {}

        @Override
        public void swipeDown() {}

        @Override
        public void swipeUp() {}
    };

    public AbcKeyboard(Context context) {
        super(context, new Keyboard(context, R.xml.keyboard_abc));
    }

    private boolean isLetter(String text) {
        // A label counts as a letter when its lower-case form is found inside the alphabet string;
        // a single letter such as Q matches through q, while digits and punctuation do not.
        return "abcdefghijklmnopqrstuvwxyz".contains(text.toLowerCase());
    }

    private void toggleShift() {
        List<Keyboard.Key> createdKeys = getKeyboard().getKeys();
        if(shifted) {//大写转小写
            shifted = false;
            for(Keyboard.Key key : createdKeys) {
                // The shift key is matched by code before the letter check, so only its icon
                // changes.
                if(key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = getContext().getResources().getDrawable(R.drawable.keyboard_shift_little);
                    continue;
                }
                if(key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    // 'a' - 'A' is 32, so the upper-case code 65 for A becomes 97 for a; the
                    // upper-case branch subtracts the same amount.
                    key.codes[0] = key.codes[0] + ('a' - 'A');
                }
            }
        }else{//小写转大写
            shifted = true;
            for(Keyboard.Key key : createdKeys) {
                if(key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = getContext().getResources().getDrawable(R.drawable.keyboard_shift_big);
                    continue;
                }
                if(key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] -  ('a' - 'A');
                }
            }
        }
    }

    @Override
    public KeyboardView.OnKeyboardActionListener getActionListener() {
        return keyListener;
    }
}
