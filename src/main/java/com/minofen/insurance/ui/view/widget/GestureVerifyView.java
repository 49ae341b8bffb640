package com.minofen.insurance.ui.view.widget;

import android.content.Context;

import com.minofen.user.gesture.widget.GestureContentView;
import com.minofen.user.gesture.widget.GestureDrawline;

/**
 * The gesture pad of the insurance gesture screens: the user module's pad, set up in one call with
 * the mode (verify a stored code, or take a new one), the stored code and whether the stroke shows.
 */
public class GestureVerifyView extends GestureContentView {

    public GestureVerifyView(Context context, boolean isVerify, String gestureCode, boolean showStroke, GestureDrawline.GestureCallBack callBack) {
        super(context, !showStroke, callBack);
        setIsVerifyGesture(isVerify);
        setGesturePassword(gestureCode);
    }

    /**
     * The drawn pattern stays on the pad for delayMillis after a check, then is cleared.
     */
    public void setDelay(long delayMillis) {
        clearDrawlineState(delayMillis);
    }
}
