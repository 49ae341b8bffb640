/*
 * Shows the bank_card_management fragment using the activity_bank_list layout, requested before
 * the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import com.minofen.insurance.R;

public class BankCardListActivity extends ZAActivityBase
{
  protected void onCreate(android.os.Bundle savedInstanceState)
  {
    showFragment("bank_card_management", R.layout.activity_bank_list);
    super.onCreate(savedInstanceState);
  };
}
