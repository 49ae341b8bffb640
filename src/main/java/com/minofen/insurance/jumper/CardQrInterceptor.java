/*
 * Sends links on three fixed insurer hosts to a card screen, which it starts through an implicit
 * intent action and hands the whole link as the scan result. All other links go on to the next
 * interceptor. The card screen also gets the pay-bill base URL from app config and, once account
 * data is loaded, the account's isfin flag.
 */
package com.minofen.insurance.jumper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.Router;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AppConfigManager;
import com.minofen.user.manager.UserManager;

public class CardQrInterceptor implements Router.Interceptor2 {

  private void openCardActivity(Context context, String qrResult) {
    Intent intent = new Intent("com.minofen.zaf.card");
    intent.putExtra("url", AppConfigManager.getInstance().getPayBillBaseUrl());
    intent.putExtra("qresult", qrResult);
    UserData userData = UserManager.getInstance().getUserData();
    // With no user data or account info, the isfin extra is left out, so the card screen falls
    // back on its own default.
    if (userData != null) {
      AccountInfo info = userData.getAccountInfo();
      if (info != null) {
        intent.putExtra("isfin", info.isfin);
      }
    }

    // Any exception from startActivity, such as no app handling the action, is swallowed and the
    // link does nothing.
    try {
      context.startActivity(intent);
    } catch (Exception e) {
    }
  }

  private boolean isMinofenHost(String url) {
    boolean ret = false;
    if (!TextUtils.isEmpty(url)) {
      Uri uri = Uri.parse(url);
      String host = uri.getHost();
      // Hosts must match exactly, so a subdomain like a.qd.insurer.example, or a relative string
      // with no host, is not diverted.
      if (!TextUtils.isEmpty(host) && (host.equals("qd.insurer.example")
          || host.equals("yxkj.insurer.example")
          || host.equals("xygj.insurer.example"))) {
        ret = true;
      }
    }
    return ret;
  }

  @Override
  public void intercept(Next next, Context context, String uri, Bundle bundle,
      int requestCode, ActionCallback callback) {
    boolean isZHHost = isMinofenHost(uri);

    if (isZHHost) {
      openCardActivity(context, uri);
    } else {
      next.proceed(context, uri, bundle, requestCode, callback);
    }
  }
}
