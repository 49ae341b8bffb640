/*
 * Runnable that makes one HTTP GET or POST through NetworkStatus, parses the body into
 * responseClass with Gson and reports the outcome to a ResponseCallback2 on the main thread. A
 * transport code other than 200 gives a ResponseBase with returnCode -1 and the error message. A
 * body that cannot be parsed, or whose returnCode is neither 0 nor 200, also goes to onFailure;
 * otherwise the parsed object goes to onSuccess.
 */
package com.minofen.base.network;

import com.google.gson.Gson;
import com.mellavan.zanetwork.ApiResult;
import com.mellavan.zanetwork.RequestField;
import com.mellavan.zanetwork.NetworkStatus;
import com.minofen.base.utils.ThreadUtils;

import java.util.Map;

/**
 * 单个网络访问任务，并对结果进行处理
 *
 */

public class NetworkTask implements Runnable {

    private Class responseClass;
    private String url;
    private HttpMethod method;
    private Map<String, String> headers;
    private Map<String, Object> params;
    private boolean encrypt;
    /**
     * Only passed on for POST requests.
     */
    private boolean secure;
    private ResponseCallback2 callback;
    /**
     * The constructor leaves this at 0, so getTimeout gives 30000 unless setTimeout is called
     * before run.
     */
    private int timeout;
    private int apiVersion;

    public NetworkTask(Class responseClass, HttpMethod method, String url, Map<String, String> headers,
            Map<String, Object> params, boolean encrypt, boolean secure, int apiVersion, ResponseCallback2 callback) {
        this.responseClass = responseClass;
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.encrypt = encrypt;
        this.secure = secure;
        this.callback = callback;
        this.apiVersion = apiVersion;
    }

    private boolean checkResponse(ResponseBase responseBase) {
        if (apiVersion == 1) {
            // For version 1 responses, returnMsg is read through the ResponseBaseV1 type and
            // stored in the ResponseBase field that callers read.
            if (responseBase instanceof ResponseBaseV1) {
                responseBase.returnMsg = ((ResponseBaseV1) responseBase).returnMsg;
            }
        }
        // Both 0 and 200 count as success; e.g. 500 or -1 goes to onFailure.
        return responseBase.returnCode == 0 || responseBase.returnCode == 200;
    }

    /**
     * 当前方法经非主线程回调
     */
    @Override public void run() {
        ApiResult apiResult = new ApiResult();
        // For a method other than POST or GET no request is sent, and the code of the new
        // ApiResult picks the branch below.
        switch (method) {
            case POST:
                apiResult = NetworkStatus.post(url, RequestField.from(params),
                        RequestField.from(headers), getTimeout(), encrypt, secure, apiVersion);
                break;
            case GET:
                apiResult = NetworkStatus.get(url, RequestField.from(params), RequestField.from(headers),
                        getTimeout(), apiVersion);
                break;
            default:
                break;
        }

        // This checks the transport result; the returnCode inside the body is checked separately
        // by checkResponse.
        if (apiResult.getCode() != 200) {
            final ApiResult failure = apiResult;
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override public void run() {
                    ResponseBase response = new ResponseBase();
                    // -1 marks a transport failure rather than a code sent by the server.
                    response.returnCode = -1;
                    response.returnMsg = failure.getErrorMessage();
                    callback.onFailure(response);
                }
            });
        } else {
            String temp = (String) apiResult.getData();
            ResponseBase response = null;
            try {
                // If the body is null or empty, Gson returns null and the next line throws
                // NullPointerException; that is caught here, as is a ClassCastException when
                // responseClass is not a ResponseBase, so response stays null.
                response = (ResponseBase) new Gson().fromJson(temp, responseClass);
                response.responseRaw = temp;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Runnable action = null;
            if (response != null && checkResponse(response)) {
                final ResponseBase suc = response;
                action = new Runnable() {
                    @Override public void run() {
                        callback.onSuccess(suc);
                    }
                };
            } else {
                if (response == null) {
                    // A parse failure is reported as a new ResponseBase with its default fields.
                    response = new ResponseBase();
                }
                final ResponseBase ress = response;
                action = new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(ress);
                    }
                };
            }
            // Both outcomes are delivered on the main thread.
            ThreadUtils.runOnMainThread(action);
        }
    }

    public int getTimeout() {
        // Zero or negative means the default, e.g. 0 gives 30000 and 5000 stays 5000.
        return timeout <= 0 ? 30000 : timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
