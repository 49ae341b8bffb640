/*
 * Shows policy liability detail: reads a PolicyLiabilityInfo from the Intent into the public
 * dutyInfo field, then shows MY_POLICY_DUTY_FRAGMENT with the my_policy_duty_detail layout.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyLiabilityInfo;

public class MyPolicyDutyActivity extends ZAActivityBase {

    public static final String KEY_DUTY_INFO = "KEY_DUTY_INFO";

    public PolicyLiabilityInfo dutyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(getIntent() != null) {
            // This stays null when the extra is missing; an extra of another Serializable type
            // throws ClassCastException.
            dutyInfo = (PolicyLiabilityInfo) getIntent().getSerializableExtra(KEY_DUTY_INFO);
        }

        showFragment("MY_POLICY_DUTY_FRAGMENT", R.layout.my_policy_duty_detail);
        super.onCreate(savedInstanceState);
    }
}
