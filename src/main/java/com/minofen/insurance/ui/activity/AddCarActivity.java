/*
 * Opens the ADD_CAR_FRAGMENT screen, passing 0 as the layout argument before the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class AddCarActivity extends ZAActivityBase
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    showFragment("ADD_CAR_FRAGMENT",0);
    super.onCreate(savedInstanceState);
  }
}
