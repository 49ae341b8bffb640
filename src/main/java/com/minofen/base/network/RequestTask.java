/*
 * Runnable that performs one HTTP call through NetworkStatus on an executor thread. It parses the
 * JSON body into the response class and delivers the outcome on the main thread. Exactly one
 * callback fires per run when a callback is set: onSuccess for a parsed response whose code counts
 * as success, and onResponse for transport errors, parse errors, or other codes.
 */
package com.minofen.base.network;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.mellavan.zanetwork.ApiResult;
import com.mellavan.zanetwork.NetworkStatus;
import com.mellavan.zanetwork.RequestField;
import com.minofen.base.utils.ThreadUtils;

import java.util.Map;

public class RequestTask<P, R extends ResponseBase> implements Runnable {

    private Class<R> responseType;
    private HttpMethod method;
    private String url;
    private Map<String, String> headers;
    private Map<String, Object> params;
    private ResponseCallback2<P> callback;
    private boolean encrypted;
    private int timeout;
    private int version;
    private boolean cacheEnabled;

    public RequestTask(Class<R> responseType, HttpMethod method, String url, Map<String, String> headers,
                                 Map<String, Object> params, boolean encrypted, boolean cacheEnabled, int version, ResponseCallback2<P>  callback) {
        this.responseType = responseType;
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.encrypted = encrypted;
        this.callback = callback;
        this.version = version;
        this.cacheEnabled = cacheEnabled;
    }

    public void setTimeout(int timeout){
        this.timeout = timeout;
    }

    public int getTimeout(){
        // A timeout of zero or below maps to 15000 ms; for example, NetCaller's wrappers pass 0
        // and get 15000.
        return timeout <= 0 ? 15000 : timeout;
    }


    @Override
    public void run() {
        // The empty result is replaced by whichever of the post or get calls the switch takes.
        // Only POST receives the encrypted flag.
        ApiResult result = new ApiResult();
        switch (method) {
            case POST:
                result = NetworkStatus.post(url, RequestField.from(params), RequestField.from(headers)
                        , getTimeout(), encrypted, cacheEnabled, version);
                break;
            case GET:
                result = NetworkStatus.get(url, RequestField.from(params), RequestField.from(headers)
                        , getTimeout(), cacheEnabled, version);
                break;
        }


        // Any transport status other than 200 becomes a synthetic ResponseBase with returnCode -1,
        // carrying the library's error message to onResponse.
        if (result.getCode() != 200) {
            final ApiResult failed = result;
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ResponseBase response = new ResponseBase();
                    response.returnCode = -1;
                    response.returnMsg = failed.getErrorMessage();

                    if (callback != null) {
                        callback.onResponse(response);
                    }
                }
            });

        } else {
            R response = null;
            // With status 200, the body is treated as a JSON string.
            final String data = (String) result.getData();
            try{
                Gson gson = new Gson();
                // Parsing goes through the instrumentation wrapper around Gson. If parsing throws,
                // or returns null so the next line throws, the exception is printed and response
                // stays or becomes null.
                response = NBSGsonInstrumentation.fromJson(gson,data, responseType);
                response.responseRaw = data;
            } catch (Exception ex){
                ex.printStackTrace();
            }

            // Parsed responses with returnCode 200 or 0 go to onSuccess; for example, a code of
            // 500 falls through to onResponse.
            if(response != null && isSuccess(response)){
                final R success = response;
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The parsed R object itself is passed through a raw cast, so P is
                        // expected to match the result class.
                        if(callback != null){
                            ((ResponseCallback2) callback).onSuccess(success);
                        }
                    }
                });
            } else {
                // If parsing failed, a fresh ResponseBase is sent instead, so onResponse never
                // receives null.
                final ResponseBase failure = response != null ? response : new ResponseBase();
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callback != null){
                            callback.onResponse(failure);
                        }
                    }
                });
            }
        }
    }

    // returnCode 为 0 或 200 视为成功
    private boolean isSuccess(R response){
        if(version == 1 && response instanceof ResponseBaseV1){
            ResponseBaseV1 r1 = (ResponseBaseV1) response;
            response.returnMsg = r1.returnMsg;
        }
        return response.returnCode != 0 && response.returnCode != 200 ? false : true;
    }
}
