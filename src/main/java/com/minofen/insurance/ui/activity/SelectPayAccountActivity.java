/*
 * Shows the pay-account selection fragment and exposes the payee sent by the caller through the
 * public payeeInfo field.
 */
package com.minofen.insurance.ui.activity;


import com.minofen.policy.claim.data.material.PayeeInfo;
import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;

public class SelectPayAccountActivity extends ZAActivityBase {
    /**
     * Intent extra key under which callers put a serializable PayeeInfo.
     */
    public static final String SELECT_ACCOUNT_KEY = "KEY_SELECT_ACCOUNT";
    public CommonClaimApplyInfo.MaterialList.PayeeInfo payeeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_SELECT_PAY_ACCOUNT", R.layout.fragment_select_pay_account);
        // payeeInfo stays null when there is no intent or no extra; it is read before
        // super.onCreate runs.
        if(getIntent() != null) {
            payeeInfo = (CommonClaimApplyInfo.MaterialList.PayeeInfo)getIntent().getSerializableExtra(SELECT_ACCOUNT_KEY);
        }
        super.onCreate(savedInstanceState);
    }
}
