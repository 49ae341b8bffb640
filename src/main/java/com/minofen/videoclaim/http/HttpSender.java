/*
 * Turns a URL, a header map and a parameter map into an OkHttp request, sends it asynchronously,
 * parses a 200 reply with GsonHelper into the requested class and reports back through
 * ResponseCallback2 on the main thread. buildRequest picks one of three bodies: multipart when any
 * parameter is a File, a URL-encoded form when the Content-type header is exactly
 * application/x-www-form-urlencoded, and JSON otherwise. One eagerly created instance is shared;
 * its client from HttpClientManager and its main-thread Handler are set once in the private
 * constructor.
 */
package com.minofen.videoclaim.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.minofen.videoclaim.AppHolder;
import com.minofen.videoclaim.AndroidUtils;
import com.minofen.videoclaim.Logger2;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.http.data.ResponseBase;
import com.minofen.videoclaim.ws.HttpClientManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpSender {
    OkHttpClient httpClient;
    /**
     * Bound to the main Looper, so every callback posted through it runs on the main thread rather
     * than on OkHttp's worker thread.
     */
    Handler mainHandler;
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * Created when the class is first initialized; with the private constructor this is the only
     * instance.
     */
    public static HttpSender instance = new HttpSender();

    private HttpSender() {
        httpClient = HttpClientManager.getInstance().getPrimaryClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private Request buildRequest(String url, HashMap<String, String> headers, HashMap<String, Object> params,
                                 HttpMethod method) {
        boolean isContainsFile = false;

        // useParams keeps the non-File parameters; File values are pulled out because they become
        // their own multipart part.
        HashMap<String, Object> useParams = new HashMap<>();
        String filePath = "";
        if (params != null) {
            for (Map.Entry<String, Object> item : params.entrySet()) {
                String key = item.getKey();
                Object value = item.getValue();
                if (value instanceof File) {
                    isContainsFile = true;
                    File file = (File) value;
                    // Only one file part is built: filePath keeps the path of the last File value
                    // met in the map's iteration order.
                    filePath = file.getAbsolutePath();
                } else {
                    try {
                        useParams.put(key, value);
                    } catch (Exception e) {

                    }
                }
            }
        }


        Request.Builder builder = new Request.Builder().url(url);

        GsonHelper jsonUtil = new GsonHelper();
        // The JSON is built in every case but used only when the body ends up as JSON.
        String json = jsonUtil.toJson(useParams);

        if (isContainsFile) {

            if (headers != null) {
                for (Map.Entry<String, String> item : headers.entrySet()) {
                    String key = item.getKey();
                    String value = item.getValue();

                    // Whatever Content-type value the caller passed is replaced by
                    // multipart/form-data; other headers are copied as given.
                    if ("Content-type".equals(key)) {
                        builder.header(key, "multipart/form-data");
                    } else {
                        builder.header(key, value);
                    }
                }
            }

            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            File file = new File(filePath);
            String fileName = file.getName();
            String suffix = "";
            // The suffix is everything after the last dot. "photo.jpg" gives part name
            // "<uuid>.jpg" and type "image/jpg"; with no dot the suffix is empty.
            int lastIndex = fileName.lastIndexOf(".");
            if (lastIndex != -1) {
                suffix = fileName.substring(lastIndex + 1);
            }

            for (Map.Entry<String, Object> item : useParams.entrySet()) {
                String key = item.getKey();
                try {
                    Object value = useParams.get(key);
                    // Only String values become form fields; any other non-File value is left out
                    // of a multipart request.
                    if (value instanceof String) {
                        multipartBuilder.addFormDataPart(key, (String) value);
                    }
                } catch (Exception e) {

                }
            }

            // The file part is always named "file" and gets a random UUID file name with the
            // original suffix, so the local file name is not sent.
            multipartBuilder.setType(MultipartBody.FORM)
                    .addFormDataPart("file", UUID.randomUUID() + "." + suffix,
                            RequestBody.create(MediaType.parse("image/" + suffix), file));

            RequestBody requestBody = multipartBuilder.build();
            builder.method(method.getValue(), requestBody);
        } else {


            if (headers != null) {
                for (Map.Entry<String, String> item : headers.entrySet()) {
                    String key = item.getKey();
                    String value = item.getValue();
                    builder.header(key, value);
                }
            }
            RequestBody requestBody;
            // Only the exact, case-sensitive key "Content-type" with exactly this value selects
            // the form body; anything else gives a JSON body.
            if (headers != null && headers.get("Content-type") != null && headers.get("Content-type").equals("application/x-www-form-urlencoded")) {


                String bodyStr = "";
                if (params != null) {
                    // Built from params rather than useParams; no File is present here since this
                    // is the non-file branch.
                    for (Map.Entry<String, Object> item : params.entrySet()) {
                        String key = item.getKey();
                        Object value = item.getValue();
                        // The "&" goes before every entry but the first; each entry contains "=",
                        // so bodyStr is non-empty once the first is added. Example: {"msg":"a b"}
                        // gives msg=a+b.
                        if (!TextUtils.isEmpty(bodyStr)) {
                            bodyStr += "&";
                        }
                        try {
                            // String.valueOf turns a null value into the text "null".
                            bodyStr += URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is a charset every Java platform supports, so this unencoded
                            // fallback is not expected to run.
                            bodyStr += key + "=" + value;
                        }
                    }
                }

                requestBody = RequestBody.create(FORM_TYPE, bodyStr);

            } else {
                // JSON built from useParams, e.g. {"mobile":"…"} for leaveQueue.
                requestBody = RequestBody.create(JSON_TYPE, json);
            }


            builder.method(method.getValue(), requestBody);
        }

        return builder.build();
    }

    /**
     * code is the caller's action id, handed back unchanged in every callback so one callback can
     * tell requests apart.
     */
    public <T> void send(final int code, HashMap<String, String> headers, final String url,
                         final Class<T> tClass, HttpMethod method, HashMap<String, Object> params, final ResponseCallback2
                                 callback) {
        GsonHelper jsonUtil = new GsonHelper();
        Logger2.logDebug(url + "    VC sendRequest " +
                " headers =" + jsonUtil.toJson(headers)

                + " url= " + jsonUtil.toJson(url)

                + " params= " + jsonUtil.toJson(params));

        // With no network and a non-null callback, onFailure gets a message String at once on the
        // calling thread, a toast is shown and nothing is sent; with a null callback the request
        // is still built and enqueued.
        if (!AndroidUtils.isNetworkAvailable(AppHolder.getApplication())) {
            if (callback != null) {
                callback.onFailure(code, "网络异常");
                Toast.makeText(AppHolder.getApplication(), "网络异常", Toast.LENGTH_LONG).show();
                return;
            }

        }

        Request request = buildRequest(url, headers, params, method);
        // enqueue runs the call on OkHttp's threads, so each callback below is posted to
        // mainHandler before reaching the caller.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {

                Logger2.logDebug(" VC " + " url = " + url + " onFailure " + new GsonHelper().toJson(e));
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(code, e);
                        }
                    });

                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Logger2.logDebug(" VC = " + response.code() + " url = " + url + " response " + new GsonHelper().toJson(response));
                // Only status 200 counts as success; any other status passes the raw Response to
                // onFailure.
                if (response.code() == 200) {
                    try {
                        // An OkHttp body can be read only once, so it is kept in responseBody for
                        // both the log line and parsing.
                        String responseBody = response.body().string();
                        Logger2.logDebug(" VC = " + response.code() + " url = " + url + " responseBody " + responseBody);
                        GsonHelper mGson = new GsonHelper();
                        // tClass must extend ResponseBase; otherwise the cast throws and, like a
                        // parse error, reaches onFailure as the caught exception.
                        final ResponseBase t = (ResponseBase) mGson.fromJson(responseBody, tClass);
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(code, t);
                                }
                            });

                        }
                    } catch (final Exception e) {
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(code, e);
                                }
                            });
                        }
                    }
                } else {
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(code, response);
                            }

                        });

                    }
                }
            }
        });
    }

}
