/*
 * Shows the real_name_authentication fragment and relays every activity result to the one listener
 * registered through setResultListener.
 */
package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.minofen.insurance.R;

public class RealNameAuthenticationActivity extends ZAActivityBase {
    public static final String REAL_NAME_GOTO_URL = "real_name_goto_url";

    private onActivityResult resultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("real_name_authentication", R.layout.fragment_upload_identify_card);
        super.onCreate(savedInstanceState);
    }

    public void setResultListener(onActivityResult listener) {
        resultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // This runs after the base handling for every result. resultListener must be set
        // beforehand, because a null listener throws NullPointerException here.
        resultListener.onActivityResult(requestCode, resultCode, data);

    }

    public interface onActivityResult {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
