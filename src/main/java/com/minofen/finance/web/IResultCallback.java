/*
 * Receives an activity result: request code, result code and returned Intent.
 */
package com.minofen.finance.web;

import android.content.Intent;

public interface IResultCallback extends ActivityResultListener {
    void onResult(int requestCode, int resultCode, Intent data);
}
