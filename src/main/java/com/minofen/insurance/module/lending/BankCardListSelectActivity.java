/*
 * Bank card selection screen: passes the tag "BANK_CARD_SELECT" and its layout to the base class's
 * showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class BankCardListSelectActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("BANK_CARD_SELECT", R.layout.activity_bank_card_list_select);
        super.onCreate(savedInstanceState);
    }
}
