/*
 * Transaction detail screen: passes the tag "FRAGMENT_TRANSACTION_DETAIL" and its layout to
 * showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class TransactionDetailActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_TRANSACTION_DETAIL", R.layout.fragment_transaction_detail);
        super.onCreate(savedInstanceState);
    }
}
