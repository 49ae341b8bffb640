/*
 * Supplies ResponseCallback2 with an empty onSuccess so subclasses override only the hooks they
 * need.
 */
package com.minofen.base.network;

public class EmptyResponseCallback<P> extends ResponseCallback2<P> {

    @Override
    public void onSuccess(P data) {
        //override me
    }

    @Override
    public void onResponse(ResponseBase response) {
        super.onResponse(response);
    }
}
