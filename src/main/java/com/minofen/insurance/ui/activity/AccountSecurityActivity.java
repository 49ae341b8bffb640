/*
 * Shows the account_security fragment with its fragment_account_security layout, requesting it
 * before handing over to the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class AccountSecurityActivity extends  ZAActivityBase
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    showFragment("account_security", R.layout.fragment_account_security);
    super.onCreate(savedInstanceState);
  }


}
