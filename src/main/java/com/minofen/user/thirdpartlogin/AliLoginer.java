/*
 * Signs a user in through Alipay. login posts to the server for an auth info string, passes it to
 * the Alipay SDK's AuthTask on a background thread, parses the result into an auth code, and then
 * submits that code through the inherited submitLogin. The parsed values are kept in instance
 * fields: parseAuthResult writes them and the login runnable reads them. Every failure along the
 * way ends in the stored callback's onFailure: a missing info string, a rejected result, an empty
 * auth code or a server error.
 */
package com.minofen.user.thirdpartlogin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.AliLoginAuthInfo;

import java.util.HashMap;

public class AliLoginer extends ThirdPartyLoginHelper {
    /**
     * Filled by parseAuthResult from the alipay_open_id entry, as the text after its first double
     * quote minus the final character.
     */
    private String alipayOpenId;
    /**
     * Filled by parseAuthResult with the auth_code entry minus its auth_code= prefix; login
     * submits it only when it is non-empty.
     */
    private String authCode;

    public AliLoginer(Activity activity) {
        super(activity);
    }

    /**
     * Posts with no body to the auth info URL; the response is parsed as AliLoginAuthInfo, whose
     * infoStr login hands to AuthTask.
     */
    private void requestAuthInfo(EmptyResponseCallback<AliLoginAuthInfo> callback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");

        NetCaller.request(AliLoginAuthInfo.class,
                HttpMethod.POST,
                UrlConfig.getAlipayAuthInfoUrl(),
                header,
                null,
                true,
                callback);
    }

    // Text after the delimiter, without the last character
    private static String substringAfter(String rawData, String delimiter) {
        // When the delimiter is absent, indexOf gives -1, so the result starts at index 0.
        // Example: "c={x&y}" with "{" gives "x&y".
        return rawData.substring(rawData.indexOf(delimiter) + 1, rawData.length() - 1);
    }

    /**
     * Expects parts separated by semicolons, each wrapped in braces. Example:
     * "a={9000};b={};c={x&auth_code=AB}" gives code 9000 from part 0 and the entries x and
     * auth_code=AB from part 2, so authCode becomes AB. Code 9000 returns true even when no
     * auth_code entry exists, and login checks for that separately; fewer than three parts or any
     * other code returns false.
     */
    private boolean parseAuthResult(String authResult) {
        if (authResult != null && !authResult.isEmpty()) {
            String[] resultInfo = authResult.split(";");
            if (resultInfo.length > 2) {
                String tpCode = substringAfter(resultInfo[0], "{");
                if (tpCode.equals("9000")) {
                    String tpAuthCode = substringAfter(resultInfo[2], "{");

                    if (!TextUtils.isEmpty(tpAuthCode)) {
                        for (String authStr : tpAuthCode.split("&")) {
                            if (authStr.contains("alipay_open_id")) {
                                alipayOpenId = substringAfter(authStr, "\"");
                            }

                            if (authStr.contains("auth_code")) {
                                authCode = authStr;

                                if (!TextUtils.isEmpty(authCode)
                                        && authCode.contains("auth_code=")) {
                                    authCode = authCode.replace("auth_code=", "");
                                }
                            }
                        }
                    }

                    return true;
                } else {
                    LogUtils.debug("Result code is error");
                }
            }
        }
        return false;
    }

    @Override
    public void login(ThirdPartyLoginEnum loginType, final LoginCallback callback) {
        super.login(loginType, callback);

        requestAuthInfo(new EmptyResponseCallback<AliLoginAuthInfo>() {
            @Override
            public void onSuccess(final AliLoginAuthInfo model) {
                super.onSuccess(model);

                if (model != null && !TextUtils.isEmpty(model.infoStr)) {
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            AuthTask authTask = new AuthTask(activity);

                            // auth returns its result string directly, which is why the call runs
                            // in the background; the failure callbacks below therefore fire on
                            // that thread.
                            String result = authTask.auth(model.infoStr, true);
                            if (!parseAuthResult(result)) {
                                if (callback != null) {
                                    callback.onFailure(new ResponseBase());
                                }
                            } else if (TextUtils.isEmpty(authCode)) {
                                if (callback != null) {
                                    callback.onFailure(new ResponseBase());
                                }
                            } else {
                                // The QQ token and open id stay empty; the channel comes from the
                                // login type stored by super.login.
                                submitLogin(authCode, "", "");
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onFailure(new ResponseBase());
                    }
                }
            }

            @Override
            public void onResponse(final ResponseBase response) {
                super.onResponse(response);
                if (callback != null) {
                    callback.onFailure(response);
                }
            }
        });
    }

    @Override
    public void bind(ThirdPartyLoginEnum loginType, LoginCallback callback) {
        // Only records the type and callback; no Alipay authorization is started.
        super.bind(loginType, callback);
    }

    @Override
    public boolean isAppInstalled() {
        // True when some installed activity can handle the alipays scheme URI.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
        return componentName != null;
    }
}
