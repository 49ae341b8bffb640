package com.minofen.base.network;

/**
 * NetworkTask calls these on the main thread. Only onSuccess has to be implemented.
 */
public abstract class ResultCallback<P> {
    public void onResponseError(ResponseBase base) {
    }

    public abstract void onSuccess(P data);
}
