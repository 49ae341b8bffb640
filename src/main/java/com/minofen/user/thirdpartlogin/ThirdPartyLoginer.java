/*
 * Shared flow for logging in or binding an account through a third-party provider. A subclass's
 * login or bind stores the callback and login type. After the provider returns an auth code, the
 * subclass calls requestLogin or requestBind. That posts the channel code, auth code, QQ token
 * fields, bizOrigin and a device fingerprint, and forwards the server result to the stored
 * callback. login or bind must therefore run before the request methods, because both the channel
 * code and the callback are read from the stored state.
 */
package com.minofen.user.thirdpartlogin;

import android.app.Activity;

import com.za.antifruad.ZAAntiFruadManager;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.network.SimpleCallback;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StatisticsUtils;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.UserLoginState;

import java.util.HashMap;

/**
 * 三方登录抽象类，封装三方登录的通用流程和方法
 */
public abstract class ThirdPartyLoginer {
    /**
     * Set by login or bind and read later from the network callbacks; each new call replaces the
     * previous one.
     */
    ThirdPartyLoginCallback callback;

    Activity activity;

    /**
     * Selects the channel code; stays null until login or bind is called.
     */
    ThirdPartyLoginEnum loginType;

    public ThirdPartyLoginer(Activity activity) {
        this.activity = activity;
    }

    
    /**
     * Maps the stored login type to a fixed channel code string. A null type, or any type other
     * than WX, QQ and ALI, yields an empty string.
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
     * Only records state here; subclasses override this to start the provider's authorization and
     * then call requestLogin.
     */
    public void login(ThirdPartyLoginEnum loginEnum, ThirdPartyLoginCallback callback) {
        this.callback = callback;
        this.loginType = loginEnum;
    }

    
    public abstract boolean isAppInstalled();

    
    /**
     * Posts the auth data to the single-device authorize URL. The QQ token and openId fields are
     * sent even when a provider passes empty strings.
     */
    public void requestLogin(String authCode, String accessToken, String openId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", getChannelCode());
        params.put("code", authCode);
        params.put("bizOrigin", StatisticsUtils.getBizOrigin());
        params.put("qqAccessToken", accessToken);
        params.put("qqOpenId", openId);
        params.put("handTick", ZAAntiFruadManager.getInstance().createFingerPrint());
        HashMap<String, String> headParams = new HashMap<>();
        headParams.put("lockandlock", "xxx");
        NetCaller.sendSimple(UserLoginState.class, HttpMethod.POST, UrlConfig.getSingleDeviceAuthorizeUrl(),
                headParams, params, true, new SimpleCallback<UserLoginState>() {
                    @Override
                    public void onSuccess(UserLoginState loginState) {
                        // A null loginState is not forwarded, so in that case the caller gets
                        // neither success nor failure; the base handler still runs afterwards.
                        if (loginState != null) {
                            if (callback != null) {
                                callback.onSuccess(loginState);
                            }
                        }
                        super.onSuccess(loginState);
                    }

                    @Override
                    public void onFailure(ResponseBase response) {
                        // The base failure handling runs first, and only then is the caller
                        // notified.
                        super.onFailure(response);
                        if (callback != null) {
                            callback.onFailure(response);
                        }
                    }
                });
    }

    
    /**
     * Same state setup as login, used before requestBind.
     */
    public void bind(ThirdPartyLoginEnum loginEnum, ThirdPartyLoginCallback callback) {
        this.callback = callback;
        this.loginType = loginEnum;
    }

    
    /**
     * Builds the same parameters as requestLogin but posts to the bind-account URL, with identical
     * result forwarding.
     */
    public void requestBind(String authCode, String accessToken, String openId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", getChannelCode());
        params.put("code", authCode);
        params.put("bizOrigin", StatisticsUtils.getBizOrigin());
        params.put("qqAccessToken", accessToken);
        params.put("qqOpenId", openId);
        params.put("handTick", ZAAntiFruadManager.getInstance().createFingerPrint());
        HashMap<String, String> headParams = new HashMap<>();
        headParams.put("lockandlock", "xxx");
        // only the parameter names are logged, the values carry tokens
        LogUtils.debug("third login params " + params.keySet() + ApiUrls.bindThirdAccountUrl());
        NetCaller.sendSimple(UserLoginState.class, HttpMethod.POST, ApiUrls.bindThirdAccountUrl(),
                headParams, params, true, new SimpleCallback<UserLoginState>() {
                    @Override
                    public void onSuccess(UserLoginState loginState) {
                        // As in requestLogin, a null loginState reaches no caller callback.
                        if (loginState != null) {
                            if (callback != null) {
                                callback.onSuccess(loginState);
                            }
                        }
                        super.onSuccess(loginState);
                    }

                    @Override
                    public void onFailure(ResponseBase response) {
                        super.onFailure(response);
                        if (callback != null) {
                            callback.onFailure(response);
                        }
                    }
                });
    }

    /**
     * Internal callback through which login and bind results reach the starter of the flow.
     */
    interface ThirdPartyLoginCallback {
        /**
         * @param response 请求失败
         */
        void onFailure(ResponseBase response);

        /**
         * @param result 返回结果
         */
        void onSuccess(Object result);
    }
}
