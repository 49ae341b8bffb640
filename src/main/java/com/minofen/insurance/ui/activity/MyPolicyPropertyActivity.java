/*
 * Shows policy property detail: reads a PolicyPropertyInfo from the Intent into the public
 * propertyInfo field, then shows MY_POLICY_PROPERTY_FRAGMENT with the my_policy_property_detail
 * layout.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyPropertyInfo;

/**
 * 保单财产详情
 */
public class MyPolicyPropertyActivity extends ZAActivityBase {

    public static final String KEY_PROPERTY_INFO = "KEY_PROPERTY_INFO";

    public PolicyPropertyInfo propertyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(getIntent() != null) {
            // This stays null when KEY_PROPERTY_INFO is missing; any other Serializable under that
            // key throws ClassCastException on the cast.
            propertyInfo = (PolicyPropertyInfo) getIntent().getSerializableExtra(KEY_PROPERTY_INFO);
        }

        showFragment("MY_POLICY_PROPERTY_FRAGMENT", R.layout.my_policy_property_detail);
        super.onCreate(savedInstanceState);
    }
}
