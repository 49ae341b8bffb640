/*
 * Provides image picking by handing the context and callback straight to ImageScanner.scanImages,
 * and supplies a new ClaimApi from createApi.
 */
package com.minofen.videoclaim.mvp.presenter;

import android.content.Context;

import com.minofen.videoclaim.http.ClaimApi;
import com.minofen.videoclaim.picselector.ImageScanner;

public class ImagePresenter extends BasePresenter {
    public void pickImages(Context context, ImageScanner.ScanCallback2 callback) {
        ImageScanner.scanImages(context, callback);
    }

    @Override
    public ClaimApi createApi() {
        return new ClaimApi();
    }
}
