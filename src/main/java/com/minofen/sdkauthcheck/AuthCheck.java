/*
 * Stores the caller's client id, secret and grant type in the shared static config, then passes
 * the activity and listener to the single token requester, which reports the outcome through the
 * listener.
 */
package com.minofen.sdkauthcheck;

import android.app.Activity;

import com.minofen.sdkauthcheck.oauth.AuthResultListener;
import com.minofen.sdkauthcheck.oauth.TokenRequester;
import com.minofen.sdkauthcheck.storage.AuthConfig;

public class AuthCheck {

    public static int ERROR_AUTH_FAILED = 1;
    public static int ERROR_EXCEPTION = 2;
    public static int ERROR_TIMEOUT = 3;
    public static int ERROR_NETWORK = 4;

    public static void check(Activity activity,String clientId,String clientSecret,String grantType,AuthResultListener listener) {
        AuthConfig.setClientId(clientId);
        AuthConfig.setClientSecret(clientSecret);
        AuthConfig.setGrantType(grantType);
        TokenRequester.getInstance().start(activity,listener);
    }
}
