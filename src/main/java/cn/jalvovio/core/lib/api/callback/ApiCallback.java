package cn.jalvovio.core.lib.api.callback;

/**
 * Receives the outcome of a request to the health server. adapterId names the request (its
 * request code); context is the app's listener that the request carries on for the answer.
 */
public interface ApiCallback {

    /**
     * response is a JSONObject whose "response" field holds the server's body as text.
     */
    void dispatchResponse(int adapterId, int pageIndex, Object response, Object context);

    /**
     * errorCode is the HTTP status or the SDK's code for the failure, such as 1001 (no app credentials) or
     * 1002 (no user token).
     */
    void dispatchError(int adapterId, int pageIndex, int errorCode, String msg, Object context);

    void onProgress(int adapterId, int pageIndex, int progress, int total);
}
