/*
 * Shows the "score_list" fragment with the score_list_fragment layout, registered before the base
 * class onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ScoreListActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("score_list", R.layout.score_list_fragment);
        super.onCreate(savedInstanceState);
    }
}
