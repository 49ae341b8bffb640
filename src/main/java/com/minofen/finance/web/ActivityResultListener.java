/*
 * Receives an activity result for the request code it was registered under.
 */
package com.minofen.finance.web;

import android.content.Intent;

public interface ActivityResultListener {
  void onResult(int requestCode, int resultCode, Intent data);
}
