/*
 * Hosts the screen keyed MSHUAN_TRANSACTION_RECORD with its transaction record layout, passed to
 * showFragment before the base onCreate runs.
 */
package com.minofen.insurance.module.mashanghuan.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MsHuanTransactionRecordActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSHUAN_TRANSACTION_RECORD", R.layout.fragment_mshuan_transaction_record_layout);
        super.onCreate(savedInstanceState);
    }
}
