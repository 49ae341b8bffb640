/*
 * Shows the about_us fragment with the fragment_about_us layout, requested before the base class
 * onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class AboutUsActivity extends  ZAActivityBase
{

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    showFragment("about_us",R.layout.fragment_about_us);
    super.onCreate(savedInstanceState);
  }

}
