/*
 * Operations the web and chrome clients and bridge commands call on the hosting web screen:
 * progress, title, right button, error and content states, JavaScript replies, and starting
 * activities with result callbacks.
 */
package com.minofen.finance.web;

import android.content.Intent;

import org.json.JSONObject;

public interface WebFragmentView {
  void showProgressBar();
  void setProgress(int progress);
  void startActivityWithResultListener(int requestCode, Intent data, ActivityResultListener callback);
  void setTitle(String title);
  void setRightButton(String title, String callback);
  void sendResponse(JSONObject json);
  void hideProgressBar();
  void loadUrl(String url);
  void showError();
  void openExternal(String url);
  void showContent();
  void notifyNativeCallComplete();
  /**
   * Returns true when it navigated back in page history, and false when the caller should handle
   * back itself.
   */
  boolean goBack();
  void closeActivity();
}
