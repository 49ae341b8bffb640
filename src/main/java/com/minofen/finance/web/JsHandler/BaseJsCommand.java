/*
 * Base for commands a web page invokes through the JS bridge: the caller sets the request params
 * and the web host, then calls execute, which posts doExecute followed by the host's jsFinish to a
 * Handler. params holds the page's success and fail callback ids, which subclasses copy into each
 * response they send.
 */
package com.minofen.finance.web.JsHandler;

import android.os.Handler;

import com.minofen.finance.web.IWebFragment;

import org.json.JSONObject;

public abstract class BaseJsCommand {

    public final static int REQUEST_CODE_QRCODE = 256;
    public final static int REQUEST_CODE_IDCARD = 257;
    public final static int REQUEST_CODE_CONTACTS = 258;
    public static final String ERROR_CODE_NO_METHOD = "10000";
    protected JSONObject params;
    protected IWebFragment webHost;

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setWebHost(IWebFragment webHost) {
        this.webHost = webHost;
    }

    public void execute() {
        // new Handler() binds to the calling thread's Looper, so execute must be called on a
        // thread that has one, and setWebHost must come first or run fails on jsFinish.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                doExecute();
                webHost.jsFinish();
            }
        });
    }

    protected abstract void doExecute();

    protected String successCallId() {
        // A missing key or null params gives an empty id.
        return params != null ? params.optString("success") : "";
    }

    protected String failedCallId() {
        return params != null ? params.optString("fail") : "";
    }

}
