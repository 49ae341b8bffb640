/*
 * Route interceptor that sends URLs whose host is one of three fixed hosts to a card screen, and
 * passes every other URL down the router chain unchanged. The card screen is opened with an
 * implicit intent action. The intent carries three extras: the configured pay-bill base URL as
 * "url", the original route URL as "qresult", and the account's isfin flag when user data with
 * account info is present.
 */
package com.minofen.insurance.jumper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AppConfigManager;
import com.minofen.user.manager.UserManager;

public class CardInterceptor implements Router.RouteInterceptor {
    /**
     * Both URL extras are set before the account lookup, so the intent is complete even when no
     * user is loaded; in that case isfin is simply absent.
     */
    private void launchCardActivity(Context context, String url) {
        Intent intent = new Intent("com.minofen.zaf.card");
        intent.putExtra("url", AppConfigManager.getInstance().getPayBillBaseUrl());
        intent.putExtra("qresult", url);

        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null) {
            AccountInfo accountInfo = userData.getAccountInfo();
            if (accountInfo != null) {
                intent.putExtra("isfin", accountInfo.isfin);
            }
        }
        // A failed start, for example when no activity handles the action, is swallowed. The route
        // then ends silently and the callback is never called.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // ActivityNotFoundException
        }
    }

    private boolean isCardHost(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();

            // Matching is exact and case-sensitive on the parsed host, so a subdomain or an
            // upper-case form of these hosts is not treated as a card URL.
            if (!TextUtils.isEmpty(host) && (host.equals("qd.insure.example") || host.equals("yxkj.insure.example")
                    || host.equals("xygj.insure.example"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void intercept(RouteNext next, Context context, String url, Bundle extras, int requestId, JumpCallback callback) {
        if (isCardHost(url)) {
            launchCardActivity(context, url);
        } else {
            next.proceed(context, url, extras, requestId, callback);
        }
    }
}
