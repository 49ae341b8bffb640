/*
 * Hosts the claim summary screen: copies five claim identifiers from the launching Intent into
 * public fields, then asks the base class to show MY_CLAIM_SUMMARY_FRAGMENT with the
 * fragement_claim_summary layout. onNewIntent overwrites the same fields when the activity
 * receives a new Intent.
 */
package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.minofen.insurance.R;

public class MyClaimSummaryActivity extends ZAActivityBase {

    public static final String KEY_CLAIM_ID = "key_claim_id_summary";

    public static final String KEY_CLAIM_CODE = "key_claim_code_summary";

    public static final String KEY_REPORT_NUMBER = "summary_key_claim_report_number";

    public static final String KEY_POLICY_ID = "summary_key_claim_policy_id";

    public static final String KEY_CLAIM_SYSTEM = "KEY_CLAIM_SYSTEM_SUMMARY";


    public String claimId;

    public String claimCode;

    public String reportNumber;

    public String policyId;

    public String claimSystem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The extras are read before showFragment and super.onCreate, so the fields already hold
        // them when creation continues. Any extra that is absent leaves its field null.
        if(getIntent() != null) {
            claimId = getIntent().getStringExtra(KEY_CLAIM_ID);
            claimCode = getIntent().getStringExtra(KEY_CLAIM_CODE);
            reportNumber = getIntent().getStringExtra(KEY_REPORT_NUMBER);
            policyId = getIntent().getStringExtra(KEY_POLICY_ID);
            claimSystem = getIntent().getStringExtra(KEY_CLAIM_SYSTEM);
        }

        showFragment("MY_CLAIM_SUMMARY_FRAGMENT", R.layout.fragement_claim_summary);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent is not called, so these fields take the new values while getIntent() keeps
        // returning the first Intent.
        claimId = intent.getStringExtra(KEY_CLAIM_ID);
        claimCode = intent.getStringExtra(KEY_CLAIM_CODE);
        reportNumber = intent.getStringExtra(KEY_REPORT_NUMBER);
        policyId = intent.getStringExtra(KEY_POLICY_ID);
        claimSystem = intent.getStringExtra(KEY_CLAIM_SYSTEM);
    }
}
