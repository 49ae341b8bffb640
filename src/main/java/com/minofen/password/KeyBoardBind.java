/*
 * Binds EditText fields to the app's own keyboards instead of the system soft input.
 * bindEditTextWithType first stops the system keyboard from opening on focus. It then installs
 * focus and touch listeners that hand the field and a Type to a KeyboardHelper, which is created
 * once per instance from the Activity. The public show, hide and isShowing methods forward to that
 * same helper, so every field bound through one KeyBoardBind shares it. Each method first consults
 * PatchProxy with the static changeQuickRedirect and returns early when it reports the call as
 * supported.
 */
package com.minofen.password;

import android.app.Activity;
import android.os.Build;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

/**
 * 给输入框绑定键盘
 */
public class KeyBoardBind {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed along with the field to keyboardHelper.attachEditText. bindEditText uses ABC when no
     * type is given.
     */
    public enum Type {
        DIGIT, ABC, SYMBOL;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private KeyboardHelper keyboardHelper;

    public KeyBoardBind(Activity activity) {
        keyboardHelper = new KeyboardHelper(activity);
    }

    public void bindEditText(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 9214, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        bindEditTextWithType(editText, Type.ABC);
    }

    public void bindEditTextWithType(EditText editText, final Type type) {
        if (PatchProxy.proxy(new Object[]{editText, type}, this, changeQuickRedirect, false, 9215, new Class[]{EditText.class, Type.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs before the null check, because disableSoftInput itself returns at once on null; the
        // listeners below are set only for a non-null field. Setting them replaces any focus or
        // touch listener the field already had.
        disableSoftInput(editText);
        if (editText != null) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
                    if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9220, new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Gaining focus attaches the keyboard for this binding's type; losing focus
                    // hides the helper's keyboard.
                    if (view instanceof EditText) {
                        if (hasFocus) {
                            keyboardHelper.attachEditText((EditText) view, type);
                        } else {
                            keyboardHelper.hideKeyboard();
                        }
                    }
                }
            });

            editText.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 9221, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (view instanceof EditText) {
                        // Tapping a field that already has focus does not fire the focus listener
                        // again. Reattaching on ACTION_UP reopens the keyboard in that case, for
                        // example after hideKeyboard.
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP && view.isFocused()) {
                            keyboardHelper.attachEditText((EditText) view, type);
                        }
                    }
                    // Returning false leaves the event unconsumed, so the EditText still handles
                    // the touch itself, for example to place the cursor.
                    return false;
                }
            });
        }
    }

    public boolean isKeyboardShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9216, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return keyboardHelper.isShowing();
    }

    public void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        keyboardHelper.hideKeyboard();
    }

    public void showKeyboard(EditText editText, Type type) {
        if (PatchProxy.proxy(new Object[]{editText, type}, this, changeQuickRedirect, false, 9218, new Class[]{EditText.class, Type.class}, Void.TYPE).isSupported) {
            return;
        }
        keyboardHelper.attachEditText(editText, type);
    }

    private void disableSoftInput(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 9219, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        if (editText == null) {
            return;
        }
        String methodName = null;
        // From API 16 the public method setShowSoftInputOnFocus is looked up; on API 14 and 15 it
        // is setSoftInputShownOnFocus. Below 14 no name is chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 4.1
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // 4.0
            methodName = "setSoftInputShownOnFocus";
        }


        // With no method name, or when the reflective lookup or call throws, the field falls back
        // to InputType.TYPE_NULL. This also keeps the soft keyboard away, but it changes the
        // field's input type.
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            }
        }


    }
}
