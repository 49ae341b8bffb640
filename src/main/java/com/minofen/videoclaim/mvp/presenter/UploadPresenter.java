/*
 * Adds network calls on top of DialogPresenter's dialogs, each forwarding to one method of the
 * inherited api field: user info, image upload, logging, queue request and appointment period
 * queries. Every method except requestData passes its results on to the caller's
 * ResponseCallback2; requestData gives empty callbacks, so its outcome is dropped.
 */
package com.minofen.videoclaim.mvp.presenter;

import com.minofen.videoclaim.http.ResponseCallback2;
import com.minofen.videoclaim.http.data.UserInfoDto;
import com.minofen.videoclaim.picselector.Image;

import java.io.File;

public class UploadPresenter extends DialogPresenter {
    public void updateUserInfo(UserInfoDto userInfo, String baseq440, ResponseCallback2 callback) {
        api.reserveCall(100, userInfo, baseq440, callback);
    }

    public void uploadImage(Image image, ResponseCallback2 callback) {
        // Width, height, path and upload type all come from the Image, and the path is wrapped in
        // a File for the upload.
        api.uploadImage(0, image.getWidth(), image.getHeight(),
                new File(image.getPath()), image.getUploadType(), callback);
    }

    public void requestData(String url) {
        api.recordLog(url, new ResponseCallback2() {
            @Override
            public void onSuccess(int code, Object response) {

            }

            @Override
            public void onFailure(int code, Object error) {

            }
        });
    }

    /**
     * Sends url through api.leaveQueue; results reach the caller only when callback is non-null,
     * so passing null makes the call fire-and-forget.
     */
    public void requestDataWithCallback(String url, final ResponseCallback2 callback) {
        api.leaveQueue(0, url, new ResponseCallback2() {
            @Override
            public void onSuccess(int code, Object response) {
                if (callback != null) {
                    callback.onSuccess(code,response);
                }
            }

            @Override
            public void onFailure(int code, Object error) {
                if (callback != null)
                callback.onFailure(code,error);
            }
        });
    }

    public void sendData(String param, ResponseCallback2 callback) {
        api.queryAppointmentPeriod(0, param, callback);
    }
}
