/*
 * Hosts the written-test answer screen by passing its fragment tag and fragment_jlbexercise layout
 * to showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/**
 * 笔试答题页
 */
public class JianLiBaoExerciseActivity extends ZAActivityBase{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("jianlibao_exercise",R.layout.fragment_jlbexercise);
        super.onCreate(savedInstanceState);
    }
}
