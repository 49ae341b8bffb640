package cn.jalvovio.core.lib.api.http;

/**
 * Receives the outcome of a request to the health server. requestCode names the request; listener
 * is the app's listener that the request carries on for the answer.
 */
public interface ApiCallback {

    void onSuccess(int requestCode, String response, Object listener);

    /**
     * httpStatus is the HTTP status (0 when the request was not sent); errorCode is the SDK's code
     * for the failure, such as 1001 (no app credentials) or 1002 (no user token).
     */
    void onError(int requestCode, int httpStatus, int errorCode, String msg, Object listener);
}
