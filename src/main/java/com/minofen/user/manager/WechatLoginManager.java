/*
 * Runs WeChat sign-in: a SendAuth request yields a code, the app's backend swaps it for a
 * WxTokenInfo, and then the flow either completes a login or collects profile data for
 * registration. Two entry points share these steps: authorizeWechat goes code, token, backend
 * login, and a profile fetch only when the account is not registered, while
 * authorizeWechatUserInfo goes code, token, profile fetch. The static tokenInfo carries the token
 * between the asynchronous steps, and the static callback receives the outcome. setCallback has to
 * be called before a flow starts, because the callback is cleared once a result is delivered.
 */
package com.minofen.user.manager;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.za.antifruad.ZAAntiFruadManager;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.network.SimpleResultCallback;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.ThirdLoginOrRegisterNeedInfo;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.data.WxTokenInfo;
import com.minofen.user.webview.share.WeChatShare;

import java.util.HashMap;
import java.util.Map;

/*
* 微信登录
* */

public class WechatLoginManager {

    /**
     * Token from the most recent code exchange, written by the token success handlers and read
     * later by the profile fetch, so a second flow started before the first finishes overwrites
     * it.
     */
    private static WxTokenInfo tokenInfo;

    /**
     * Receiver of the flow result: request code 0 with a UserLoginState means logged in, 1 with
     * ThirdLoginOrRegisterNeedInfo means registration data, and onNoData reports errors; it is set
     * to null once an outcome is delivered.
     */
    private static DataCallback callback;

    /**
     * Full login flow; WeChat cancel and failure only reach the listener's base handlers, so the
     * callback is neither notified nor cleared in those cases.
     */
    public static void authorizeWechat(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        WeChatShare.getInstance().sendRequest(req, new WeChatShare.WeChatLoginListener() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(SendAuth.Resp resp) {
                super.onSuccess(resp);
                loginWithWxCode(resp.code);
            }

            @Override
            public void onFailure(SendAuth.Resp resp) {
                super.onFailure(resp);
            }
        });
    }

    /**
     * Replaces any earlier receiver; a flow already running reports to whichever callback is set
     * when its response arrives.
     */
    public static synchronized void setCallback(final DataCallback callback) {
        WechatLoginManager.callback = callback;
    }

    /**
     * Fetches nickname and avatar, merges them into the stored tokenInfo rather than the argument,
     * and hands the merged data out as registration input with request code 1.
     */
    public static void fetchWxUserInfo(final WxTokenInfo tokenInfo) {
        Map<String, Object> params = new HashMap<>();
        // Access token and openId travel as query parameters, so the params map stays empty.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + tokenInfo.accessToken
                + "&openid=" + tokenInfo.openId + "&lang=zh_CN";
        NetCaller.request(WxTokenInfo.class, HttpMethod.POST, url
                , new HashMap<>(), params, false, new SimpleResultCallback<WxTokenInfo>() {
                    @Override
                    public void onResponseError(ResponseBase responseBase) {
                        super.onResponseError(responseBase);
                        if (callback != null) {
                            // On error the stored token is passed rather than the ResponseBase, so
                            // the receiver still gets openId and tokens.
                            callback.onNoData(0, WechatLoginManager.tokenInfo);
                        }
                        clearCallback();
                    }

                    @Override
                    public void onSuccess(WxTokenInfo wxTokenInfo) {

                        // Reads the static field set by requestWxToken or loginWithWxCode, so the
                        // profile response is merged into the token from the same flow.
                        WxTokenInfo tokenInfo = WechatLoginManager.tokenInfo;
                        tokenInfo.nickname = wxTokenInfo.nickname;
                        tokenInfo.headimgurl = wxTokenInfo.headimgurl;

                        if (tokenInfo != null) {
                            ThirdLoginOrRegisterNeedInfo thirdLoginOrRegisterNeedInfo = new ThirdLoginOrRegisterNeedInfo();
                            thirdLoginOrRegisterNeedInfo.thirdWho = "1";
                            // The openId and access token identify the WeChat account to the later
                            // registration step, with the unionId carried alongside.
                            thirdLoginOrRegisterNeedInfo.thirdOpenId = tokenInfo.openId;
                            thirdLoginOrRegisterNeedInfo.thirdAuthCode = tokenInfo.accessToken;
                            thirdLoginOrRegisterNeedInfo.thirdNickName = tokenInfo.nickname;
                            thirdLoginOrRegisterNeedInfo.thirdHeadUrl = tokenInfo.headimgurl;
                            thirdLoginOrRegisterNeedInfo.isFromThird = true;
                            thirdLoginOrRegisterNeedInfo.unionid = tokenInfo.unionId;

                            if (callback != null) {
                                callback.onDataBack(1, thirdLoginOrRegisterNeedInfo);
                            }
                        } else {
                            if (callback != null) {
                                callback.onNoData(0, new ResponseBase());
                            }
                        }
                        // Runs after either branch, so the flow ends here with the callback
                        // cleared.
                        clearCallback();
                        super.onSuccess(wxTokenInfo);
                    }
                });
    }

    /**
     * Profile-only flow: it skips the backend login and, after a successful token exchange, goes
     * straight to fetchWxUserInfo.
     */
    public static void authorizeWechatUserInfo(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        WeChatShare.getInstance().sendRequest(req, new WeChatShare.WeChatLoginListener() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(SendAuth.Resp resp) {
                super.onSuccess(resp);
                requestWxToken(resp.code);
            }

            @Override
            public void onFailure(SendAuth.Resp resp) {
                super.onFailure(resp);
            }
        });
    }

    /**
     * Asks the backend whether this WeChat account is already registered; the request also carries
     * the stored device id (an empty string when none is saved) and a fingerprint from the
     * anti-fraud SDK.
     */
    private static void loginThirdParty(String unionId, String accessToken, String openId) {
        Map<String, Object> params = new HashMap<>();
        params.put("unionId", unionId);
        params.put("token", accessToken);
        params.put("openId", openId);
        params.put("type", Integer.toString(1));
        params.put("did", PrefsUtil.getString("VALIDATE_SDK_DID", ""));
        params.put("handTick", ZAAntiFruadManager.getInstance().createFingerPrint());

        NetCaller.requestWithParams(UserLoginState.class, HttpMethod.POST, ApiEndpoints.getThirdPartyLoginUrl()
                , params, false, new SimpleResultCallback<UserLoginState>() {
                    @Override
                    public void onResponseError(ResponseBase responseBase) {
                        super.onResponseError(responseBase);
                        if (callback != null) {
                            callback.onNoData(0, responseBase);
                        }
                        clearCallback();
                    }

                    @Override
                    public void onSuccess(UserLoginState userLoginState) {
                        // Only isRegister equal to "1" counts as registered; a null state or any
                        // other value falls through to the profile fetch, which turns the flow
                        // into registration.
                        if (userLoginState != null && "1".equals(userLoginState.isRegister)) {
                            // Marks the session with login type 1 before it is persisted.
                            userLoginState.loginType = 1;
                            LoginManager.getInstance().saveLoginState(userLoginState);
                            if (callback != null) {
                                callback.onDataBack(0, userLoginState);
                            }
                            // Account details are refreshed after the receiver has the login
                            // state, with no callback passed for that load.
                            AccountInfoRepository.getInstance().fetchAccountInfo(0, null);
                            clearCallback();
                        } else {
                            // Uses the token stored by loginWithWxCode; the callback stays set so
                            // fetchWxUserInfo can deliver the registration data.
                            fetchWxUserInfo(WechatLoginManager.tokenInfo);
                        }
                        super.onSuccess(userLoginState);
                    }
                });
    }

    /**
     * Same backend code exchange as loginWithWxCode, but its success goes straight to the profile
     * fetch instead of the backend login.
     */
    private static void requestWxToken(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("wechatCode", code);
        NetCaller.requestWithParams(WxTokenInfo.class, HttpMethod.POST, ApiEndpoints.getWxAccessTokenUrl()
                , params, false, new SimpleResultCallback<WxTokenInfo>() {
                    @Override
                    public void onResponseError(ResponseBase responseBase) {
                        super.onResponseError(responseBase);
                        if (callback != null) {
                            callback.onNoData(0, responseBase);
                        }
                        clearCallback();
                    }

                    @Override
                    public void onSuccess(WxTokenInfo wxTokenInfo) {
                        // Stored before the fetch because fetchWxUserInfo merges its result into
                        // the static field, not into its argument.
                        tokenInfo = wxTokenInfo;
                        fetchWxUserInfo(tokenInfo);
                        super.onSuccess(wxTokenInfo);
                    }
                });
    }

    /**
     * Called on each delivered outcome so a stale receiver is not reused by a later flow.
     */
    private static void clearCallback() {
        callback = null;
    }

    /**
     * The code is exchanged by the app's backend rather than on the device, and the resulting
     * token drives loginThirdParty.
     */
    private static void loginWithWxCode(String wechatCode) {

        Map<String, Object> params = new HashMap<>();
        params.put("wechatCode", wechatCode);
        NetCaller.requestWithParams(WxTokenInfo.class, HttpMethod.POST, ApiEndpoints.getWxAccessTokenUrl()
                , params, false, new SimpleResultCallback<WxTokenInfo>() {
                    @Override
                    public void onResponseError(ResponseBase responseBase) {
                        super.onResponseError(responseBase);
                        if (callback != null) {
                            callback.onNoData(0, responseBase);
                        }
                        clearCallback();
                    }

                    @Override
                    public void onSuccess(WxTokenInfo wxTokenInfo) {
                        // Saved so the unregistered branch of loginThirdParty can reach the token
                        // later.
                        tokenInfo = wxTokenInfo;
                        loginThirdParty(wxTokenInfo.unionId, wxTokenInfo.accessToken, wxTokenInfo.openId);
                        super.onSuccess(wxTokenInfo);
                    }
                });
    }
}
