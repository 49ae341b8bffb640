/*
 * Connects PolicyRenewalBindActivity to its layout the Butter Knife way. The constructor looks up
 * the six view fields in a source view and assigns them to the target. unbind nulls them and drops
 * the reference to the target.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PolicyRenewalBindActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    private PolicyRenewalBindActivity target;

    @UiThread
    public PolicyRenewalBindActivity_ViewBinding(PolicyRenewalBindActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.mRenewalBtn = Utils.findRequiredViewAsType(source, R.id.btn_renewal, "field 'mRenewalBtn'", Button.class);
        target.mPayMthodLayout = Utils.findRequiredViewAsType(source, R.id.pay_method_layout, "field 'mPayMthodLayout'", LinearLayout.class);
        target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
        target.mStatementTextView = Utils.findRequiredViewAsType(source, R.id.renewal_statement, "field 'mStatementTextView'", TextView.class);
        target.mFamilyContainer = Utils.findRequiredViewAsType(source, R.id.family_info_container, "field 'mFamilyContainer'", LinearLayout.class);
        target.mFamilyMemberLayout = Utils.findRequiredViewAsType(source, R.id.family_member_layout, "field 'mFamilyMemberLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before the views are nulled. A
        // second unbind then hits the null check and returns at once.
        PolicyRenewalBindActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mRenewalBtn = null;
        target.mPayMthodLayout = null;
        target.mCheckbox = null;
        target.mStatementTextView = null;
        target.mFamilyContainer = null;
        target.mFamilyMemberLayout = null;
    }

}
