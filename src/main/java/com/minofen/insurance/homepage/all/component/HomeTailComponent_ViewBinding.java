/*
 * Connects the two contact TextView fields of HomeTailComponent to views in its inflated layout
 * and later releases them. After unbind clears the fields and the target, a second unbind call
 * throws.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HomeTailComponent_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private HomeTailComponent target;

    @UiThread
    public HomeTailComponent_ViewBinding(HomeTailComponent target, View source) {
        this.target = target;
        // The lookup fails if either id is missing from the layout or is not a TextView.
        target.serviceCall = Utils.findRequiredViewAsType(source, R.id.service_call, "field 'serviceCall'", TextView.class);
        target.suggestionCall = Utils.findRequiredViewAsType(source, R.id.suggestion_call, "field 'suggestionCall'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTailComponent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so any later unbind takes
        // the throwing branch above.
        this.target = null;
        target.serviceCall = null;
        target.suggestionCall = null;
    }
}
