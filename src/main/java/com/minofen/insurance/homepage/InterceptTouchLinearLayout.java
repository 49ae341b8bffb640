/*
 * Makes this layout take every touch gesture for itself, so its child views never receive touch
 * events.
 */
package com.minofen.insurance.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptTouchLinearLayout extends LinearLayout {
    public InterceptTouchLinearLayout(Context context) {
        super(context);
    }

    public InterceptTouchLinearLayout(Context context, AttributeSet set) {
        super(context, set);
    }

    public InterceptTouchLinearLayout(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    /**
     * Returning true on the first down event means Android routes the whole gesture to this
     * layout's own onTouchEvent instead of to the child under the finger.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }
}
