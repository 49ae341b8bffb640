/*
 * Replays cached requests. Each send method reads a cache file by path and takes url, headers,
 * APIId, mark and, for POST, the param string out of its JSON. It then builds an HttpRequest or
 * SignedRequest carrying the file path and true, and runs it on the "NET_THREAD_POOL" executor.
 * parseHeaders turns the stored headers JSON object into a string map, and mapToJson turns a map
 * back into JSON text.
 */
package cn.jalvovio.core.lib.request;

import android.util.Log;

import cn.jalvovio.core.lib.api.http.HttpRequest;
import cn.jalvovio.core.lib.api.http.SignedRequest;
import cn.jalvovio.core.lib.task.Task;
import cn.jalvovio.core.lib.task.ThreadPoolManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取缓存的请求文件并重新提交到网络线程池
 */
@NBSInstrumented
public class RequestSender {
    private final String tag = this.getClass().getSimpleName();

    private RequestSender() {
    }

    private static RequestSender instance;

    public static RequestSender getInstance() {
        if (instance == null) {
            instance = new RequestSender();
        }
        return instance;
    }

    /**
     * Each entry becomes a string property; a key that JSONObject rejects is logged and skipped.
     */
    public String mapToJson(HashMap<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        for (String key : params.keySet()) {
            try {
                jsonObject.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return NBSJSONObjectInstrumentation.toString(jsonObject);
    }


    /**
     * Protected so it can be replaced; both send methods route their task through here.
     */
    protected void submitTask(Task task) {
        ThreadPoolManager.getInstance().getExecutor("NET_THREAD_POOL").execute(task);
    }

    public void sendGetRequest(String filepath) {
        String request = FailedRequestCache.getInstance().readFile(filepath);
        Log.i(tag, "setGETRequset===" + filepath);
        try {
            // When parsing throws JSONException, for example for an empty file, the error is
            // logged and no task is submitted.
            JSONObject requestJson = NBSJSONObjectInstrumentation.init(request);
            // The opt getters return "" or 0 for missing keys, so a partial file still produces a
            // request.
            String url = requestJson.optString("url");
            String dataStr = requestJson.optString("headers");
            int apiId = requestJson.optInt("APIId");
            int mark = requestJson.optInt("mark");
            // The request gets the cache file path and true alongside the API id, url and mark.
            submitTask(new HttpRequest(apiId, url, mark, filepath, true)
                    .setHeaders(parseHeaders(dataStr)));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Same flow as sendGetRequest, plus the "param" string passed to SignedRequest.
     */
    public void sendPostRequest(String filepath) {
        String request = FailedRequestCache.getInstance().readFile(filepath);
        Log.i(tag, "setPOSTRequset===" + filepath);
        try {
            JSONObject requestJson = NBSJSONObjectInstrumentation.init(request);
            String url = requestJson.optString("url");
            String dataStr = requestJson.optString("headers");
            String params = requestJson.optString("param");
            int apiId = requestJson.optInt("APIId");
            int mark = requestJson.optInt("mark");
            submitTask(new SignedRequest(apiId, url, params, mark, filepath, true)
                    .setHeaders(parseHeaders(dataStr)));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Missing or invalid headers JSON gives an empty map; each value is read as a string with
     * optString.
     */
    public HashMap<String, String> parseHeaders(String headers) {
        HashMap<String, String> result = new HashMap<String, String>();
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(headers);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = String.valueOf(keys.next());
                result.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


}
