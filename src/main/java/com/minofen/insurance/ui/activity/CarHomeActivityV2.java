/*
 * Opens the CAR_HOME_FRAGMENTV2 screen with 0 as the layout, before the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class
CarHomeActivityV2 extends ZAActivityBase {
  protected void onCreate(Bundle savedInstanceState)
  {
    showFragment("CAR_HOME_FRAGMENTV2",0);
    super.onCreate(savedInstanceState);
  }
}
