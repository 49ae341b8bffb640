/*
 * Hosts the course player by calling showFragment, and it goes full screen only after
 * super.onCreate, unlike CropPicActivity, which does so first.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/***
 * 简立宝,课程播放页
 */

public class JianLiBaoPlayerActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("jianlibao_player",R.layout.fragment_jlbplayer);
        super.onCreate(savedInstanceState);
        setActivityFullScreen();
    }
}
