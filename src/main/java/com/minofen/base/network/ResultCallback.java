/*
 * Sends both onResponse and onFailure to the single onResponseError hook, which does nothing by
 * default, and leaves onSuccess for subclasses.
 */
package com.minofen.base.network;

public abstract class ResultCallback<P> extends ResponseCallback2<P> {
    public void onResponseError(ResponseBase base) {
    }

    public abstract void onSuccess(P data);

    // RequestTask reports a failure through onResponse, NetworkTask through onFailure.
    @Override
    public void onResponse(ResponseBase response) {
        onResponseError(response);
    }

    @Override
    public void onFailure(ResponseBase response) {
        onResponseError(response);
    }
}
