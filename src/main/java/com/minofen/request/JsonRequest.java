/*
 * Sends a GET or POST request and turns the reply into a callback value. POST bodies are form
 * encoded when formParams has entries and JSON otherwise. The reply is read as text and, when
 * HttpManager supplies a ServiceResolver, passed through it; the resolved values then decide
 * between an error, the raw text or an object parsed by Gson into responseType.
 */
package com.minofen.request;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minofen.http.HttpManager;
import com.minofen.http.NetworkLog;
import com.minofen.http.ServiceResolver;
import com.minofen.callback.TypedRequestCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class JsonRequest extends HttpRequest<TypedRequestCallback>{
    protected HashMap<String, String> formParams = new HashMap<>();
    protected HashMap<String, String> extraParams = new HashMap<>();
    protected JSONObject jsonBody;
    protected String method;
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
    private ServiceResolver unpacker;
    private Class<?> responseType;

    public JsonRequest(String url, String method, Class<?> responseType, Object tag) {
        super(url);
        this.method = method;
        this.responseType = responseType;
        setTag(tag);
        // The resolver is fetched once here; a null one makes parseResponse hand the raw body
        // straight to onSuccess.
        unpacker = HttpManager.getInstance().getServiceResolver();
    }

    /**
     * 通过json获取到对象
     */
    private void handleResult(boolean isOK, final int code, final String msg, final String content) {
        if (isOK) {
            // No target type, String or Object means the text is delivered untouched.
            if (responseType == null || responseType == String.class || responseType == Object.class) {
                // 回调给用户的原始数据
                HttpManager.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(JsonRequest.this, content);
                        callback.onFinish(JsonRequest.this, content);
                    }
                });
            } else {
                // 处理业务数据类型
                Gson gson = new Gson();
                Object result = null;
                try {
                    // Gson returns null for empty content as well as after a syntax error is
                    // caught, and both become the -2 error below.
                    result = gson.fromJson(content, responseType);
                } catch (JsonSyntaxException e) {
                    NetworkLog.logError("decode json error");
                }
                // 通过HttpManager发送给用户
                final Object finalResult = result;
                HttpManager.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalResult == null) { // 1.解析出错
                            callback.onError(JsonRequest.this, -2, "解析数据出错");
                            callback.onFinish(JsonRequest.this, null);
                        } else {  // 2.解析以及通过
                            callback.onSuccess(JsonRequest.this, finalResult);
                            callback.onFinish(JsonRequest.this, finalResult);
                        }
                    }
                });
            }
        } else {
            dispatchError(code, msg);
        }
    }

    /**
     * 子类可以重写
     *
     * @param jsonObject
     * @return
     */
    protected JSONObject transformBody(JSONObject jsonObject) {
        // The default keeps the body as given; a subclass can wrap or replace it, and returning
        // null sends a zero-length body.
        return jsonObject;
    }
    protected RequestBody buildRequestBody() {
        RequestBody requestBody = null;
        if ("POST".equals(method)) {
            // Form parameters take priority: when any exist, jsonBody is ignored.
            if (formParams.size() > 0) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> param : formParams.entrySet()) {
                    bodyBuilder.add(param.getKey(), param.getValue());
                }
                requestBody = bodyBuilder.build();
            } else {
                JSONObject transformed = transformBody(jsonBody);
                String json = "";
                if (transformed != null) {
                    json = transformed.toString();
                }
                requestBody = RequestBody.create(JSON_MEDIA_TYPE, json);
            }
        }
        // Methods other than POST get null, meaning no body.
        return requestBody;
    }

    @Override
    protected void customizeRequest(Request.Builder builder) {
        // In effect only POST gets a body; other methods keep the builder's default GET.
        if (!"GET".equals(method) && "POST".equals(method)) {
            RequestBody requestBody = buildRequestBody();
            try {
                // Content-Length comes from the body's own length, -1 if unknown; an IOException
                // only prints a trace and the body is still attached.
                builder.header("Content-Length", String.valueOf(requestBody.contentLength()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            builder.post(requestBody);
        }
    }
    @Override
    protected void parseResponse(Response response) throws IOException {
        // The whole body is read into memory as text; an IOException here propagates to
        // handleResponse as the -2 read error.
        final String body = response.body().string();
        if (unpacker == null) {
            NetworkLog.logError("JsonUnPacker is null");
            HttpManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(JsonRequest.this, body);
                    callback.onFinish(JsonRequest.this, body);
                }
            });
        } else {
            // 通过抽象的解析器解析服务器定制的body
            ServiceResolver.ResolvedService resolvedService = unpacker.resolve(body);
            // Arguments map by position: isSecure acts as the success flag, getPort as the error
            // code, getHost as the message and getPath as the content.
            handleResult(resolvedService.isSecure(), resolvedService.getPort(), resolvedService.getHost(),
                    resolvedService.getPath());
        }
    }
}
