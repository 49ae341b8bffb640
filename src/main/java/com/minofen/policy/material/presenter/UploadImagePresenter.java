/*
 * Sends one image file with its type by POST and delivers a Url4UploadedImage result to the
 * callback. The two methods differ only in which identifier they send and which upload endpoint
 * they call.
 */
package com.minofen.policy.material.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.material.data.UploadRequest;
import com.minofen.policy.material.data.Url4UploadedImage;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class UploadImagePresenter extends PresenterBase {
    public void uploadClaimImage(int requestCode, UploadRequest request, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Claim uploads identify the target by the request's photoKey, sent under claimCode, to
        // the base upload endpoint.
        params.put("claimCode", request.photoKey);
        params.put("picFile", request.localFile);
        params.put("picType", request.fileType);

        requestSimple(requestCode, Url4UploadedImage.class, HttpMethod.POST, ApiUrls.baseUploadPictureUrl(), params, false, callback);
    }

    public void uploadSystemImage(int requestCode, UploadRequest request, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // System uploads send uploadSystem under claimSystem instead, and do not send photoKey;
        // they go to the structure upload endpoint.
        params.put("claimSystem", request.uploadSystem);
        params.put("picFile", request.localFile);
        params.put("picType", request.fileType);

        requestSimple(requestCode, Url4UploadedImage.class, HttpMethod.POST, ApiUrls.structureUploadPictureUrl(), params, false, callback);
    }
}
