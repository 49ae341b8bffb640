/*
 * Builds a StateListDrawable that shows the pressed, hovered or normal drawable according to the
 * view's state.
 */
package com.za.visual;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

class ButtonStateDrawables {

	public static Drawable createStateDrawable(final Drawable normal, final Drawable hovered, final Drawable pressed) {
		StateListDrawable stateListDrawable = new StateListDrawable();

		int[] pressedState = new int[] { android.R.attr.state_pressed };
		stateListDrawable.addState(pressedState, pressed);

		int[] hoveredState = new int[] { android.R.attr.state_hovered };
		stateListDrawable.addState(hoveredState, hovered);

		// StateListDrawable uses the first matching state set, so this empty set, which matches
		// any state, has to be added last or it would hide the pressed and hovered entries.
		int[] defaultState = new int[] {};
		stateListDrawable.addState(defaultState, normal);

		return stateListDrawable;
	}
}
