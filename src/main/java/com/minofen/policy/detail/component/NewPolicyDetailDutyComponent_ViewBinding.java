/*
 * Connects the five view fields of NewPolicyDetailDutyComponent to views under a source view, and
 * clears them again on unbind. ButterKnife's findRequiredView throws IllegalStateException, naming
 * the field, when an id is missing. findRequiredViewAsType also casts the view to the given class.
 */
package com.minofen.policy.detail.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;
import com.minofen.policy.list.ui.detail.ZAListView;

public class NewPolicyDetailDutyComponent_ViewBinding implements Unbinder {
    private NewPolicyDetailDutyComponent target;

    @UiThread
    public NewPolicyDetailDutyComponent_ViewBinding(NewPolicyDetailDutyComponent target, View source) {
        this.target = target;

        target.zaListView = Utils.findRequiredViewAsType(source, R.id.duty_detail_info, "field 'zaListView'", ZAListView.class);
        target.dutyWord = Utils.findRequiredViewAsType(source, R.id.policy_duty_wording, "field 'dutyWord'", TextView.class);
        target.viewMore = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMore'", RelativeLayout.class);
        target.coinsuranceLayout = Utils.findRequiredViewAsType(source, R.id.coinsurance_layout, "field 'coinsuranceLayout'",
                LinearLayout.class);
        target.dutyDivider = Utils.findRequiredView(source, R.id.duty_divider, "field 'dutyDivider'");
    }

    @Override
    public void unbind() {
        // The target is copied and then cleared before the fields are nulled. A second unbind
        // therefore returns at the null check without touching the component.
        NewPolicyDetailDutyComponent target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.zaListView = null;
        target.dutyWord = null;
        target.viewMore = null;
        target.coinsuranceLayout = null;
        target.dutyDivider = null;
    }
}
