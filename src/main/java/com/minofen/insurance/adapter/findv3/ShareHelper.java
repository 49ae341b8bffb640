/*
 * Opens the share dialog for the given data and reports back through one callback. share installs
 * a JsServiceListener on the share data before showing the dialog. All three onServiceDone
 * overloads forward to ShareCallback.onDone and ignore isSuccess, result and extra, so a caller
 * learns only that sharing ended, not how it went.
 */
package com.minofen.insurance.adapter.findv3;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.user.webview.WebBridgeHelper;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;
import com.minofen.user.webview.jsbridge.bean.common.JsServiceListener;

public class ShareHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void share(ActivityBase activity, LocalShareData shareData, final ShareCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, shareData, callback}, null, changeQuickRedirect, true, 1943, new Class[]{ActivityBase.class, LocalShareData.class, ShareCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces whatever callback shareData held before, so only the latest caller is told when
        // this share ends.
        shareData.mJsBridgeCallback = new JsServiceListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onServiceDone(boolean isSuccess) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1944, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                callback.onDone();
            }

            @Override
            public void onServiceDone(boolean isSuccess, Object result) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, 1945, new Class[]{Boolean.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                callback.onDone();
            }

            @Override
            public void onServiceDone(boolean isSuccess, Object result, Object extra) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), result, extra}, this, changeQuickRedirect, false, 1946, new Class[]{Boolean.TYPE, Object.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                callback.onDone();
            }
        };
        // Runs after the listener is set, so a result from the dialog never reaches shareData
        // without one.
        WebBridgeHelper.showShareDialog((Activity) activity, shareData);
    }

    /**
     * onDone is its single method, and it runs for success and failure alike.
     */
    public static abstract class ShareCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract void onDone();
    }
}
