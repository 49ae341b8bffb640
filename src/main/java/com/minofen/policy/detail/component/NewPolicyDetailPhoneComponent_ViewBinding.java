/*
 * Looks up callServiceLayout and callServiceAction under the source view for
 * NewPolicyDetailPhoneComponent. A missing id throws IllegalStateException naming the field.
 * unbind clears target first, then both fields, so a second call returns early.
 */
package com.minofen.policy.detail.component;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class NewPolicyDetailPhoneComponent_ViewBinding implements Unbinder {
    private NewPolicyDetailPhoneComponent target;

    @UiThread
    public NewPolicyDetailPhoneComponent_ViewBinding(NewPolicyDetailPhoneComponent target, View source) {
        this.target = target;

        target.callServiceLayout = Utils.findRequiredView(source, R.id.call_service_ll, "field 'callServiceLayout'");
        target.callServiceAction = Utils.findRequiredView(source, R.id.call_service_action, "field 'callServiceAction'");
    }

    @Override
    public void unbind() {
        NewPolicyDetailPhoneComponent target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.callServiceLayout = null;
        target.callServiceAction = null;
    }
}
