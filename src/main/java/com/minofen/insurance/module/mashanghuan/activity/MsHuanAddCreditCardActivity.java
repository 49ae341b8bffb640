/*
 * Hosts the screen registered under MSHUAN_ADD_CREIDT_CARD, passing it and its layout to
 * showFragment before the base onCreate.
 */
package com.minofen.insurance.module.mashanghuan.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MsHuanAddCreditCardActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSHUAN_ADD_CREIDT_CARD", R.layout.activity_mashuan_select_credit_card_layout);
        super.onCreate(savedInstanceState);
    }
}
