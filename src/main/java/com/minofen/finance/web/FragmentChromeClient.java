/*
 * Chrome client that forwards page progress and titles to the web fragment and asks the user
 * before granting geolocation. At progress 100 it hides the progress bar and lifts the network
 * image block. That block is set when the fragment sets up its WebView.
 */
package com.minofen.finance.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class FragmentChromeClient extends WebChromeClient {

  private WebFragmentView fragment;

  public FragmentChromeClient(WebFragmentView fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
    if (fragment != null) {
      // The cast requires the WebFragmentView to be an android.app.Fragment; the prompt is skipped
      // while it is not attached to an activity.
      final Activity activity = ((Fragment) fragment).getActivity();
      if (activity != null) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("是否允许" + origin + "使用您当前的位置？");
        builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The third argument false means the permission decision is not remembered, so the
            // prompt can appear again for the same origin.
            callback.invoke(origin, true, false);
          }
        });

        builder.setNegativeButton("不允许", new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            callback.invoke(origin, false, false);
          }
        });
        // Dismissing the dialog by cancelling calls neither button handler, so the callback is not
        // invoked in that case.
        builder.setCancelable(true);
        try {
          // Exceptions from showing the dialog, such as a finishing activity, are swallowed.
          builder.show();
        } catch (Exception e) {
          // ignore
        }

      }
    }
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    if (newProgress < 100) {
      fragment.showProgressBar();
    } else {
      fragment.hideProgressBar();
      // Images stay blocked until the page reports 100, so text renders first.
      view.getSettings().setBlockNetworkImage(false);
    }
    fragment.setProgress(newProgress);
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    // Null or empty titles leave the current title in place.
    if (!TextUtils.isEmpty(title)) {
      fragment.setTitle(title);
    }
  }
}
