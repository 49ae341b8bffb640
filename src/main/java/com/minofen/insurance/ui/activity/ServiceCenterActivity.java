/*
 * Shows the "SERVICE_CENTER" fragment with layout argument 0 before handing off to the base
 * onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

/**
 * 服务中心
 */
public class ServiceCenterActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("SERVICE_CENTER", 0);
        super.onCreate(savedInstanceState);
    }

}
