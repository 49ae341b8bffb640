/*
 * Transaction record screen: passes the tag "FRAGMENT_TRANSACTION_RECORD" and its layout to
 * showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class TransactionRecordActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_TRANSACTION_RECORD", R.layout.fragment_transaction_record);
        super.onCreate(savedInstanceState);
    }
}
