/*
 * Wraps two face-related POST calls. detectFace builds a signed request from a random transaction
 * number, the current millisecond timestamp, a SHA-1 signature and the base64 image, and its reply
 * is parsed as FaceAttrResponse. uploadImage sends a file as multipart form data. Both pass the
 * result straight to the caller's callback.
 */
package com.minofen.reactnative.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.AppEnv;
import com.minofen.reactnative.view.facedetectview.FaceAttrResponse;
import com.minofen.user.api.UrlConfig;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 *
 * 人脸识别
 */
public class FaceApi extends BasePresenter {

    public void detectFace(String base64ImageData, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", "YOUR_PRODUCT_ID");
        params.put("channelId", "app");
        // Appending "" turns the UUID into its string form, so each call carries a fresh
        // transaction number.
        params.put("transactionNo", UUID.randomUUID() + "");
        // The timestamp is read once and used both as a parameter and inside the signature, so the
        // two always hold the same value.
        long timestamp = System.currentTimeMillis();
        params.put("timestamp", timestamp);
        String secretKey = "";
        // The secret key is chosen by the environment tag, with one key each for tes, uat and prd.
        if ("tes".equals(AppEnv.env)) {
            secretKey = "YOUR_TEST_SECRET_KEY";
        } else if ("uat".equals(AppEnv.env)) {
            secretKey = "YOUR_UAT_SECRET_KEY";
        } else if ("prd".equals(AppEnv.env)) {
            secretKey = "YOUR_PROD_SECRET_KEY";
        }
        // The hashed text is the product id, then the timestamp digits, then the key, in that
        // order. Changing the order or any part changes the signature.
        params.put("signature", HashUtil.getHashCode("YOUR_PRODUCT_ID" + timestamp + secretKey, HashUtil.HashType.SHA1));
        params.put("basePicture", base64ImageData);
        request(0, FaceAttrResponse.class, HttpMethod.POST, UrlConfig.getFaceAttributeUrl(), params, false, dataCallback);
    }

    public void uploadImage(File file, DataCallback dataCallback) {
        // This overload of request takes a separate header map before the body map; the body holds
        // the file under "file".
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-type", "multipart/form-data");
        HashMap<String, Object> body = new HashMap<>();
        body.put("file", file);
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getFaceRecognitionUploadUrl(), headers, body, false, dataCallback);
    }
}
