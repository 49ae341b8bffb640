/*
 * Builds a StateListDrawable that chooses a drawable for the pressed state, the hovered state or
 * any other state.
 */
package com.za.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawableFactory {
    /**
     * States are matched in the order they are added, so pressed wins over hovered. The empty
     * state set added last matches everything and acts as the default.
     */
    public static Drawable createStateDrawable(Drawable normalState, Drawable hoverState, Drawable pressedState) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedState);
        drawable.addState(new int[]{android.R.attr.state_hovered}, hoverState);
        drawable.addState(new int[0], normalState);
        return drawable;
    }

}
