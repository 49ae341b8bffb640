/*
 * Receives each request's outcome with the sender's action code.
 */
package com.minofen.videoclaim.http;

public interface ResponseCallback2 {
    void onSuccess(int code, Object data);

    /**
     * data is a message String, an exception or an OkHttp Response, depending on how the request
     * failed.
     */
    void onFailure(int code, Object data);
}
