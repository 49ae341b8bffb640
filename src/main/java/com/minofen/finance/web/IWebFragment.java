/*
 * The contract a web page host offers: its BaseWebView, the title bar, progress and load-state
 * updates, running JavaScript, sending JSON responses, starting activities for a result with a
 * callback, and back and close handling.
 */
package com.minofen.finance.web;

import android.content.Intent;

import org.json.JSONObject;

public interface IWebFragment {
    BaseWebView webView();
    void resetTitlebar();
    void hideProgress();
    void showProgress();
    void updateProgress(int progress);
    void setTitle(String title);
    void loadUrl(String url);
    void close();
    void execJs(String js);
    void startActivityForResult(int requestCode, Intent intent, IResultCallback callback);
    void sendResponse(JSONObject response);
    void jsFinish();
    boolean doBack();
    void setRightButtonText(String text, String action);
    void onReceivedSuccess();
    void onReceivedError();
    void openExternalUrl(String url);
}
