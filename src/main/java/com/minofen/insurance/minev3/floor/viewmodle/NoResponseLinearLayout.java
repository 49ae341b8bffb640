/*
 * A LinearLayout that never intercepts touch events, so children receive them through normal
 * dispatch.
 */
package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public class NoResponseLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoResponseLinearLayout(Context context) {
        super(context);
    }

    public NoResponseLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoResponseLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false for every event means it never takes over a gesture; touches no child
     * consumes still reach its own onTouchEvent.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
