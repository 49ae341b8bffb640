/*
 * Binds and releases the three views that EditGestureDelegate uses. The constructor looks up each
 * id in the source view and assigns the view to the delegate's field. findRequiredViewAsType fails
 * if a view is missing or has the wrong type. unbind clears those fields and the stored target.
 */
package com.minofen.user.gesture.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;
import com.minofen.user.gesture.widget.LockIndicator;

public class EditGestureDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditGestureDelegate target;

    @UiThread
    public EditGestureDelegate_ViewBinding(EditGestureDelegate target, View source) {
        this.target = target;

        // The order of these lookups does not matter, but each id must exist in the inflated
        // layout.
        target.lockIndicator = Utils.findRequiredViewAsType(source, R.id.lock_indicator, "field 'lockIndicator'", LockIndicator.class);
        target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", ViewGroup.class);
        target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    }

    @Override
    public void unbind() {
        EditGestureDelegate target = this.target;
        if (target == null) {
            return;
        }
        // Nulling the target first means a second unbind call finds null and returns at once.
        this.target = null;
        target.lockIndicator = null;
        target.gestureContainer = null;
        target.textTip = null;
    }
}
