/*
 * Shows the fragment tagged USER_OTP_VERIFY_CODE_FRAGMENT with the fragment_otp_verify_code
 * layout, chosen before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class OtpVerifyCodeActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("USER_OTP_VERIFY_CODE_FRAGMENT", R.layout.fragment_otp_verify_code);
        super.onCreate(savedInstanceState);
    }
}
