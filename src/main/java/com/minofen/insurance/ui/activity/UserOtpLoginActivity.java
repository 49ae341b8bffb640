/*
 * Sign-in screen that shows a single OTP login fragment from a layout, opens without requiring
 * authentication, and passes activity results on to that root fragment.
 */
package com.minofen.insurance.ui.activity;

import android.content.Intent;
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
        // Returning false exempts this screen from the base class's authentication requirement.
        return false;
    }

    /** The registration, which the page starts from this activity, answers its page. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are passed to the root fragment unchanged.
        getRootFragment().onActivityResult(requestCode, resultCode, data);
    }
}
