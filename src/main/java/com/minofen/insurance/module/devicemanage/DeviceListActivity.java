/*
 * Opens the device list screen by asking the base activity to show the fragment registered as
 * "DEVICELIST_FRAGMENT".
 */
package com.minofen.insurance.module.devicemanage;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

public class DeviceListActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("DEVICELIST_FRAGMENT", 0);
        super.onCreate(savedInstanceState);
    }
}
