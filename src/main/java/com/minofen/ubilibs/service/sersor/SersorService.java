/*
 * Posts JSON request bodies to four report endpoints and passes each outcome to the caller's
 * ResponseCallback. Every method follows the same steps: it gets the URL from ZaHttpUrl, posts
 * through the shared httpHelper, and passes the parsed response object to onSuccess. Both failure
 * paths are mapped onto one onError call: an exception failure gives a null message, and a message
 * failure gives a null exception.
 */
package com.minofen.ubilibs.service.sersor;

import com.alibaba.fastjson.JSONObject;
import com.minofen.ubilibs.service.BaseService;
import com.minofen.ubilibs.zanetwork.ZaHttpUrl;
import com.minofen.ubilibs.zanetwork.core.HttpCallback;
import com.minofen.ubilibs.zanetwork.core.ResponseCallback;

import java.util.Map;

import okhttp3.Response;

public class SersorService extends BaseService {

    /**
     * The map's entries become the request body as a fastjson JSONObject. The callback must be
     * non-null, since every outcome calls it.
     */
    public static void getUploadUserReport(Map<String, Object> map, final ResponseCallback callback) {
        String url = ZaHttpUrl.getUploadUserReport();

        httpHelper.post(url, new JSONObject(map), new HttpCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, JSONObject object) {
                callback.onSuccess(object);
            }

            @Override
            public void onError(int statusCode, Exception e) {
                // Exception-based errors pass the exception and no message.
                callback.onError(statusCode, null, e);

            }

            @Override
            public void onFailure(String msg, int code) {

                // Failures reported with a message pass it with a null exception, so callers can
                // check which argument is set.
                callback.onError(code, msg, null);
            }
        });
    }

    /**
     * Uses the same request and callback mapping as getUploadUserReport, posted to the URL from
     * getSelectedTrafficType.
     */
    public static void selectedTrafficType(Map<String, Object>map, final ResponseCallback callback) {
        String url = ZaHttpUrl.getSelectedTrafficType();

        httpHelper.post(url, new JSONObject(map), new HttpCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, JSONObject object) {
                callback.onSuccess(object);
            }

            @Override
            public void onError(int statusCode, Exception e) {
                callback.onError(statusCode, null, e);

            }

            @Override
            public void onFailure(String msg, int code) {

                callback.onError(code, msg, null);
            }
        });
    }

    /**
     * Uses the same mapping again, posted to the URL from getReportErrorInfo.
     */
    public static void reportErrorInfo(Map<String, Object> map, final ResponseCallback callback) {
        String url = ZaHttpUrl.getReportErrorInfo();
        httpHelper.post(url, new JSONObject(map), new HttpCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, JSONObject object) {
                callback.onSuccess(object);
            }

            @Override
            public void onError(int statusCode, Exception e) {
                callback.onError(statusCode, null, e);


            }

            @Override
            public void onFailure(String msg, int code) {
                callback.onError(code, msg, null);

            }
        });


    }

    public static void uploadUserDriveData(JSONObject object, final ResponseCallback callback) {


        String url = ZaHttpUrl.getUploadUserDriveData();
        // The caller's JSONObject is passed directly as the body, unlike the map-based methods.
        httpHelper.post(url, object, new HttpCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, JSONObject object) {
                // This object is the callback parameter, which shadows the method's request
                // object, so the caller receives the server's response.
                callback.onSuccess(object);
            }

            @Override
            public void onError(int statusCode, Exception e) {
                callback.onError(statusCode, null, e);

            }

            @Override
            public void onFailure(String msg, int code) {

                callback.onError(code, msg, null);
            }
        });
    }
}
