/*
 * Moves result delivery onto the Android main thread. Each callback first runs the inherited empty
 * hook, then posts a Runnable to the main handler that calls the matching abstract deliver method.
 */
package com.minofen.base.network;

import com.minofen.base.utils.ThreadUtils;

public abstract class MainThreadCallback<P> extends EmptyResponseCallback<P> {
    @Override
    public void onSuccess(final P data) {
        super.onSuccess(data);

        // Any exception thrown by deliverSuccess is printed and swallowed inside the posted
        // Runnable, so it never reaches the main looper.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    deliverSuccess(data);
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResponse(final ResponseBase response) {
        super.onResponse(response);

        // Same posting and exception handling as onSuccess, but for error or failure responses.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    deliverResponse(response);
                } catch (Exception ex){
                    ex.printStackTrace();

                }
            }
        });
    }

    public abstract void deliverResponse(ResponseBase response);

    public abstract void deliverSuccess(P data);
}
