/*
 * Shows the winner_list fragment in the fragment_winner_list layout, chosen before the base
 * onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class WinnerListActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("winner_list", R.layout.fragment_winner_list);
        super.onCreate(savedInstanceState);
    }
}
