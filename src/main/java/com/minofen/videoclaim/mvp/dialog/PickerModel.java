/*
 * Supplies the model for photo picking: it hands out a request client and passes a photo scan,
 * with its callback, straight to ImageScanner. Each method first asks the patch proxy and returns
 * early when the proxy reports the call as handled.
 */
package com.minofen.videoclaim.mvp.dialog;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.http.ClaimApi;
import com.minofen.videoclaim.picselector.ImageScanner;

public class PickerModel extends AbstractModel {
    /**
     * Patch redirect shared by all instances; each PatchProxy call below consults it before
     * running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ClaimApi getRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21639, new Class[0],
                ClaimApi.class);
        if (result.isSupported) {
            return (ClaimApi) result.result;
        }
        // A new ClaimApi is built on every call; nothing is cached here.
        return new ClaimApi();
    }


    public void pickPhotos(Context context,
                           ImageScanner.ScanCallback2 callback) {
        // When the proxy handles the call, no scan starts here and the callback is not invoked
        // from this method.
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 21640,
                new Class[]{Context.class, ImageScanner.ScanCallback2.class}, void.class).isSupported) {
            return;
        }
        ImageScanner.scanImages(context, callback);
    }

}
