/*
 * Listener whose success result is the whole response body as a string.
 */
package com.minofen.fnetwork.listener;

import com.minofen.fnetwork.request.BaseRequest;

public abstract class StringListener extends BaseListener<String> {
    abstract public void onSuccess(BaseRequest request, String response);
}
