package com.minofen.liveness.log.core;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 活体日志上传：以 JSON 为请求体 POST，回调在主线程。
 * 网络异常走 onFailure(-1)，HTTP 非 2xx 或返回体不是 JSON 走 onResult。
 */
public class HttpHelper {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static HttpHelper instance;

    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private HttpHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public void post(String url, JSONObject body, UploadCallback callback) {
        send(url, body == null ? "{}" : body.toJSONString(), callback);
    }

    private void send(String url, String json, final UploadCallback callback) {
        callback.onStart();
        Request request;
        try {
            request = new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, json)).build();
        } catch (final IllegalArgumentException e) {
            callback.onFailure(-1, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String text = response.body() == null ? "" : response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!response.isSuccessful()) {
                            callback.onResult(response.message(), response.code());
                            return;
                        }
                        JSONObject object;
                        try {
                            object = JSON.parseObject(text);
                        } catch (Exception e) {
                            callback.onResult(text, response.code());
                            return;
                        }
                        if (object == null) {
                            callback.onResult(text, response.code());
                            return;
                        }
                        callback.onSuccess(response, object);
                    }
                });
            }
        });
    }
}
