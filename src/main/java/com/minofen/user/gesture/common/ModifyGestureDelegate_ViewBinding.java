/*
 * Binds and releases the three views that ModifyGestureDelegate uses: the tip, the gesture
 * container and the forget link. The constructor resolves each id from the source view into the
 * delegate's field and fails on a missing or wrongly typed view. unbind drops the target and nulls
 * those fields, and it does nothing if called again.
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

public class ModifyGestureDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ModifyGestureDelegate target;

    @UiThread
    public ModifyGestureDelegate_ViewBinding(ModifyGestureDelegate target, View source) {
        this.target = target;

        // Each of these ids must be present in the layout that was passed in as source.
        target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
        target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", ViewGroup.class);
        target.forgetGesture = Utils.findRequiredViewAsType(source, R.id.text_forget_gesture, "field 'forgetGesture'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifyGestureDelegate target = this.target;
        if (target == null) {
            return;
        }
        // Clearing the target before the fields means a repeated unbind returns early.
        this.target = null;
        target.textTip = null;
        target.gestureContainer = null;
        target.forgetGesture = null;
    }
}
