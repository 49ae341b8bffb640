/*
 * Shows the "user_reset_password" fragment with layout argument 1 and turns off the base class
 * toolbar. The fragment is chosen before super.onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

/**
 * 重置登录密码页（修改登录密码、忘记登录密码相同）
 */
public class ResetPasswordActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("user_reset_password", 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }
}
