package cn.jalvovio.core.lib.api.http;

import java.util.HashMap;

import cn.jalvovio.core.lib.api.callback.ApiCallback;

/**
 * A POST request to the health server whose form body is the signed query string of its
 * parameters.
 */
public class SignedRequest extends HttpRequest {

    private final String params;

    public SignedRequest(int requestCode, String url, String params, int mark, ApiCallback callback, Object listener, boolean keepOnFailure) {
        super(requestCode, url, mark, callback, listener, keepOnFailure);
        this.params = params;
    }

    /**
     * A request read back from its cache file; see HttpRequest.
     */
    public SignedRequest(int requestCode, String url, String params, int mark, String cacheFile, boolean fromCache) {
        super(requestCode, url, mark, cacheFile, fromCache);
        this.params = params;
    }

    @Override
    public SignedRequest setHeaders(HashMap<String, String> headers) {
        super.setHeaders(headers);
        return this;
    }

    @Override
    protected String method() {
        return "POST";
    }

    @Override
    protected String body() {
        return params;
    }
}
