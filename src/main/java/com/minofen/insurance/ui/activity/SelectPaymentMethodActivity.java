/*
 * Shows the payment method fragment and keeps the option the caller passed in as the default
 * selection in a public field.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;

/**
 * 选择付款方式页面
 */
public class SelectPaymentMethodActivity extends ZAActivityBase {
    public static final String EXTRA_PAYMENT_DEFAULT = "key_payment_default";

    public CommonClaimApplyInfo.MaterialList.OptionList selectedOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_SELECT_PAYMENT_METHOD", R.layout.fragment_select_payment_method);
        if (getIntent() != null) {
            // Stays null when the extra is absent. If the extra holds a Serializable of another
            // type, this cast throws ClassCastException. It is read before super.onCreate so the
            // field is filled during base set-up.
            selectedOption = (CommonClaimApplyInfo.MaterialList.OptionList) getIntent().getSerializableExtra(EXTRA_PAYMENT_DEFAULT);
        }

        super.onCreate(savedInstanceState);
    }

}
