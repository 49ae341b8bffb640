package com.minofen.appbasemodule.net;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellavan.zanetwork.DataEncrpt;
import com.mellavan.zanetwork.HttpClientHolder;
import com.minofen.appbasemodule.ZALog;
import com.minofen.base.utils.MainHandler;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * JSON 接口的 POST：参数转成 JSON 作为请求体，应答按回调给出的类型解析，带出 returnCode / returnMsg。
 * 回调在主线程上执行；请求时交给 post 的 data 原样交回回调。
 */
public class ZANetUtil {

    /** 网络或解析失败时的结果码 */
    public static final int CODE_NET_ERROR = -1;

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private static final long TIMEOUT = 30000;
    private static final Gson gson = new Gson();

    public interface RequestCallback<D, T> {
        /** 应答解析成的类型 */
        Type getResultType();

        /** 收到服务端应答（code 为 returnCode，业务是否成功由调用方按 code 判断） */
        void onSuccess(D data, int code, String codeMsg, T res);

        /** 请求没有得到可解析的应答 */
        void onFail(D data, int code, String codeMsg, T res);
    }

    public static abstract class TypedRequestCallback<D, T> implements RequestCallback<D, T> {
    }

    /**
     * @param security 为 true 时请求体和应答经 DataEncrpt 加解密
     */
    public static <D, T> void post(String url, Map<String, String> headers, Map params, boolean security,
            final D data, final RequestCallback<D, T> cb) {
        String body = gson.toJson(params);
        if (security) {
            body = DataEncrpt.getInstance().appAESEncrypt(body, 0);
        }
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url).post(RequestBody.create(JSON, body));
        } catch (IllegalArgumentException e) {
            ZALog.e("bad url: " + url);
            deliverFail(data, "bad url", cb);
            return;
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        final boolean decrypt = security;
        HttpClientHolder.instance.getClient(TIMEOUT).newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFail(data, e.getMessage(), cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() == null ? null : response.body().string();
                    if (!response.isSuccessful() || text == null) {
                        deliverFail(data, "http " + response.code(), cb);
                        return;
                    }
                    if (decrypt) {
                        text = DataEncrpt.getInstance().appAESDencrypt(text, 0);
                    }
                    JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                    final int code = json.has("returnCode") ? json.get("returnCode").getAsInt() : CODE_NET_ERROR;
                    final String msg = json.has("returnMsg") && !json.get("returnMsg").isJsonNull()
                            ? json.get("returnMsg").getAsString() : null;
                    final T res = gson.fromJson(json, cb.getResultType());
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onSuccess(data, code, msg, res);
                        }
                    });
                } catch (Exception e) {
                    deliverFail(data, String.valueOf(e.getMessage()), cb);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <D, T> void deliverFail(final D data, final String msg, final RequestCallback<D, T> cb) {
        final T res = gson.fromJson("{}", cb.getResultType());
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                cb.onFail(data, CODE_NET_ERROR, msg, res);
            }
        });
    }
}
