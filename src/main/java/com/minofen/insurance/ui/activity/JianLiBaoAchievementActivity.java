/*
 * Hosts the JianLiBao achievement screen by passing its fragment tag and fragment_jlbachievement
 * layout to showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/**
 * 简立保,成就
 */
public class JianLiBaoAchievementActivity extends ZAActivityBase{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("jianlibao_achievement",R.layout.fragment_jlbachievement);
        super.onCreate(savedInstanceState);
    }
}
