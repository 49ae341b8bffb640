/*
 * Shows the band_bank_card fragment and relays each onActivityResult to the callback registered
 * through setResultCallback, after the base class has handled it.
 */
package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.minofen.insurance.R;

public class BandBankCardActivity extends  ZAActivityBase
{
  private onActivityResult resultCallback;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    showFragment("band_bank_card",R.layout.fragment_band_bank_card);
    super.onCreate(savedInstanceState);
  }

  public void setResultCallback(onActivityResult callback)
  {
    resultCallback = callback;
  }

  protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCallback is used without a null check, so a callback must be set before any activity
    // result arrives.
    resultCallback.onActivityResult(requestCode, resultCode, data);
  }

  public interface onActivityResult
  {
    void onActivityResult(int requestCode, int resultCode, Intent data);
  }
}
