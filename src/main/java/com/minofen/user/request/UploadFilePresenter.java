/*
 * Uploads one local file as a POST to the OSS upload endpoint and returns an UploadFileResponse
 * through the callback.
 */
package com.minofen.user.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.UploadFileResponse;

import java.io.File;
import java.util.HashMap;

public class UploadFilePresenter extends BasePresenter {
    public void uploadFile(String filePath, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The path is wrapped in a File here with no existence check.
        map.put("file", new File(filePath));
        request(0, UploadFileResponse.class, HttpMethod.POST, UrlConfig.getOssUploadUrl(), map, false, callback);
    }
}
