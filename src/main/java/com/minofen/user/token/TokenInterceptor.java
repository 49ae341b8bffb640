/*
 * Intercepts OkHttp calls to the app API base: before sending, it may refresh the login token,
 * then stamps device, version, token, access key and signature headers, and when the response
 * reports an expired token it resends once with fresh headers. A single shared instance holds
 * exchangeAllowed, which lets one request start an up-front exchange; it is cleared when an
 * exchange starts and reopened on failure, or by resetTask 25 minutes after a success or after
 * startExchangeTimer. The lock serializes exchanges, header building and retries so headers are
 * not read while a token is being replaced. Requests to other URLs pass through unchanged.
 */
package com.minofen.user.token;

import android.text.TextUtils;

import com.za.antifruad.ZAAntiFruadManager;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.security.DataSecurityHelper;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.MainHandler;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.TokenInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;
import com.minofen.user.provider.XmanMengmaProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
    /**
     * Guards token exchange, header assembly and the expiry retry so they never interleave across
     * threads.
     */
    private Object lock = new Object();
    /**
     * true means the next API request may run an exchange first; compareAndSet(true, false) lets
     * exactly one caller take it.
     */
    private AtomicBoolean exchangeAllowed = new AtomicBoolean(true);

    /**
     * Created eagerly so every client that uses getInstance shares the same flag and lock.
     */
    private static TokenInterceptor instance = new TokenInterceptor();

    public static TokenInterceptor getInstance() {
        return instance;
    }

    /**
     * header() replaces any existing value of the same name, so running this again on an already
     * stamped request, as the retry does, updates the values instead of duplicating them.
     */
    private Request addHeaders(Request request) {
        Request.Builder builder;
        if (request != null) {
            builder = request.newBuilder();
        } else {
            builder = new Request.Builder();
        }
        // Each null device value is turned into an empty string because OkHttp rejects null header
        // values.
        builder.header("Accept", "application/json")
                .header("Content-type", "application/json;charset=utf-8")
                .header("t", "android")
                .header("ZAdid", (AppPackageUtil.getDeviceId() == null
                        ? "" : AppPackageUtil.getDeviceId()))
                .header("v", (AppPackageUtil.getShortVersionName() == null
                        ? "" : AppPackageUtil.getShortVersionName()))
                .header("osVersion", (DeviceUtils.getOsVersion() == null
                        ? "" : DeviceUtils.getOsVersion()))
                .header("osDevice", (DeviceUtils.getModel() == null
                        ? "" : DeviceUtils.getModel()))
                .header("deviceId", (DeviceUtils.getImei() == null
                        ? "" : DeviceUtils.getImei()));
        UserData userData = UserManager.getInstance().getUserData();
        // Token and access key headers go out only while logged in; the trimmed access key is sent
        // as its own header, a key header and a cookie.
        if (userData != null && UserManager.getInstance().isLoggedIn()) {
            builder.header("token", userData.getUserToken());
            String accessKey = userData.getAccessKey();
            if (!TextUtils.isEmpty(accessKey)) {
                builder.header("accessKey", accessKey.trim());
                builder.header("zaLoginCookieKey", accessKey.trim());
                builder.header("Cookie", "zaLoginCookieKey=" + accessKey.trim() + ";");
            }
        }
        String signValue = LoginManager.getInstance().getSignature2();
        // The sign header is added only when the signature is non-blank.
        if (signValue != null && !signValue.trim().equals("")) {
            builder.header("sign", signValue.trim());
        }
        Request newRequest = builder.build();
        // only header names are logged, the values carry the token and access key
        LogUtils.debug("updateRequestHeader header----->" + newRequest.headers().names().toString());
        return newRequest;
    }

    /**
     * Sends the exchange request down the same chain; on returnCode 0 it decrypts data into
     * TokenInfo, stores it, reschedules resetTask and, 2 seconds later, sends a fingerprint with
     * the new access key. Any other outcome reopens exchangeAllowed so a later request retries.
     * Holding the lock makes other requests wait for the new token before building headers.
     */
    private void tokenExchange(Chain chain) {
        Response response = null;
        synchronized (lock) {
            try {
                LogUtils.debug("tokenExchange start----->");
                response = chain.proceed(buildTokenRequest());
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();
                    JSONObject obj = new JSONObject(responseBody);
                    int code = obj.getInt("returnCode");
                    String ecryptedStr = obj.getString("data");
                    // data is decrypted before returnCode is checked, so a decrypt error on any
                    // response falls into the catch and reopens the flag.
                    String result = DataSecurityHelper.getInstance().decrypt(ecryptedStr);
                    if (code == 0) {
                        LogUtils.debug("tokenExchange success----->");
                        TokenInfo info = GsonUtils.GSON.fromJson(result, TokenInfo.class);
                        UserManager.getInstance().updateToken(info);
                        MainHandler.getInstance().removeCallbacks(resetTask);
                        // 25 * 60 * 1000 = 1,500,000 ms; the pending reset is removed first so
                        // only one is queued.
                        MainHandler.getInstance().postDelayed(resetTask, 25 * 60 * 1000);
                        final String accessKey = info.accessKey;
                        // Runs on the main handler 2000 ms later; accessKey is copied to a final
                        // local so the anonymous class can use it, and the callback ignores both
                        // results.
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.debug("tokenExchange xman");
                                String xmanString = ZAAntiFruadManager.getInstance().createFingerPrint();
                                XmanMengmaProvider xmanProvider = new XmanMengmaProvider();
                                xmanProvider.requestWithAccessKey(accessKey, xmanString, new DataCallback() {
                                    @Override
                                    public void onDataBack(int from, Object data) {
                                    }

                                    @Override
                                    public void onNoData(int from, ResponseBase responseBase) {
                                    }
                                });
                            }
                        }, 2000);
                    } else {
                        LogUtils.debug("tokenExchange failure----->");
                        exchangeAllowed.compareAndSet(false, true);
                    }
                } else {
                    LogUtils.debug("tokenExchange failure----->");
                    response.close();
                    exchangeAllowed.compareAndSet(false, true);
                }
            } catch (Exception e) {
                // Exceptions are printed, and the allowance is reopened so the next request tries
                // again.
                e.printStackTrace();
                exchangeAllowed.compareAndSet(false, true);
            }
        }
    }

    /**
     * true for any URL that starts with the app API base; null or empty URLs give false.
     */
    public static boolean isTokenUrl(String url) {
        boolean isInApiList = false;

        if (TextUtils.isEmpty(url)) {
            return isInApiList;
        }
        return url.startsWith(ApiEndpoints.getAppApiBase());
    }

    /**
     * Consumes the body, which is why intercept passes a copy rebuilt from a string. returnCode 2
     * counts as expired; a parse error or missing field counts as not expired.
     */
    private boolean isTokenExpired(Response response) {
        try {
            response.request();
            String responseBody = response.body().string();
            JSONObject obj = new JSONObject(responseBody);
            if (obj.getInt("returnCode") == 2) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Body is {"data": encrypted JSON of accountId and the token update time}; addHeaders stamps
     * it with the current token. It reads user data without a null check and is reached only when
     * the user is logged in.
     */
    private Request buildTokenRequest() {
        Request.Builder builder = new Request.Builder();
        UserData userData = UserManager.getInstance().getUserData();
        HashMap<String, String> accountInfo = new HashMap<>();
        accountInfo.put("accountId", userData.getAccountId());
        accountInfo.put("timeStamp", DateTimeUtil.formatDateTime(
                UserManager.getInstance().getUserData().getTokenUpdateTime()));
        HashMap<String, String> requestObj = new HashMap<String, String>();
        requestObj.put("data", DataSecurityHelper.getInstance().encrypt(
                GsonUtils.GSON.toJson(accountInfo)));
        // No media type is given here; the JSON Content-type comes from the header that addHeaders
        // sets.
        RequestBody body =
                RequestBody.create(null, GsonUtils.GSON.toJson(requestObj));
        builder.url(ApiEndpoints.getMemberTokenExchangeUrl())
                .post(body);
        return addHeaders(builder.build());
    }

    // allows the next request to exchange the token again
    private Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            TokenInterceptor.this.exchangeAllowed.compareAndSet(false, true);
        }
    };

    /**
     * Clears the flag now and reopens it 25 minutes later, replacing any reset already pending.
     */
    public void startExchangeTimer() {
        exchangeAllowed.compareAndSet(true, false);
        MainHandler.getInstance().removeCallbacks(resetTask);
        MainHandler.getInstance().postDelayed(resetTask, 25 * 60 * 1000);
    }

    /**
     * Clears the flag and drops the pending reset, so no timer reopens it; only a failed exchange
     * does.
     */
    public void stopExchangeTimer() {
        exchangeAllowed.compareAndSet(true, false);
        MainHandler.getInstance().removeCallbacks(resetTask);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        if (isTokenUrl(request.url().toString())) {
            // compareAndSet runs before the login check, so a logged-out request still clears the
            // flag.
            if (exchangeAllowed.compareAndSet(true, false) && UserManager.getInstance().isLoggedIn()) {
                tokenExchange(chain);
            }

            Request newRequest;
            synchronized (lock) {
                // Building under the lock makes this wait for any exchange running on another
                // thread, so the newest token is used.
                newRequest = addHeaders(request);
            }
            response = chain.proceed(newRequest);
            if (UserManager.getInstance().isLoggedIn()) {
                // A body can be read only once, so it is held as a string: one copy goes to
                // isTokenExpired and a fresh one back to the caller.
                MediaType contentType = response.body().contentType();
                String content = response.body().string();
                Response newResponse = response.newBuilder()
                        .body(ResponseBody.create(contentType, content))
                        .build();
                if (!isTokenExpired(newResponse)) {
                    response = response.newBuilder()
                            .body(ResponseBody.create(contentType, content))
                            .build();
                } else {
                    synchronized (lock) {
                        // Another exchange runs only when the stored token still equals the one
                        // this request sent, that is, no other thread replaced it while this one
                        // waited for the lock; otherwise the newer token is simply reused.
                        boolean newTokenReceivedWhileWaiting = false;
                        String alreadyReceivedToken = UserManager.getInstance().getUserData().getUserToken();
                        String passedInToken = newRequest.header("token");
                        if (!TextUtils.isEmpty(alreadyReceivedToken)
                                && !TextUtils.isEmpty(passedInToken)
                                && alreadyReceivedToken.equals(passedInToken)) {
                            newTokenReceivedWhileWaiting = true;
                        }
                        if (newTokenReceivedWhileWaiting) {
                            tokenExchange(chain);
                        }
                        LogUtils.debug("tokenExchange retryRequest----->");
                        // addHeaders over newRequest replaces the token header with the current
                        // one; the retry happens once and its result is not checked for expiry.
                        response = chain.proceed(addHeaders(newRequest));
                        contentType = response.body().contentType();
                        content = response.body().string();
                    }
                    // The retry's body was already read under the lock, so the response is rebuilt
                    // from the saved string.
                    response = response.newBuilder()
                            .body(ResponseBody.create(contentType, content))
                            .build();
                }
            }
        } else {
            // Non-API URLs go out exactly as received.
            response = chain.proceed(chain.request());
        }
        return response;
    }
}
