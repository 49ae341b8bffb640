package com.za.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawableFactory {
    public static Drawable createStateDrawable(Drawable normalState, Drawable hoverState, Drawable pressedState) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{12922668}, normalState);
        drawable.addState(new int[]{12922668}, hoverState);
        drawable.addState(new int[0], pressedState);
        return drawable;
    }

}
