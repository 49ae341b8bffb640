/*
 * Posts a local picture file with its type to one of two upload endpoints and returns a
 * Url4UploadedImage through the callback. The two variants differ only in the identifying key they
 * send and the URL they use.
 */
package com.minofen.policy.material.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.material.data.UploadRequest;
import com.minofen.policy.material.data.Url4UploadedImage;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class ImageUploadRequest extends BasePresenter {

    public void uploadClaimImage(int requestCode, UploadRequest requestBody, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The value sent as claimCode comes from the request's photoKey field.
        params.put("claimCode", requestBody.photoKey);
        params.put("picFile", requestBody.localFile);
        params.put("picType", requestBody.fileType);
        request(requestCode, Url4UploadedImage.class, HttpMethod.POST, UrlConfig.getBaseUploadPictureUrl(), params,
                false,
                callback);
    }

    public void uploadClaimImageBySystem(int requestCode, UploadRequest requestBody, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Requires requestBody.uploadSystem to be filled; HierarchyDraweeView.uploadPicture sets
        // it just before calling this method.
        params.put("claimSystem", requestBody.uploadSystem);
        params.put("picFile", requestBody.localFile);
        params.put("picType", requestBody.fileType);
        request(requestCode, Url4UploadedImage.class, HttpMethod.POST, UrlConfig.getStructureUploadPictureUrl(), params,
                false,
                callback);
    }
}
