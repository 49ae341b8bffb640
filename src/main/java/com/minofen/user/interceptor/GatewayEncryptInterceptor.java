/*
 * Encrypts the bodies of eligible gateway requests with a key agreed through a separate exchange
 * call, and decrypts the gateway's replies. intercept decides for each request whether to encrypt,
 * runs exchangeKey on demand, then encrypts the body and passes the reply to
 * handleEncryptedResponse. The key state (encryptionKey, nonce, nonceHash, keyExchanged) and the
 * server switch serverEncryptEnabled are fields on one shared instance, and the "gwe" header of
 * each response that passes through rewrites that switch. When no key is ready, when the gateway
 * says it will not decrypt, or when it rejects the key, the request goes out plain, and a
 * background exchange may be scheduled.
 */
package com.minofen.user.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.mellavan.zanetwork.JsonUtils;
import com.mellavan.zanetwork.PhoneInfoUtils;
import com.minofen.base.security.AesOperator;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.api.UrlConfig;

import java.io.IOException;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

/**
 * Each method first calls PatchProxy.proxy; when the result reports isSupported, that result is
 * returned and the rest of the method body is skipped.
 */
@NBSInstrumented
public class GatewayEncryptInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts true so the first eligible request tries encryption. After that it mirrors the last
     * seen "gwe" header, where only "true" or "TRUE" count as on, so a missing header turns
     * encryption off until a later response turns it back on.
     */
    private volatile boolean serverEncryptEnabled = true;
    /**
     * Set true only after a successful exchange, and cleared in handleEncryptedResponse when the
     * gateway answers 799 for the current key.
     */
    private volatile boolean keyExchanged = false;
    /**
     * encryptionKey is MD5(p + salt + q) from the exchange. nonce and nonceHash are the p and m
     * values sent during that exchange, and encryptRequest resends them as headers on every
     * encrypted request.
     */
    private volatile String encryptionKey;
    private volatile String nonceHash;
    private volatile String nonce;
    /**
     * Local switch, reloaded from PreferenceCache on each getInstance call and writable through
     * setGatewayEncryptEnabled. In shouldEncrypt it makes every gateway request eligible, except
     * on a non-debug prd build.
     */
    private static volatile boolean gatewayEncryptEnabled = false;
    private static GatewayEncryptInterceptor instance = new GatewayEncryptInterceptor();
    public static String enableGatewayEncryptKey = "key_enable_gateway_encrypt";
    /**
     * Gates the synchronous exchange inside intercept. exchangeKey clears it once it actually
     * attempts an exchange, whether or not that attempt succeeds, so later requests never block on
     * an exchange in intercept and depend on background exchanges instead.
     */
    private volatile boolean needsKeyExchange = true;

    /**
     * Reloads gatewayEncryptEnabled from the stored preference on each call, so a value set
     * through setGatewayEncryptEnabled lasts only until the next getInstance.
     */
    public static GatewayEncryptInterceptor getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18130, new Class[0],
            GatewayEncryptInterceptor.class);
        if (result.isSupported) {
            return (GatewayEncryptInterceptor) result.result;
        }

        gatewayEncryptEnabled =
            PreferenceCache.instance.getBoolean(GatewayEncryptInterceptor.enableGatewayEncryptKey, false);
        return instance;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {chain}, this, changeQuickRedirect, false, 18131,
            new Class[] {Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }

        Request request = chain.request();

        // Ineligible requests, and every request while the gateway has encryption off, go out
        // plain. The plain response's gwe header can turn encryption back on for later requests.
        if (!shouldEncrypt(request) || !serverEncryptEnabled) { // not encrypted
            return proceedWithoutEncryption(chain);
        } else if (needsKeyExchange) {
            // The first eligible request waits for the exchange on its own thread. Because
            // exchangeKey is synchronized, concurrent first requests queue behind it and then skip
            // the work once keyExchanged is set.
            exchangeKey(chain);
        }

        LogUtils.debug("after exchange");
        if (keyExchanged && serverEncryptEnabled) {
            // Captures the key before sending, so a 799 reply is compared against the key this
            // request actually used, even if another thread has since replaced it.
            String methodKey = encryptionKey;
            return handleEncryptedResponse(chain, chain.proceed(encryptRequest(request)), methodKey);
        } else {
            if (serverEncryptEnabled) {
                // No usable key yet: schedule another exchange off the request thread and send
                // this request plain rather than wait for it.
                ThreadUtils.runInBackground(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18141,
                            new Class[0], void.class).isSupported) {
                            return;
                        }
                        exchangeKey(chain);
                    }
                });
            }
            return proceedWithoutEncryption(chain);
        }

    }

    public void setGatewayEncryptEnabled(boolean enabled) {
        gatewayEncryptEnabled = enabled;
    }

    private Response proceedWithoutEncryption(Interceptor.Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {chain}, this, changeQuickRedirect, false, 18132,
            new Class[] {Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }

        // Drops any isEnc header so the plain request carries no encryption marker.
        Response response = chain.proceed(chain.request().newBuilder().removeHeader("isEnc").build());
        // Plain responses also update serverEncryptEnabled, which is the only way the switch comes
        // back on after the gateway turns it off.
        String serverEnabled = response.header("gwe");
        serverEncryptEnabled = "true".equals(serverEnabled) || "TRUE".equals(serverEnabled);
        return response;
    }

    /**
     * A request is eligible when its URL starts with the dmapi host, the rules below enable it,
     * and its body is neither a FormBody nor a MultipartBody; a null body passes the body test.
     * Example: with the local switch off and header _ZaGateWayEncrypt "1", a JSON POST to the
     * dmapi host is eligible.
     */
    private boolean shouldEncrypt(Request req) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {req}, this, changeQuickRedirect, false, 18133,
            new Class[] {Request.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        String url = req.url().toString();
        boolean encrytionEnabled = false;
        if (gatewayEncryptEnabled) {
            // On a non-debug prd build, the per-request _ZaGateWayEncrypt header must be "1" even
            // when the local switch is on; other builds encrypt every gateway request.
            if ("prd".equals(AppEnv.channel) && !AppEnv.debugMode) {
                encrytionEnabled = "1".equals(req.headers().get("_ZaGateWayEncrypt"));
            } else {
                encrytionEnabled = true;
            }
        } else {
            encrytionEnabled = "1".equals(req.headers().get("_ZaGateWayEncrypt"));
        }
        RequestBody body = req.body();
        return isGatewayUrl(url) && encrytionEnabled && !(body instanceof FormBody) && !(body instanceof MultipartBody);
    }

    /**
     * Posts an empty body to the exchange URL with deviceId, a random UUID p, and m = MD5(p +
     * salt). On an HTTP success whose returnCode is "0", the reply's data.q is folded into the key
     * as MD5(p + salt + q). Synchronized on this, the same monitor handleEncryptedResponse uses
     * for its 799 check.
     */
    private synchronized void exchangeKey(Interceptor.Chain chain) {
        if (PatchProxy.proxy(new Object[] {chain}, this, changeQuickRedirect, false, 18134, new Class[] {Chain.class},
            void.class).isSupported) {
            return;
        }

        // Skipped when a key already exists or the gateway is off, so queued background exchanges
        // return at once after one of them succeeds.
        if (!keyExchanged && serverEncryptEnabled) {
            LogUtils.debug("Begin Exchangekey");
            try {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.addHeader("deviceId",
                    DeviceUtils.getAndroidId() == null ? "" : DeviceUtils.getAndroidId());
                String p = UUID.randomUUID().toString();
                String m = HashUtil.getHashCode(p + "example-salt", HashUtil.HashType.MD5);
                requestBuilder.addHeader("m", m);
                requestBuilder.addHeader("p", p);
                RequestBody emptyFormBody = RequestBody.create(null, "");
                requestBuilder.url(getExchangeUrl()).post(emptyFormBody);

                // Goes through chain.proceed, so interceptors later in the chain also handle the
                // exchange request.
                Response response = chain.proceed(requestBuilder.build());
                String serverEnabled = response.header("gwe");
                serverEncryptEnabled = "true".equals(serverEnabled) || "TRUE".equals(serverEnabled);
                if (response.isSuccessful()) {
                    JSONObject json = NBSJSONObjectInstrumentation.init(response.body().string());
                    // returnCode must be the string "0"; a numeric 0 from org.json is an Integer,
                    // fails equals, and is treated as failure.
                    if ("0".equals(json.get("returnCode"))) {
                        String q = json.getJSONObject("data").getString("q");
                        LogUtils.debug("Exchangekey Success");
                        // The same value as the m header sent above, so encrypted requests carry
                        // the identical p/m pair.
                        nonceHash = HashUtil.getHashCode(p + "example-salt", HashUtil.HashType.MD5);
                        nonce = p;
                        encryptionKey = HashUtil.getHashCode(p + "example-salt" + q, HashUtil.HashType.MD5);
                        keyExchanged = true;
                    } else {
                        LogUtils.debug("Exchangekey Failure");
                    }
                } else {
                    response.close();
                    LogUtils.debug("Exchangekey Failure");
                }
            } catch (Throwable e) {
            }
            needsKeyExchange = false;
        }
    }

    /**
     * Chooses the exchange endpoint from AppEnv.channel: tes and uat each have their own host, and
     * any other channel, prd included, uses the last one.
     */
    private String getExchangeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18135,
            new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if ("tes".equals(AppEnv.channel)) {
            return "https://gw-ecc-test.insurer.example/ecc/create";
        } else if ("uat".equals(AppEnv.channel)) {
            return "https://gw-ecc-uat.insurer.example/ecc/create";
        } else {
            return "https://gw-ecc.insurer.example/ecc/create";
        }
    }

    /**
     * Adds isEnc=1 and the p/m pair, then replaces the body with JSON of a DataEncrypt whose data
     * field is the AES encryption of the original body text under encryptionKey. The new body has
     * no media type and makes the request a POST. A request with a null body keeps its method and
     * gains only the headers.
     */
    private Request encryptRequest(Request request) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {request}, this, changeQuickRedirect, false, 18136,
            new Class[] {Request.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }

        if (request == null) {
            return null;
        }

        Request.Builder builder = request.newBuilder();
        builder.header("isEnc", "1");
        builder.header("p", nonce);
        builder.header("m", nonceHash);

        RequestBody body = request.body();
        if (body != null) {
            String plain = readBodyString(body);
            PhoneInfoUtils.DataEncrypt dataEncrypt = new PhoneInfoUtils.DataEncrypt();
            dataEncrypt.data = AesOperator.encrypt(encryptionKey, plain);
            Gson gson = JsonUtils.GSON;
            body = RequestBody.create(null,
                !(gson instanceof Gson) ? gson.toJson(dataEncrypt) : NBSGsonInstrumentation.toJson(gson,
                    dataEncrypt));
            builder.delete(request.body());
            builder.post(body);
        }
        return builder.build();
    }

    private Response handleEncryptedResponse(Interceptor.Chain chain, Response response, String methodKey)
        throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {chain, response, methodKey}, this,
            changeQuickRedirect, false, 18137, new Class[] {Chain.class, Response.class, String.class},
            Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }

        String serverEnabled = response.header("gwe");
        int returnCode = response.code();
        serverEncryptEnabled = "true".equals(serverEnabled) || "TRUE".equals(serverEnabled);
        // A reply without gwe "true" or with HTTP code 798 means the gateway is not decrypting.
        // The encrypted reply is closed and the original request is sent again plain.
        if (!serverEncryptEnabled || returnCode == 798) {
            LogUtils.debug("Server Unavailable");
            response.close();
            return proceedWithoutEncryption(chain);
        } else if (returnCode == 799) {
            LogUtils.debug("encryptionKey Invalidate");
            synchronized (this) {
                // only drop the key this request was encrypted with
                if (methodKey.equals(encryptionKey)) {
                    keyExchanged = false;
                    ThreadUtils.runInBackground(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18142,
                                new Class[0], void.class).isSupported) {
                                return;
                            }
                            exchangeKey(chain);
                        }
                    });
                }
            }
            response.close();
            return proceedWithoutEncryption(chain);
        } else {
            LogUtils.debug("decryptResponse");
            return decryptResponse(response, methodKey);
        }
    }

    private Response decryptResponse(Response response) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {response}, this, changeQuickRedirect, false, 18138,
            new Class[] {Response.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }

        return decryptResponse(response, encryptionKey);
    }

    /**
     * Reads the whole body, parses it as DataEncrypt JSON and AES-decrypts its data field with
     * key. The plain text replaces the body as UTF-8 JSON, while the status and headers of the
     * original response are kept.
     */
    private Response decryptResponse(Response response, String key) throws IOException {
        String responseString = response.body().string();
        Gson gson = JsonUtils.GSON;
        PhoneInfoUtils.DataEncrypt dataEncrypt = (PhoneInfoUtils.DataEncrypt) (!(gson instanceof Gson)
            ? gson.fromJson(responseString, PhoneInfoUtils.DataEncrypt.class)
            : NBSGsonInstrumentation.fromJson(gson, responseString, PhoneInfoUtils.DataEncrypt.class));
        String plain = AesOperator.decrypt(key, dataEncrypt.data);
        Response newResponse =
            response.newBuilder().body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), plain))
                .build();
        return newResponse;
    }

    /**
     * Prefix match against the dmapi host; an empty or null URL is never a gateway URL.
     */
    private static boolean isGatewayUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {url}, null, changeQuickRedirect, true, 18139,
            new Class[] {String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return !TextUtils.isEmpty(url) && (url.startsWith(UrlConfig.getDmapiHost()));

    }

    /**
     * Writes the whole body into an in-memory buffer and decodes it as UTF-8, so large bodies are
     * held entirely in memory.
     */
    private static String readBodyString(RequestBody body) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {body}, null, changeQuickRedirect, true, 18140,
            new Class[] {RequestBody.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
