/*
 * Shows the fragment tagged product_centerv2 with a layout argument of 0; onAttachedToWindow only
 * defers to the base class.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class ProductCenterActivityV2 extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("product_centerv2", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
