package com.minofen.finance.web.bridge;

import android.os.Handler;
import android.os.Looper;

import com.minofen.finance.web.WebFragmentView;

import org.json.JSONObject;

/**
 * One native call asked for by the page: CommandDispatcher builds it from the "func" name and
 * hands it the page's "params"; start runs it on the main thread and then tells the page that the
 * native call is complete.
 */
public abstract class BasePlugin {
    protected JSONObject params;
    protected WebFragmentView webView;

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setWebView(WebFragmentView webView) {
        this.webView = webView;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                execute();
                if (webView != null) {
                    webView.notifyNativeCallComplete();
                }
            }
        });
    }

    protected abstract void execute();

    /**
     * The id of the page's callback for a success, "" when the page gave none.
     */
    protected String getSuccessCallbackId() {
        return params != null ? params.optString("success") : "";
    }

    protected String getFailCallbackId() {
        return params != null ? params.optString("fail") : "";
    }

    /**
     * Sends {"response": response, "callbackId": callbackId} to the page.
     */
    protected void respond(JSONObject response, String callbackId) {
        JSONObject all = new JSONObject();
        try {
            all.putOpt("response", response);
            all.putOpt("callbackId", callbackId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.sendResponse(all);
    }

    /**
     * Sends {"code": code, "message": message} to the page's fail callback.
     */
    protected void respondError(int code, String message) {
        JSONObject res = new JSONObject();
        try {
            res.putOpt("code", code);
            res.putOpt("message", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        respond(res, getFailCallbackId());
    }
}
