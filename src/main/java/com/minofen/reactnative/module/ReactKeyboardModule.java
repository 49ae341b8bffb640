/*
 * Lets JavaScript dismiss the soft keyboard of the current activity. It resolves a Boolean saying
 * whether a hide request was actually issued.
 */
package com.minofen.reactnative.module;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "ZAIKeyBoardModule")
public class ReactKeyboardModule extends ReactBaseModule {


    public ReactKeyboardModule(ReactApplicationContext reactContext) {

        super(reactContext);
    }

    @ReactMethod
    public void hideKeyboard(Promise promise) {
        // Stays false when there is no current activity or no focused view. It becomes true once
        // hideSoftInputFromWindow is called, not when the keyboard is confirmed hidden.
        Boolean result = false;
        Activity activity = getCurrentActivity();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The focused view's window token tells the input manager which window to hide input
            // for; without focus there is nothing to target.
            View vv = activity.getCurrentFocus();
            if (vv != null) {
                imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);
                result = true;
            }
        }
        // A null promise is tolerated, so the keyboard is still hidden and only the reply is
        // skipped.
        if(promise != null){
            promise.resolve(result);
        }
    }

    @Override
    public String getName() {
        return "ZAIKeyBoardModule";
    }
}
