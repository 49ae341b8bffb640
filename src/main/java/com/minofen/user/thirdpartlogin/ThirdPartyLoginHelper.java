/*
 * Shared base for third-party login: subclasses run the provider's own authorization, then call
 * submitLogin or submitBindLogin to exchange the result with the server. login and bind here only
 * store the callback and the login type, so subclasses call super first, and getChannelCode and
 * both network callbacks read those fields later. The two submit methods send the same parameters,
 * differ only in URL and logging, and report the outcome through the stored callback.
 */
package com.minofen.user.thirdpartlogin;

import android.app.Activity;

import com.za.antifruad.ZAAntiFruadManager;
import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.UserLoginState;

import java.util.HashMap;

public abstract class ThirdPartyLoginHelper {
    /**
     * Used by subclasses for the SDK calls, the package manager and the application context.
     */
    Activity activity;
    /**
     * Replaced on each login or bind call, so results of an earlier request that arrive later go
     * to the latest callback.
     */
    LoginCallback callback;
    ThirdPartyLoginEnum loginType;

    /**
     * Caller-facing result hook; onSuccess receives the UserLoginState returned by the server.
     */
    interface LoginCallback {
        void onSuccess(Object obj);
        void onFailure(ResponseBase rsp);
    }

    public ThirdPartyLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void login(ThirdPartyLoginEnum loginType, LoginCallback callback) {
        this.callback = callback;
        this.loginType = loginType;
    }

    public void bind(ThirdPartyLoginEnum loginType, LoginCallback callback) {
        this.callback = callback;
        this.loginType = loginType;
    }

    public abstract boolean isAppInstalled();

    /**
     * Maps each login type to the channel string sent to the server, and a null type yields an
     * empty string. Example: ALI gives 3777.
     */
    private String getChannelCode() {
        String channelCode = "";
        if (loginType != null) {
            if (loginType == ThirdPartyLoginEnum.WX) {
                channelCode = "3888";
            } else if (loginType == ThirdPartyLoginEnum.QQ) {
                channelCode = "3999";
            } else if (loginType == ThirdPartyLoginEnum.ALI) {
                channelCode = "3777";
            }
        }
        return channelCode;
    }

    /**
     * Alipay passes its auth code with empty QQ fields, while QQ passes an empty code with its
     * token and open id.
     */
    public void submitLogin(String code, String qqAccessToken, String qqOpenId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("channel", getChannelCode());
        params.put("code", code);
        params.put("bizOrigin", AppInfoUtils.getEncodedSalesInfo());
        params.put("qqAccessToken", qqAccessToken);
        params.put("qqOpenId", qqOpenId);
        // Adds a device fingerprint from the anti-fraud manager to each request.
        params.put("handTick", ZAAntiFruadManager.getInstance().createFingerPrint());

        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");

        NetCaller.request(UserLoginState.class,
                HttpMethod.POST,
                UrlConfig.getSingleDeviceAuthorizeUrl(),
                header,
                params,
                true,
                new EmptyResponseCallback<UserLoginState>() {

                    @Override
                    public void onSuccess(UserLoginState model) {
                        // A null model is not passed on to the caller here.
                        if (model != null && callback != null) {
                            callback.onSuccess(model);
                        }
                        super.onSuccess(model);
                    }

                    @Override
                    public void onResponse(final ResponseBase response) {
                        // Any response arriving here is handed to the caller as a failure.
                        super.onResponse(response);
                        if (callback != null) {
                            callback.onFailure(response);
                        }
                    }
                });
    }

    /**
     * Sends the same parameters as submitLogin, posted to the bind URL instead.
     */
    public void submitBindLogin(String code, String qqAccessToken, String qqOpenId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("channel", getChannelCode());
        params.put("code", code);
        params.put("bizOrigin", AppInfoUtils.getEncodedSalesInfo());
        params.put("qqAccessToken", qqAccessToken);
        params.put("qqOpenId", qqOpenId);
        params.put("handTick", ZAAntiFruadManager.getInstance().createFingerPrint());

        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");

        // keep the access token out of the log
        HashMap<String, Object> loggedParams = new HashMap<String, Object>(params);
        // Removing the token from the copy leaves it in params for the request itself.
        loggedParams.remove("qqAccessToken");
        LogUtils.debug("third login params " + JsonUtils.toJson(loggedParams) + UrlConfig.getBindThirdAccountUrl());

        NetCaller.request(UserLoginState.class,
                HttpMethod.POST,
                UrlConfig.getBindThirdAccountUrl(),
                header,
                params,
                true,
                new EmptyResponseCallback<UserLoginState>() {

                    @Override
                    public void onSuccess(UserLoginState model) {
                        // As in submitLogin, only a non-null model is forwarded.
                        if (model != null && callback != null) {
                            callback.onSuccess(model);
                        }
                        super.onSuccess(model);
                    }

                    @Override
                    public void onResponse(ResponseBase response) {
                        super.onResponse(response);
                        if (callback != null) {
                            callback.onFailure(response);
                        }
                    }
                });
    }
}
