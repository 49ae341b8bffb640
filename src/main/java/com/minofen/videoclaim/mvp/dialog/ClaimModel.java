package com.minofen.videoclaim.mvp.dialog;

import com.minofen.videoclaim.http.HttpCallback2;
import com.minofen.videoclaim.http.data.UserInfoDto;
import com.minofen.videoclaim.picselector.Image;

import java.io.File;

public class ClaimModel extends ClaimDialogHelper {



    public void sendRequestWithCallback(String behaviorCode, final HttpCallback2 callback) {
        httpClient.cancelQueue(0, behaviorCode, new HttpCallback2() {
            @Override
            public void onSuccess(int caseNo, Object object) {

                if (callback != null) {
                    callback.onSuccess(caseNo, object);
                }
            }

            @Override
            public void onFailure(int caseNo, Object object) {
                if (callback != null) {
                    callback.onSuccess(caseNo, object);
                }

            }
        });


    }


    public void sendRequest(String behaviorCode) {
        httpClient.recordBehavior(behaviorCode, new HttpCallback2() {
            @Override
            public void onSuccess(int caseNo, Object object) {

            }

            @Override
            public void onFailure(int caseNo, Object object) {

            }
        });

    }


    public void fetchData(String behaviorCode, HttpCallback2 stringHttpCallback) {

        httpClient.queryQueuePeriod(0, behaviorCode, stringHttpCallback);

    }


    public void updateUserInfo(UserInfoDto userInfoDto, String caseNo, HttpCallback2 stringHttpCallback) {

        httpClient.submitReserveCall(100, userInfoDto, caseNo, stringHttpCallback);

    }




    public void uploadImage(Image image, HttpCallback2 callback) {

        httpClient.uploadImage(0, image.getWidth(), image.getHeight(), new File(image.getPath()), image.getUploadType(), callback);
    }


}
