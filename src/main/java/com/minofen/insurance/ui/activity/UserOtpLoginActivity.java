package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class UserOtpLoginActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("useroptlogin", R.layout.fragment_user_otp_login);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isAuthRequired() {
        return false;
    }
}
