package com.minofen.fnetwork.listener;

import android.graphics.Bitmap;

import com.minofen.fnetwork.request.BaseRequest;

/**
 * Receives decoded bitmaps; an undecodable body is reported through onFailed.
 */
abstract public class ImageListener extends BaseListener<Bitmap> {
    abstract public void onSuccess(BaseRequest req, Bitmap bm);
}
