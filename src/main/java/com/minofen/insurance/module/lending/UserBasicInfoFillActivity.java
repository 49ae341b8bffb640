package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Step of the cash loan application where the user fills in the basic information.
 */
public class UserBasicInfoFillActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tag and layout are set before super.onCreate, the same order as the other lending
        // screens.
        showFragment("USER_BASIC_INFO_FILL", R.layout.activity_user_info_fill);
        super.onCreate(savedInstanceState);
    }
}
