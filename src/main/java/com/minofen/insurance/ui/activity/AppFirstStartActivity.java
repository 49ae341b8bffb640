/*
 * Shows the app_frist_start fragment full screen, with full-screen mode requested before the
 * fragment and both before the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class AppFirstStartActivity extends  ZAActivityBase
{

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.setActivityFullScreen();
    showFragment("app_frist_start", R.layout.app_frist_start_fragment);
    super.onCreate(savedInstanceState);
  }


}
