/*
 * Looks up zaListView and ruleDivider under the source view for NewPolicyDetailExtraComponent. A
 * missing id makes the constructor throw IllegalStateException naming the field; unbind later
 * clears both fields.
 */
package com.minofen.policy.detail.component;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;
import com.minofen.policy.list.ui.detail.ZAListView;

public class NewPolicyDetailExtraComponent_ViewBinding implements Unbinder {
    private NewPolicyDetailExtraComponent target;

    @UiThread
    public NewPolicyDetailExtraComponent_ViewBinding(NewPolicyDetailExtraComponent target, View source) {
        this.target = target;

        target.zaListView = Utils.findRequiredViewAsType(source, R.id.policy_rules_info, "field 'zaListView'", ZAListView.class);
        target.ruleDivider = Utils.findRequiredView(source, R.id.rules_divider, "field 'ruleDivider'");
    }

    @Override
    public void unbind() {
        NewPolicyDetailExtraComponent target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes any repeated unbind return early at the null check.
        this.target = null;

        target.zaListView = null;
        target.ruleDivider = null;
    }
}
