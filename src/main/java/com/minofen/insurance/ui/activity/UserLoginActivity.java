package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.module.ZAFragmentFactory;
import com.minofen.insurance.module.pic_share.PicShareActivity;

/**
 * Hosts the password login page and forwards activity results to the page and (the third-party
 * sign-in answers) to the listener that the login fragment registers.
 */
public class UserLoginActivity extends ZAActivityBase {

    PicShareActivity.OnResultBackListener resultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment(ZAFragmentFactory.USERLOGIN_FRAGMENT, R.layout.fragment_user_login);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isAuthRequired() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the registration, which the page starts from this activity, answers its page
        getRootFragment().onActivityResult(requestCode, resultCode, data);
        if (null != resultListener) {
            resultListener.onResultBack(requestCode, resultCode, data);
        }
    }

    public void setResultListener(PicShareActivity.OnResultBackListener listener) {
        resultListener = listener;
    }
}
