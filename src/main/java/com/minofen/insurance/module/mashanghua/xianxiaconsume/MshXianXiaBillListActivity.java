/*
 * Opens the bill list screen by having the base activity show the fragment named by that key with
 * the given layout before its own onCreate runs.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MshXianXiaBillListActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSH_XIANXIA_BILL_LSIT", R.layout.fragment_bill_order_list_msh);
        super.onCreate(savedInstanceState);
    }
}
