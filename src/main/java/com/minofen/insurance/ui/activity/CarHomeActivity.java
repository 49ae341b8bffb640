/*
 * Opens the CAR_HOME_FRAGMENT screen with 0 as the layout, before the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class CarHomeActivity extends ZAActivityBase {
  protected void onCreate(Bundle savedInstanceState)
  {
    showFragment("CAR_HOME_FRAGMENT",0);
    super.onCreate(savedInstanceState);
  }
}
