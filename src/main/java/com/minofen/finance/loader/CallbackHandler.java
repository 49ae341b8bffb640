/*
 * Turns CachedRequester's Messages into typed callbacks on the thread of this handler's Looper.
 * Code 0 calls onSuccess with obj cast to T, code 1 calls onError with obj, and any other code is
 * ignored.
 */
package com.minofen.finance.loader;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public abstract class CallbackHandler<T> extends Handler {


    public abstract void onSuccess(T result);

    public abstract void onError(Object obj);

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast is unchecked. Exceptions thrown here, including by the callbacks, are
        // caught and logged.
        try {
            int type = msg.what;
            Object data = msg.obj;

            switch (type) {
                case 0: {
                    onSuccess((T) data);
                    break;
                }
                // For messages from CachedRequester, obj here is the error string from the network
                // callback.
                case 1: {
                    onError(msg.obj);
                    break;
                }
                default:
                    break;
            }
        }catch (Exception e){
            Log.e("CallbackHandler", "Callback failed for message what=" + msg.what, e);
        }
    }


}
