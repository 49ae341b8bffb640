/*
 * Shows the fragment tagged product_center, passing 0 where other screens pass a layout resource.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class ProductCenterActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("product_center", 0);
        super.onCreate(savedInstanceState);
    }
}
