/*
 * Decodes a response body into a Bitmap with BitmapFactory and posts it to an ImageListener's
 * onSuccess and onAfter.
 */
package com.minofen.fnetwork.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.minofen.fnetwork.HttpService;
import com.minofen.fnetwork.listener.ImageListener;

import java.io.IOException;

import okhttp3.Response;

public class ImageRequest extends BaseRequest<ImageListener> {
    public ImageRequest(String url, Object id) {
        super(url);
        // The id becomes the OkHttp request tag.
        requestId(id);
    }

    @Override
    protected void handleResult(Response response) throws Exception {
        // decodeStream returns null for undecodable data, which is reported as a failure.
        final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        if (bitmap != null) {
            HttpService.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(ImageRequest.this, bitmap);
                    listener.onAfter(ImageRequest.this, bitmap);
                }
            });
        } else {
            // The throw reaches parseResponse, which posts onFailed with code -2 and then onAfter
            // with null.
            throw new IOException("Response body could not be decoded as an image");
        }
    }
}
