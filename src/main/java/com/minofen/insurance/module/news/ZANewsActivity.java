/*
 * Opens the news screen by having the base activity show the fragment keyed ZANEWS_FRAGMENT with
 * argument 0, before the base onCreate runs.
 */
package com.minofen.insurance.module.news;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 新闻Activity
 */
public class ZANewsActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("ZANEWS_FRAGMENT", 0);
        super.onCreate(savedInstanceState);
    }
}
