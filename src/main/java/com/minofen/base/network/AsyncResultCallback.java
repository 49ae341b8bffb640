/*
 * Callback that posts results through MainHandler and calls handleError or handleSuccess inside
 * the posted Runnable. The superclass methods run first, on the calling thread. Exceptions thrown
 * by either handler are printed and never reach the code that delivered the result.
 */
package com.minofen.base.network;

import com.minofen.base.utils.MainHandler;

public abstract class AsyncResultCallback<P> extends SimpleResultCallback<P> {

    @Override
    public void onResponseError(final ResponseBase base) {
        super.onResponseError(base);
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    handleError(base);
                } catch (Exception e) {
                    // Exceptions from handleError are only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onSuccess(final P data) {
        super.onSuccess(data);
        // data is final, so the posted Runnable receives the same object later.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    handleSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public abstract void handleError(ResponseBase base);

    public abstract void handleSuccess(P data);
}
