/*
 * Hosts the screen keyed MSHUAN_SELECT_CREIDT_CARD with the bank card list layout, passed to
 * showFragment before the base onCreate runs.
 */
package com.minofen.insurance.module.mashanghuan.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MsHuanSelectCreditCardActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSHUAN_SELECT_CREIDT_CARD", R.layout.activity_bank_card_list_select);
        super.onCreate(savedInstanceState);
    }
}
