// Stand-in for the vivo health data-share SDK, which no registry serves. There is no vivo health app: the
// step service is not supported, permission is not held, and a request is answered "denied".
package com.vivo.datashare.permission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbsPermission {

    /** The answer to a request: response 1 granted, 0 denied. */
    public static final int RESPONSE_DENIED = 0;

    private final List<PermissionRequestCallBack> callbacks = new CopyOnWriteArrayList<>();

    public void registerCallBack(PermissionRequestCallBack callback) {
        callbacks.add(callback);
    }

    /** The permission state: 1 granted, 0 not held (never held here). */
    public int checkPermission(Context context, int type) {
        return RESPONSE_DENIED;
    }

    public void requestPermission(Context context, final int type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (PermissionRequestCallBack callback : callbacks) {
                    callback.onPermissionRequest(type, RESPONSE_DENIED, -1);
                }
            }
        });
    }

    public interface PermissionRequestCallBack {

        void onPermissionRequest(int type, int response, int result);
    }
}
