/*
 * ResultCallback with empty bodies, so subclasses override only the callbacks they need.
 */
package com.minofen.base.network;

public class SimpleResultCallback<P> extends ResultCallback<P> {

    @Override
    public void onResponseError(ResponseBase base) {
        super.onResponseError(base);
    }

    @Override
    public void onSuccess(P data) {
        // nothing
    }

}
