/*
 * Runs QQ sign-in and QQ account binding through the Tencent SDK, keeping all progress in static
 * fields shared by both flows. init stores the activity and result callback. loginWithQQ or
 * bindWithQQ then records the pending action and opens QQ authorization. QqAuthListener saves the
 * returned access token and open id, then starts requestLogin or requestBind to match the pending
 * action. Login either saves an existing account's state or collects the QQ profile so
 * registration can follow. Binding exchanges the token for a ticket and posts it to bindTicket.
 * Most end paths call reset, which drops the SDK instance, tokens, activity and callback.
 */
package com.minofen.user.manager;

import android.app.Activity;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.za.antifruad.ZAAntiFruadManager;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.network.SimpleResultCallback;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.LoginStateDetail;
import com.minofen.user.data.QQInfo;
import com.minofen.user.data.ThirdLoginOrRegisterNeedInfo;
import com.minofen.user.data.UserLoginState;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginHelper {

    /**
     * The two possible values of pendingType, compared with equals when authorization completes.
     */
    public static String typeLogin = "login";
    public static String typeBind = "bind";

    /**
     * Created lazily on first use and shared by every flow until reset discards it.
     */
    private static Tencent tencent;
    private static IUiListener authListener;
    private static Activity activity;
    private static DataCallback callback;

    private static String accessToken;
    private static String openId;

    /**
     * Set at the start of loginWithQQ or bindWithQQ. reset leaves it alone, so it holds the last
     * requested action.
     */
    private static String pendingType = "";

    /**
     * Returns null only when no instance exists yet and no activity was given. Synchronized so
     * concurrent first calls create a single instance.
     */
    private synchronized static Tencent getTencent(Activity activity) {
        if (activity != null && tencent == null)
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());

        return tencent;
    }

    public static void reset() {
        activity = null;
        accessToken = null;
        openId = null;
        tencent = null;
        authListener = null;
        callback = null;
    }

    /**
     * Must run before loginWithQQ or bindWithQQ, because both throw when no activity is stored.
     * Each call installs a fresh auth listener.
     */
    public static void init(Activity activity, DataCallback callback) {
        QqLoginHelper.activity = activity;
        QqLoginHelper.authListener = new QqAuthListener();

        QqLoginHelper.callback = callback;
    }

    public static void loginWithQQ() {
        // The pending action is recorded before the init check, so it stays set even when the call
        // throws.
        pendingType = typeLogin;

        if (activity == null) {
            throw new IllegalStateException("QQLoginHelper must init first!");
        }

        Tencent tc = getTencent(activity);
        if (tc != null) {
            tc.login(activity, "all", authListener);
        }
    }

    /**
     * Reads the QQ profile for the current token. The openId and accessToken fields must still be
     * set, so it has to run before reset.
     */
    public static void fetchUserInfo(Activity act, final DataCallback cb) {
        Tencent tc = getTencent(act);
        if (tc == null)
            return;

        UserInfo info = new UserInfo(act, tc.getQQToken());
        info.getUserInfo(new IUiListener() {

            public void onCancel() {
                reset();
            }

            public void onComplete(Object response) {
                JSONObject json = (JSONObject) response;
                // Missing avatar or nickname fields stay as empty strings, not null.
                String headUrl = "";
                String nickName = "";
                try {
                    if (!json.isNull("figureurl_qq_1"))
                        headUrl = json.getString("figureurl_qq_1");
                    else {
                        headUrl = "";
                    }

                    if (!json.isNull("nickname"))
                        nickName = json.getString("nickname");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                QQInfo qqInfo = new QQInfo();
                qqInfo.openId = openId;
                qqInfo.token = accessToken;
                qqInfo.nickName = nickName;
                qqInfo.headUrl = headUrl;

                ThirdLoginOrRegisterNeedInfo needInfo = new ThirdLoginOrRegisterNeedInfo();
                needInfo.thirdAuthCode = accessToken;
                needInfo.isFromThird = true;
                needInfo.thirdWho = "2"; // qq
                needInfo.thirdHeadUrl = headUrl;
                needInfo.thirdNickName = nickName;
                needInfo.thirdOpenId = openId;

                // Result code 1 tells the caller this is registration info, unlike the code 0 used
                // for the other results.
                if (callback != null)
                    callback.onDataBack(1, needInfo);

                reset();
            }

            public void onError(UiError uiError) {
                reset();
            }
        });

    }

    /**
     * Posts the ticket from the authorize step to link the QQ account. Only the failure path
     * resets state.
     */
    private static void bindTicket(LoginStateDetail stateDetail, final Activity activity, final DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ticket", stateDetail.ticket);
        NetCaller.requestWithParams(ResponseBase.class, HttpMethod.POST, ApiEndpoints.getBindThirdAccountUrl(), params, false, new SimpleResultCallback<ResponseBase>() {
            @Override
            public void onResponseError(ResponseBase base) {
                super.onResponseError(base);
                if (QqLoginHelper.callback != null) {
                    // The server message is replaced with a generic "binding failed" text before
                    // it reaches the callback.
                    base.returnMsg = "绑定失败";
                    QqLoginHelper.callback.onNoData(0, base);
                }
                reset();
            }


            @Override
            public void onSuccess(ResponseBase response) {

                if (QqLoginHelper.callback != null) {
                    QqLoginHelper.callback.onDataBack(0, response);
                    // The account info is refreshed so the new binding shows up.
                    AccountInfoRepository.getInstance().fetchAccountInfo(0, null);
                }

                super.onSuccess(response);
            }
        });
    }

    static class QqAuthListener implements IUiListener {
        @Override
        public void onCancel() {

            // A cancelled authorization is reported as no data, with a null base.
            if (callback != null) {
                callback.onNoData(0, null);
            }

        }

        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;

            // A null response is ignored entirely. Otherwise the fields that are present are saved
            // before the next request is sent.
            if (json != null) {
                try {
                    if (!json.isNull("access_token"))
                        accessToken = json.getString("access_token");

                    if (!json.isNull("openid"))
                        openId = json.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // If pendingType matches neither action, nothing further happens.
                if (typeLogin.equals(pendingType)) {
                    requestLogin();
                } else if (typeBind.equals(pendingType)) {
                    requestBind();
                }
            }

        }

        /**
         * Authorization errors produce no callback and leave state as it is.
         */
        @Override
        public void onError(UiError uiError) {
        }
    }

    public static void bindWithQQ() {
        pendingType = typeBind;

        if (activity == null) {
            throw new IllegalStateException("QQLoginHelper must init first!");
        }
        Tencent tc = getTencent(activity);
        if (tc != null)
            tc.login(activity, "all", authListener);
    }

    private static void requestLogin() {
        HashMap<String, Object> params = new HashMap<>();
        // The login type is sent as the string "2". The device id defaults to an empty string when
        // none is saved.
        params.put("token", accessToken);
        params.put("openId", openId);
        params.put("type", Integer.toString(2));
        params.put("did", PrefsUtil.getString("VALIDATE_SDK_DID", ""));
        params.put("handTick", ZAAntiFruadManager.getInstance().createFingerPrint());

        NetCaller.requestWithParams(UserLoginState.class, HttpMethod.POST, ApiEndpoints.getThirdPartyLoginUrl(), params, false, new SimpleResultCallback<UserLoginState>() {


            @Override
            public void onResponseError(ResponseBase base) {
                super.onResponseError(base);
                if (callback != null) {
                    callback.onNoData(0, base);
                }
                reset();
            }

            @Override
            public void onSuccess(UserLoginState state) {
                if (state != null && callback != null) {
                    // A response with isRegister "1" means an existing account, so its state is
                    // saved with loginType 2 and returned. Any other result, including a null
                    // state, goes on to fetch the QQ profile so the caller can register.
                    if ("1".equals(state.isRegister)) {
                        state.loginType = 2;
                        LoginManager.getInstance().saveLoginState(state);
                        callback.onDataBack(0, state);
                    } else {
                        fetchUserInfo(activity, callback);
                    }
                } else {
                    fetchUserInfo(activity, callback);
                }

                // The account info refresh runs on every successful response, whichever branch was
                // taken.
                AccountInfoRepository.getInstance().fetchAccountInfo(0, null);

                super.onSuccess(state);
            }
        });
    }

    private static void requestBind() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", "3999");
        params.put("qqAccessToken", accessToken);
        params.put("qqOpenId", openId);

        NetCaller.requestWithParams(UserLoginState.class, HttpMethod.POST, ApiEndpoints.getThirdPartyAuthorizeUrl(), params, false, new SimpleResultCallback<UserLoginState>() {

            @Override
            public void onResponseError(ResponseBase base) {
                super.onResponseError(base);
                if (callback != null) {
                    base.returnMsg = "绑定失败";
                    callback.onNoData(0, base);
                }
                reset();
            }

            @Override
            public void onSuccess(UserLoginState state) {
                // A ticket moves on to bindTicket. "logined" without a ticket means the QQ account
                // is already bound. Any other non-null state gets a generic failure message. A
                // null state is passed to onNoData unchanged.
                if (state != null && state.value != null && !StringUtil.isEmpty(state.value.ticket)) {
                    bindTicket(state.value, activity, callback);
                } else if (state != null && state.value != null && state.value.logined) {
                    // The shown message says the QQ account is already bound elsewhere, so this
                    // binding failed.
                    state.returnMsg = "您的QQ已经被绑定过,此次绑定失败";
                    if (callback != null)
                        callback.onNoData(0, state);
                } else if (state != null) {
                    state.returnMsg = "绑定失败";
                    if (callback != null)
                        callback.onNoData(0, state);
                } else {
                    if (callback != null)
                        callback.onNoData(0, state);
                }
                super.onSuccess(state);
            }
        });
    }

}
