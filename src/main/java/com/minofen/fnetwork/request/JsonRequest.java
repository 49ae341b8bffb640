/*
 * Sends a GET or POST and turns a JSON reply into a listener result. For GET, putParam entries
 * become query parameters in preHandleUrl; for POST, appendRequest sends a form body if form
 * fields exist, otherwise a JSON body. handleResult reads the body as a string, lets the
 * JsonUnPacker split it into success flag, code, message and data, and postResult then delivers
 * the data as a string or a Gson-parsed respCls object, or reports the code and message as an
 * error.
 */
package com.minofen.fnetwork.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minofen.fnetwork.HttpService;
import com.minofen.fnetwork.JsonUnPacker;
import com.minofen.fnetwork.ZAHttpLog;
import com.minofen.fnetwork.listener.JsonListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class JsonRequest extends BaseRequest<JsonListener> {
    // request params
    protected HashMap<String, String> formParam = new HashMap<>();
    /**
     * Used only for GET, where preHandleUrl appends them to the query.
     */
    protected HashMap<String, String> putParam = new HashMap<>();
    protected JSONObject postJson;

    protected String method;

    //resp
    private Class<?> respCls;
    private JsonUnPacker unPacker;

    public JsonRequest(String url, String method, Class<?> resp, Object id) {
        super(url);
        this.method = method;
        this.respCls = resp;
        requestId(id);
        // Taken from HttpService at construction; updateUnPacker replaces it for this request
        // only.
        this.unPacker = HttpService.getInstance().getJsonUnPacker();
    }

    public void updateUnPacker(JsonUnPacker unPacker) {
        this.unPacker = unPacker;
    }

    public JsonRequest putParam(String k, String v) {
        putParam.put(k, v);
        return this;
    }

    /**
     * Form and JSON bodies are exclusive: adding a form field drops any JSON set by postJsonParam,
     * and postJsonParam clears the form fields.
     */
    public JsonRequest postFormParam(String k, String v) {
        postJson = null;
        formParam.put(k, v);
        return this;
    }

    public JsonRequest postFormParam(Map<String, String> param) {
        // The map form replaces all earlier form fields, unlike the single-field form which adds
        // to them.
        formParam.clear();
        postJson = null;
        formParam.putAll(param);
        return this;
    }

    public JsonRequest postJsonParam(JSONObject param) {
        formParam.clear();
        postJson = param;
        return this;
    }

    protected RequestBody generateRequestBody() {
        RequestBody body = null;
        // Returns null for any method other than POST.
        if ("POST".equals(method)) {
            if (formParam.size() > 0) {
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : formParam.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
                body = builder.build();
            } else {
                // With no form fields, the JSON object goes through preHandlePostData; if it is
                // null the body has zero length.
                JSONObject param = preHandlePostData(postJson);
                String json = "";
                if (param != null) {
                    json = param.toString();
                }
                body = RequestBody.create(MEDIA_TYPE_JSON, json);
            }
        }
        return body;
    }

    @Override
    protected String preHandleUrl() {
        String url = super.preHandleUrl();
        // Example: a URL whose query is x=0 with putParam a=1 becomes ...?x=0&a=1; Uri.Builder
        // percent-encodes keys and values.
        if ("GET".equals(method) && putParam.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : putParam.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return builder.build().toString();
        }

        return super.preHandleUrl();
    }

    protected JSONObject preHandlePostData(JSONObject json) {
        return json;
    }

    @Override
    protected void appendRequest(Request.Builder builder) {
        RequestBody body;
        // GET adds no body and keeps OkHttp's default method; any method other than POST is also
        // sent as GET.
        if ("GET".equals(method)) {
        } else if ("POST".equals(method)) {
            body = generateRequestBody();
            try {
                // Content-Length is set from the body's own length; if reading it fails the header
                // is skipped and the body is still posted.
                builder.header("Content-Length", String.valueOf(body.contentLength()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            builder.post(body);
        }
    }

    /**
     * Content type of POST bodies built from postJson.
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    @Override
    protected void handleResult(Response response) throws IOException {
        String json = response.body().string();

        // Without an unpacker the raw body string is delivered as the success result, whatever
        // respCls is.
        if (unPacker == null) {
            ZAHttpLog.e("JsonUnPacker is null");
            final String origin = json;
            HttpService.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(JsonRequest.this, origin);
                    listener.onAfter(JsonRequest.this, origin);
                }
            });
            return;
        }

        JsonUnPacker.JsonWrapper jsonWrapper = unPacker.unPackerJson(json);
        final boolean isSuccess = jsonWrapper.isSuccess();
        final int code = jsonWrapper.code();
        final String msg = jsonWrapper.message();
        final String data = jsonWrapper.unpackData();
        postResult(isSuccess, code, msg, data);
    }

    private void postResult(final boolean isSuccess, final int code, final String msg, final String data) {
        if (isSuccess) {
            final Object pojo;
            // For these classes no parsing is done and the unpacked data string is the result.
            if (respCls == null || respCls == String.class || respCls == Object.class) {
                HttpService.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(JsonRequest.this, data);
                        listener.onAfter(JsonRequest.this, data);
                    }
                });
                return;
            }

            Object tempObj = null;
            try {
                // Gson returns null for null data, and a syntax error leaves tempObj null; both
                // end as onFailed with code -2.
                tempObj = new Gson().fromJson(data, respCls);
            } catch (JsonSyntaxException e) {
                ZAHttpLog.e("decode json error");
            }
            pojo = tempObj;

            HttpService.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (pojo == null) {
                        listener.onFailed(JsonRequest.this, -2, "解析数据出错");
                        listener.onAfter(JsonRequest.this, null);
                    } else {
                        listener.onSuccess(JsonRequest.this, pojo);
                        listener.onAfter(JsonRequest.this, pojo);
                    }
                }
            });
        } else {
            // The unpacker's code and message go to onFailed through postError.
            postError(code, msg);
        }
    }

}
