/*
 * Picks which gesture fragment to host from the intent action, with layout argument -1, before
 * super.onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class GestureActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only this exact action string picks the edit fragment; any other or missing action picks
        // verify.
        if ("com.minofen.insurance.gesture.edit".equals(getIntent().getAction())) {
            showFragment("GESTURE_EDIT_FRAGMENT", -1);
        } else {
            showFragment("GESTURE_VERIFY_FRAGMENT", -1);
        }

        super.onCreate(savedInstanceState);
    }


}
