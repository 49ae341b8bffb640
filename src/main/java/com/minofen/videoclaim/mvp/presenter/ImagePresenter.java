package com.minofen.videoclaim.mvp.presenter;

import android.content.Context;

import com.minofen.videoclaim.http.ClaimApi;
import com.minofen.videoclaim.picselector.AlbumLoader;

public class ImagePresenter extends BasePresenter {
    /**
     * Image loading goes through AlbumLoader, and the callback receives its results.
     */
    public void pickImages(Context context, AlbumLoader.LoadCallback callback) {
        AlbumLoader.loadImages(context, callback);
    }

    @Override
    public ClaimApi createApi() {
        return new ClaimApi();
    }
}
