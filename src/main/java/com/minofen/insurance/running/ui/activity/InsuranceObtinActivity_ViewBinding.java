/*
 * Fills the activity's bound view fields from an inflated view hierarchy and clears them again on
 * unbind.
 */
package com.minofen.insurance.running.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;
import com.minofen.insurance.running.view.CountDownView;

public class InsuranceObtinActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose fields are bound; null once unbind has run.
     */
    private InsuranceObtinActivity target;

    @UiThread
    public InsuranceObtinActivity_ViewBinding(InsuranceObtinActivity insuranceObtinActivity, View view) {
        this.target = insuranceObtinActivity;
        insuranceObtinActivity.mBackBtn = Utils.findRequiredViewAsType(view, R.id.top_back_btn, "field 'mBackBtn'", ImageView.class);
        insuranceObtinActivity.mSubmitBtn = Utils.findRequiredViewAsType(view, R.id.submit_btn, "field 'mSubmitBtn'", TextView.class);
        insuranceObtinActivity.mRuleTV = Utils.findRequiredViewAsType(view, R.id.rule_tv, "field 'mRuleTV'", TextView.class);
        insuranceObtinActivity.mIdCardNumET = Utils.findRequiredViewAsType(view, R.id.id_card_num_et, "field 'mIdCardNumET'", EditText.class);
        insuranceObtinActivity.mNameET = Utils.findRequiredViewAsType(view, R.id.real_name_et, "field 'mNameET'", EditText.class);
        insuranceObtinActivity.mCheckIconIV = Utils.findRequiredViewAsType(view, R.id.check_icon, "field 'mCheckIconIV'", ImageView.class);
        insuranceObtinActivity.mCountDownView = Utils.findRequiredViewAsType(view, R.id.count_down_view, "field 'mCountDownView'", CountDownView.class);
    }

    @Override
    public void unbind() {
        InsuranceObtinActivity insuranceObtinActivity = this.target;
        // A second unbind call finds target null and returns, so clearing happens once.
        if (insuranceObtinActivity == null) {
            return;
        }
        // Clearing target and every view field stops this binding from keeping the activity or its
        // views reachable.
        this.target = null;
        insuranceObtinActivity.mBackBtn = null;
        insuranceObtinActivity.mSubmitBtn = null;
        insuranceObtinActivity.mRuleTV = null;
        insuranceObtinActivity.mIdCardNumET = null;
        insuranceObtinActivity.mNameET = null;
        insuranceObtinActivity.mCheckIconIV = null;
        insuranceObtinActivity.mCountDownView = null;
    }
}
