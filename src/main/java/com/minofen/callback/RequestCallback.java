/*
 * Callback contract for an HttpRequest: onStart first, then onSuccess or onError, then onFinish,
 * which gets the data on success and null after an error; the default hooks only log.
 */
package com.minofen.callback;

import com.minofen.http.NetworkLog;
import com.minofen.request.HttpRequest;

public abstract class RequestCallback<T> {

    public void onStart(HttpRequest request) {
        NetworkLog.logVerbose("Before request");
    }

    public void onFinish(HttpRequest request, T data) {
        NetworkLog.logVerbose("After request");
    }

    public abstract void onSuccess(HttpRequest request, T data);

    public abstract void onError(HttpRequest request, int errorCode, String errorMsg);
}
