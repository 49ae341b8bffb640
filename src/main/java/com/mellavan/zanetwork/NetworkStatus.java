package com.mellavan.zanetwork;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步 HTTP 访问（在调用线程上执行）。
 * <p>
 * POST 的参数合成一个 JSON 对象作为报文；加密时报文为 {"data": 密文}（DataEncrpt 类型 2），
 * 应答同样是 {"data": 密文} 时先解密。GET 的参数拼在 URL 上。
 * 请求头逐个加入。HTTP 200 时 ApiResult 的 code 为 200，data 为应答文本；
 * 其余状态码原样放在 code 中，网络异常时 code 保持 ApiResult 的默认值。
 * 开启缓存时，成功的应答存入 PreferenceCache，失败时用缓存的内容应答。
 */
public class NetworkStatus {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** 推送开关（设置页修改） */
    public static volatile boolean pushEnabled = true;

    /** websocket 通道是否可用（WebSocketManager 根据连接状态修改） */
    public static volatile boolean websocketEnabled = false;

    private static NetworkListener listener;

    public static void init(Context context, NetworkListener networkListener) {
        AppEnv.INSTANCE.init(context);
        AppContext.instance.init(context);
        listener = networkListener;
    }

    public static NetworkListener getListener() {
        return listener;
    }

    public static ApiResult post(String url, List<RequestField> params, List<RequestField> headers, int timeout,
                                 boolean encrypted, boolean cacheEnabled, int version) {
        ApiResult result = new ApiResult();
        String body;
        try {
            body = toJsonBody(params);
            if (encrypted) {
                PhoneInfoUtils.DataEncrypt wrapper = new PhoneInfoUtils.DataEncrypt();
                wrapper.data = DataEncrpt.getInstance().appAESEncrypt(body, 2);
                body = GsonUtils.gson.toJson(wrapper);
            }
        } catch (Exception e) {
            result.setErrorMessage(String.valueOf(e.getMessage()));
            return result;
        }
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, body));
        addHeaders(builder, headers);
        return execute(builder, timeout, encrypted, cacheEnabled, url + "#" + body, result);
    }

    public static ApiResult get(String url, List<RequestField> params, List<RequestField> headers, int timeout,
                                boolean cacheEnabled, int version) {
        ApiResult result = new ApiResult();
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            result.setErrorMessage("bad url: " + url);
            return result;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (RequestField field : params) {
                urlBuilder.addQueryParameter(field.getKey(), field.getValue());
            }
        }
        HttpUrl full = urlBuilder.build();
        Request.Builder builder = new Request.Builder().url(full).get();
        addHeaders(builder, headers);
        return execute(builder, timeout, false, cacheEnabled, full.toString(), result);
    }

    public static ApiResult get(String url, List<RequestField> params, List<RequestField> headers, int timeout, int version) {
        return get(url, params, headers, timeout, false, version);
    }

    private static void addHeaders(Request.Builder builder, List<RequestField> headers) {
        if (headers == null) {
            return;
        }
        for (RequestField field : headers) {
            if (!TextUtils.isEmpty(field.getKey()) && field.getValue() != null) {
                builder.header(field.getKey(), field.getValue());
            }
        }
    }

    /** 普通参数作为字段；JSON 参数解析后作为嵌套对象或数组；文件参数传路径 */
    static String toJsonBody(List<RequestField> params) throws Exception {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (RequestField field : params) {
                if (field.getType() == RequestField.TYPE_JSON && field.getValue() != null) {
                    Object value = new JSONTokener(field.getValue()).nextValue();
                    json.put(field.getKey(), value instanceof JSONObject || value instanceof JSONArray ? value : field.getValue());
                } else {
                    json.put(field.getKey(), field.getValue());
                }
            }
        }
        return json.toString();
    }

    private static ApiResult execute(Request.Builder builder, int timeout, boolean encrypted, boolean cacheEnabled,
                                     String cacheKey, ApiResult result) {
        try {
            Response response = HttpClientHolder.instance.getClient(timeout).newCall(builder.build()).execute();
            try {
                result.setCode(response.code());
                String text = response.body() == null ? "" : response.body().string();
                if (response.code() == 200) {
                    if (encrypted) {
                        text = decryptIfWrapped(text);
                    }
                    result.setStatus(0);
                    result.setData(text);
                    if (cacheEnabled) {
                        PreferenceCache.getInstance().save(cacheKey, text);
                    }
                    return result;
                }
            } finally {
                response.close();
            }
        } catch (Exception e) {
            result.setRetryable(true);
        }
        if (cacheEnabled) {
            String cached = PreferenceCache.getInstance().load(cacheKey);
            if (!TextUtils.isEmpty(cached)) {
                result.setCode(200);
                result.setData(cached);
            }
        }
        return result;
    }

    private static String decryptIfWrapped(String text) {
        try {
            Object value = new JSONTokener(text).nextValue();
            if (value instanceof JSONObject && ((JSONObject) value).length() == 1 && ((JSONObject) value).opt("data") instanceof String) {
                return DataEncrpt.getInstance().appAESDencrypt(((JSONObject) value).getString("data"), 2);
            }
        } catch (Exception ignore) {
        }
        return text;
    }
}
