/*
 * Callbacks a request reports to: onSuccess with the typed result or onFailed with a code and
 * message; onBefore and onAfter by default only log.
 */
package com.minofen.fnetwork.listener;

import com.minofen.fnetwork.ZAHttpLog;
import com.minofen.fnetwork.request.BaseRequest;

abstract public class BaseListener<T> {
    abstract public void onSuccess(BaseRequest req, T resp);

    abstract public void onFailed(BaseRequest req, int code, String error);

    public void onBefore(BaseRequest req) {
        ZAHttpLog.v("Before request");
    }

    public void onAfter(BaseRequest req, T resp) {
        ZAHttpLog.v("After request");
    }
}
