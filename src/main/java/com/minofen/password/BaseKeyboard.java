/*
 * Pairs a Keyboard layout of type T with a key listener of type K that each subclass supplies, and
 * links both to a KeyboardController. attachController stores the controller and installs
 * getActionListener() on the controller's KeyboardView. switchKeyboard asks that controller to
 * show another BaseKeyboard, which in turn calls that keyboard's attachController. In this way the
 * view's listener follows whichever keyboard was set last.
 */
package com.minofen.password;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract  class BaseKeyboard<T extends Keyboard, K extends KeyboardView.OnKeyboardActionListener> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected KeyboardController controller;
    protected T keyboard;
    private Context context;

    public BaseKeyboard(Context context, T keyboard) {
        this.keyboard = keyboard;
        this.context = context;
    }

    /*
     * 绑定键盘控制器
     */
    public void attachController(KeyboardController controller) {
        // A null controller is still stored, which clears the link. The listener is installed only
        // when both the controller and its view exist.
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 9211, new Class[]{KeyboardController.class}, Void.TYPE).isSupported) {
            return;
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getKeyboardView() != null) {
                controller.getKeyboardView().setOnKeyboardActionListener(getActionListener());
            }
        }
    }

    public abstract K getActionListener();

    public KeyboardController getController() {
        return controller;
    }

    public T getKeyboard() {
        return keyboard;
    }

    /**
     *  <pre>
     *  描述：切换键盘
     *  </pre>
     */
    public void switchKeyboard(BaseKeyboard baseKeyboard) {
        if (PatchProxy.proxy(new Object[]{baseKeyboard}, this, changeQuickRedirect, false, 9212, new Class[]{BaseKeyboard.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no controller attached the call does nothing, so a keyboard must be attached before
        // it can switch to another one.
        if (getController() != null) {
            getController().setKeyboard(baseKeyboard);
        }
    }

    public KeyboardView getKeyboardView () {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9213, new Class[0], KeyboardView.class);
        if (result.isSupported) {
            return (KeyboardView) result.result;
        }
        if (controller != null) {
            return controller.getKeyboardView();
        }

        return null;
    }

    public Context getContext() {
        return context;
    }
}
