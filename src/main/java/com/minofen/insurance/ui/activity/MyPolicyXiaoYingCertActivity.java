/*
 * Reads an int tab type from the Intent into a public field, then shows
 * MY_POLICY_CERT_SUB_FRAGMENT with the fragment_my_policy_sub layout.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class MyPolicyXiaoYingCertActivity extends ZAActivityBase {

    public int tabType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if(getIntent()!=null){
            // The value 2 is kept both when there is no Intent and when fragment_tab_type is
            // absent.
            tabType = getIntent().getIntExtra("fragment_tab_type",2);
        }

        showFragment("MY_POLICY_CERT_SUB_FRAGMENT", R.layout.fragment_my_policy_sub);

        super.onCreate(savedInstanceState);
    }
}
