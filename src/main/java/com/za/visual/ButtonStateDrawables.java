package com.za.visual;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

class ButtonStateDrawables {

	/**
	 * The first matching state wins, so the empty state set must stay last as the fallback.
	 */
	public static Drawable createStateDrawable(final Drawable drawable1, final Drawable drawable2, final Drawable drawable3) {
		StateListDrawable stateListDrawable = new StateListDrawable();

		int[] state1 = new int[] { android.R.attr.state_pressed };
		stateListDrawable.addState(state1, drawable3);

		int[] state2 = new int[] { android.R.attr.state_hovered };
		stateListDrawable.addState(state2, drawable2);

		int[] state3 = new int[] {};
		stateListDrawable.addState(state3, drawable1);

		return stateListDrawable;
	}
}
