/*
 * Adds device and login headers to API requests and keeps the user's access key fresh. For API
 * URLs, intercept first exchanges the token if UserManager reports it expired, sends the request
 * with common headers, and, when a logged-in reply signals a lost token, exchanges again and
 * retries once. exchangeToken posts the encrypted refresh key to the refresh URL, stores the
 * decrypted TokenInfo in UserManager, and routes some return codes to an offline notice. One lock
 * covers exchanges and the paired reads of token and access key, so each request's headers take
 * both from the same refresh.
 */
package com.minofen.user.interceptor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.za.antifruad.ZAAntiFruadManager;
import com.mellavan.zanetwork.DataEncrpt;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.TokenInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.AccessKeyPresenter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Each method first calls PatchProxy.proxy; when the result reports isSupported, that result is
 * returned in place of the method body.
 */
@NBSInstrumented
public class TokenInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static TokenInterceptor instance = new TokenInterceptor();

    /**
     * Guards every token exchange and the token/access-key reads in addCommonHeaders. Paths that
     * already hold it, such as refreshToken, re-enter it through exchangeToken and
     * buildTokenRequest, which Java monitors allow.
     */
    private final Object lock = new Object();

    public static TokenInterceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {chain}, this, changeQuickRedirect, false, 18143,
            new Class[] {Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }

        Request request = chain.request();
        final String url = request.url().toString();

        // A request aimed at the refresh URL is not forwarded; a fresh exchange built by
        // buildTokenRequest takes its place, and a null result becomes an IOException.
        if (isTokenUrl(url)) {
            Response tokenResponse = exchangeToken(chain);
            if (tokenResponse == null) {
                throw new IOException("token exchange failed");
            }
            return tokenResponse;
        }

        if (isApiUrl(url)) {
            // Pre-emptive refresh from local expiry state, so the request goes out with the new
            // key rather than failing first.
            if (UserManager.getInstance().isLogin()) {
                refreshToken(chain);
            }

            Request requestTemp = addCommonHeaders(request);
            Response response = chain.proceed(requestTemp);

            if (UserManager.getInstance().isLogin()) {
                // The body is read into a string and rebuilt, because isTokenExpired consumes the
                // body it inspects, and the caller still needs a readable one.
                MediaType type = response.body().contentType();
                String resultString = response.body().string();

                Response tempResponse = response.newBuilder().body(ResponseBody.create(type, resultString)).build();

                if (isTokenExpired(tempResponse)) {
                    // 保证只刷新同一个的accessKey
                    synchronized (lock) {
                        // Exchange only if the key this request carried is still the current one.
                        // Example: a request sent with key A gets a lost-token reply while another
                        // thread has already moved to key B; the keys differ, so no second
                        // exchange runs and the retry simply carries B.
                        String accessKey = UserManager.getInstance().getAccessKey();
                        String checkAccessKey = requestTemp.header("accessKey");
                        boolean refresh =
                            !TextUtils.isEmpty(accessKey) && !TextUtils.isEmpty(checkAccessKey)
                                && accessKey.equals(checkAccessKey);
                        if (refresh) {
                            exchangeToken(chain);
                        }
                    }

                    // 以新拿到的token重新发起请求并返回结果
                    LogUtils.debug("tokenExchange retryRequest----->");
                    // Retries exactly once with headers rebuilt from the current state. The first
                    // reply's body was already drained by string(), so it is not reused.
                    response = chain.proceed(addCommonHeaders(requestTemp));
                    type = response.body().contentType();
                    resultString = response.body().string();
                }
                // Rebuilt because string() drained the body; without this the caller would get an
                // empty, closed body.
                response = response.newBuilder().body(ResponseBody.create(type, resultString)).build();
            }
            return response;
        }

        // Other URLs pass straight through without the common headers.
        return chain.proceed(chain.request());
    }

    private void refreshToken(Interceptor.Chain chain) {
        if (PatchProxy.proxy(new Object[] {chain}, this, changeQuickRedirect, false, 18144, new Class[] {Chain.class},
            void.class).isSupported) {
            return;
        }

        synchronized (lock) {
            if (UserManager.getInstance().isTokenExpired()) {
                exchangeToken(chain);
            }
        }
    }

    /**
     * A lost token is returnCode 2 or 401, or a non-empty returnMsg containing either of the two
     * phrases below. Any parse failure, such as a non-JSON body or a missing returnCode or
     * returnMsg, counts as not expired.
     */
    private boolean isTokenExpired(final Response response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {response}, this, changeQuickRedirect, false, 18145,
            new Class[] {Response.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response.body().string());
            int returnCode = jsonObject.getInt("returnCode");
            boolean lostToken = returnCode == 2 || returnCode == 401;
            if (lostToken) {
                return true;
            }

            String msg = jsonObject.getString("returnMsg");
            if (!TextUtils.isEmpty(msg)) {
                return msg.contains("token失效") || msg.contains("Token失效");
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the token reply with a re-readable body, or null if anything throws. A non-2xx reply
     * is returned as is and UserManager is left unchanged.
     */
    private Response exchangeToken(final Interceptor.Chain chain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {chain}, this, changeQuickRedirect, false, 18146,
            new Class[] {Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }

        synchronized (lock) {
            try {
                LogUtils.debug("tokenExchange start----->");
                Request request = buildTokenRequest();
                Response response = chain.proceed(request);

                MediaType type = response.body().contentType();
                String resultString = response.body().string();

                if (response.isSuccessful()) {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(resultString);
                    String data = jsonObject.getString("data");
                    // Decrypted with DataEncrpt mode 3, the mode buildTokenRequest encrypts with.
                    // The decrypted JSON is the TokenInfo, including its own returnCode, which is
                    // separate from the HTTP status.
                    String decryptString = DataEncrpt.getInstance().appAESDencrypt(data, 3);
                    LogUtils.debug("tokenExchange decrypt");
                    Gson gson = JsonUtils.gson;
                    TokenInfo tokenInfo = (TokenInfo) (!(gson instanceof Gson)
                        ? gson.fromJson(decryptString, TokenInfo.class)
                        : NBSGsonInstrumentation.fromJson(gson, decryptString, TokenInfo.class));
                    int returnCode = tokenInfo.returnCode;

                    if (returnCode == 0) {
                        LogUtils.debug("tokenExchange success----->");
                        UserManager.getInstance().updateTokenInfo(tokenInfo); // update accesskey
                        final String accessKey = tokenInfo.accessKey;

                        // Two seconds later, on the main thread, the new access key is checked
                        // together with a freshly created fingerprint.
                        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18152,
                                    new Class[0], void.class).isSupported) {
                                    return;
                                }
                                String fraudId = ZAAntiFruadManager.getInstance().createFingerPrint();
                                AccessKeyPresenter presenter = new AccessKeyPresenter();
                                presenter.checkAccessKey(accessKey, fraudId, null);
                            }
                        }, 2000);

                    } else if (returnCode == 427 || returnCode == 426 || returnCode == 401) {
                        showOfflineNotice(returnCode);
                    } else {
                        LogUtils.debug("tokenExchange failure----->");
                    }
                }
                return response.newBuilder().body(ResponseBody.create(type, resultString)).build();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * The body is {"data": mode-3 AES of JSON {refreshKey, accountId}}, and both values are empty
     * strings when there is no UserData. Common headers are added last, so the refresh call itself
     * carries the current token and accessKey.
     */
    private Request buildTokenRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18147,
            new Class[0], Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }

        Request.Builder builder = new Request.Builder();
        UserData userData = UserManager.getInstance().getUserData();
        Map<String, String> data = new HashMap<>();
        String tokenKey = "";
        String accountId = "";
        if (userData != null) {
            tokenKey = userData.getRefreshKey();
            accountId = userData.getAccountId();
        }
        data.put("refreshKey", tokenKey);
        data.put("accountId", accountId);
        Map<String, Object> postData = new HashMap<>();
        DataEncrpt dataEncrpt = DataEncrpt.getInstance();
        Gson gson = JsonUtils.gson;
        String postString = dataEncrpt.appAESEncrypt(
            !(gson instanceof Gson) ? gson.toJson(data) : NBSGsonInstrumentation.toJson(gson, data), 3);
        postData.put("data", postString);
        Gson postGson = JsonUtils.gson;
        RequestBody body = RequestBody.create(null,
            !(postGson instanceof Gson) ? postGson.toJson(postData)
                : NBSGsonInstrumentation.toJson(postGson, postData));
        builder.url(UrlConfig.getRefreshAccessKeyUrl()).post(body);

        Request request = builder.build();
        return addCommonHeaders(request);
    }

    /**
     * A null request starts from an empty builder. header() replaces existing values, so
     * rebuilding the headers for a retry overwrites the stale token instead of duplicating it.
     * Each call generates a new traceId.
     */
    private Request addCommonHeaders(Request request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {request}, this, changeQuickRedirect, false, 18148,
            new Class[] {Request.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }

        Request.Builder temp = null;
        if (request != null) {
            temp = request.newBuilder();
        } else {
            temp = new Request.Builder();
        }
        String tempSaleInfo = AppInfoUtils.getEncodedSalesInfo();
        UUID uuid = UUID.randomUUID();
        String netOperator = URLEncoder.encode(NetworkUtils.getSimOperatorName());

        temp.header("Accept", "application/json").header("Content-type", "application/json;charset=utf-8")
            .header("t", "android").header("v", AppInfoUtils.getAppVersion() == null ? "" : AppInfoUtils.getAppVersion())
            .header("osVersion", DeviceUtils.getOsVersion() == null ? "" : DeviceUtils.getOsVersion())
            .header("osDevice", DeviceUtils.getModel() == null ? "" : DeviceUtils.getModel())
            .header("deviceId",
                DeviceUtils.getDeviceIdentifier() == null ? "" : DeviceUtils.getDeviceIdentifier())
            .header("bizOrigin", tempSaleInfo == null ? "" : tempSaleInfo)
            .header("traceId", uuid == null ? "" : uuid.toString())
            .header("idfa", DeviceUtils.getAndroidId() == null ? "" : DeviceUtils.getAndroidId())
            .header("netOperator", netOperator == null ? "" : netOperator)
            .header("netType", netOperator == null ? "" : netOperator);
        // Login headers are added only when UserData exists and the user is logged in. Token and
        // access key are read under the lock so they cannot straddle a refresh.
        if (UserManager.getInstance().getUserData() != null && UserManager.getInstance().isLogin()) {
            String userToken;
            String accessKey;
            synchronized (lock) {
                userToken = UserManager.getInstance().getUserToken();
                accessKey = UserManager.getInstance().getAccessKey();
                userToken = userToken == null ? "" : userToken;
            }

            temp.header("token", userToken);
            // With an empty access key only token is sent. A non-empty one is trimmed and sent
            // three ways: as accessKey, as zaLoginCookieKey, and as a cookie of that name.
            if (!TextUtils.isEmpty(accessKey)) {
                temp.header("accessKey", accessKey.trim());
                temp.header("zaLoginCookieKey", accessKey.trim());
                temp.header("Cookie", "zaLoginCookieKey=" + accessKey.trim() + ";");
            }
        }

        // sign is added only when it is non-null and not blank after trimming.
        String sign = LoginManager.getInstance().getSignature2();
        if (sign != null && !sign.trim().equals("")) {
            temp.header("sign", sign.trim());
        }

        request = temp.build();
        return request;
    }

    /**
     * API URLs are the dmapi host plus the mini host prefix, a wider set than the gateway
     * interceptor encrypts.
     */
    private static boolean isApiUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {url}, null, changeQuickRedirect, true, 18149,
            new Class[] {String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return !TextUtils.isEmpty(url)
            && (url.startsWith(UrlConfig.getDmapiHost()) || url.startsWith("https://mini.insurer.example"));

    }

    /**
     * Exact string match, so any query string or trailing slash on the refresh URL makes it a
     * normal request.
     */
    private static boolean isTokenUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {url}, null, changeQuickRedirect, true, 18150,
            new Class[] {String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return UrlConfig.getRefreshAccessKeyUrl().equals(url);

    }

    /**
     * Navigates only when AppEnv is initialized and the user is still logged in. The flags start
     * the notice in a new task and clear any activities above an existing copy of it.
     */
    private void showOfflineNotice(int code) {
        if (PatchProxy.proxy(new Object[] {new Integer(code)}, this, changeQuickRedirect, false, 18151,
            new Class[] {int.class}, void.class).isSupported) {
            return;
        }

        if (AppEnv.initialized && UserManager.getInstance().isLogin()) {
            Context context = AppEnv.context;
            Bundle value = new Bundle();
            value.putInt("code", code);
            AppRouter router = new AppRouter();
            router.navigate(context, "zaapp://zai.offline.notice", value, Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }
}
