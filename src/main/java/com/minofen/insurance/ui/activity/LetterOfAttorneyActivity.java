/*
 * Hosts the letter of attorney screen by passing its fragment tag and fragment_letter_of_attorney
 * layout to showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class LetterOfAttorneyActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_LETTER_OFATTORNEY", R.layout.fragment_letter_of_attorney);
        super.onCreate(savedInstanceState);
    }

}
