/*
 * Letter keyboard built from the keyboard_abc XML layout, with a shift state that rewrites the
 * layout's keys in place. Its listener forwards delete, text and plain key codes to the
 * controller's KeyboardCallback, and toggles case when the shift key is pressed. For two special
 * codes it swaps in a new DigitKeyboard or SymbolKeyboard, and it turns off key previews on each
 * press.
 */
package com.minofen.password;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 功能：字母键盘
 */
public class LetterKeyboard extends BaseKeyboard {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False means lowercase labels and codes. toggleShift flips this flag together with the keys,
     * so it must change only there to stay in step with them.
     */
    private boolean shiftOn = false; // 大小写标识

    @Override
    public KeyboardView.OnKeyboardActionListener getActionListener() {
        return actionListener;
    }

    public LetterKeyboard(Context context) {
        super(context, new Keyboard(context, R.xml.keyboard_abc));
    }

    /**
     * 判断输入字符是否为字母
     */
    private boolean isLetter(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 9206, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String wordStr = "abcdefghijklmnopqrstuvwxyz";

        // True when the lowercased label appears inside the alphabet string; for example, "Q"
        // becomes "q" and matches, while "1" does not.
        return wordStr.contains(str.toLowerCase());
    }

    /**
     * 大小写切换
     */
    private void toggleShift() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These Key objects belong to this instance's Keyboard, so the changes last across
        // switches back to this same LetterKeyboard object. A newly constructed LetterKeyboard
        // parses the XML again and starts in lowercase.
        List<Keyboard.Key> keylist = keyboard.getKeys();
        // 大小写切换
        if (shiftOn) {
            shiftOn = false;
            for (Keyboard.Key key : keylist) {
                if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = getContext().getResources().getDrawable(R.drawable.keyboard_shift_little);
                } else {
                    if (key.label != null && isLetter(key.label.toString())) {
                        key.label = key.label.toString().toLowerCase();
                        // Codes move by 32 between cases; for example, 'A' (65) becomes 'a' (97)
                        // when shift turns off. The shift key itself only has its icon swapped.
                        key.codes[0] = key.codes[0] + 32;
                    }
                }
            }
        } else {
            shiftOn = true;
            for (Keyboard.Key key : keylist) {
                if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = getContext().getResources().getDrawable(R.drawable.keyboard_shift_big);
                } else {
                    if (key.label != null && isLetter(key.label.toString())) {
                        key.label = key.label.toString().toUpperCase();
                        // When shift turns on, 'a' (97) becomes 'A' (65), and the label is
                        // uppercased to match.
                        key.codes[0] = key.codes[0] - 32;
                    }
                }
            }
        }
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
            if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9210, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
                return;
            }
            getController().getCallback().onText(text.toString());
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {
            if (PatchProxy.proxy(new Object[]{primaryCode}, this, changeQuickRedirect, false, 9208, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            // Turns off the key preview popup on every press, whichever key it is.
            if (getKeyboardView() != null) {
                getKeyboardView().setPreviewEnabled(false);
            }
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (PatchProxy.proxy(new Object[]{primaryCode, keyCodes}, this, changeQuickRedirect, false, 9209, new Class[]{int.class, int[].class}, Void.TYPE).isSupported) {
                return;
            }
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                getController().getCallback().onDelete();
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                // Setting the same keyboard again through the controller reapplies it to the view
                // after toggleShift has changed its keys, so the view is given the new labels and
                // codes.
                toggleShift(); // 键盘大小写切换
                switchKeyboard(LetterKeyboard.this);
            } else if (primaryCode == 123123) { // 切换键盘
                switchKeyboard(new DigitKeyboard(getContext()));
            } else if (primaryCode == 789789) { // 切换键盘
                switchKeyboard(new SymbolKeyboard(getContext()));
            } else {
                getController().getCallback().onKeyCode(primaryCode);
            }
        }
    };


}
