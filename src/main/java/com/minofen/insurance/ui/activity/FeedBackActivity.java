/*
 * Hosts the feedback screen by passing the "feedback" tag and fragment_feedback layout to
 * showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class FeedBackActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("feedback", R.layout.fragment_feedback);
        super.onCreate(savedInstanceState);
    }


}
