/*
 * Thin wrappers that send claim-related requests through the inherited httpClient and hand the
 * results to caller callbacks.
 */
package com.minofen.videoclaim.mvp.dialog;

import com.minofen.videoclaim.http.ResponseCallback2;
import com.minofen.videoclaim.http.data.UserInfoDto;
import com.minofen.videoclaim.picselector.Image;

import java.io.File;

public class ClaimModel extends ClaimDialogHelper {



    /**
     * The wrapper lets callers pass a null callback. Otherwise caseNo and the result object are
     * forwarded unchanged on success or failure.
     */
    public void sendRequestWithCallback(String behaviorCode, final ResponseCallback2 callback) {
        httpClient.leaveQueue(0, behaviorCode, new ResponseCallback2() {
            @Override
            public void onSuccess(int caseNo, Object object) {

                if (callback != null) {
                    callback.onSuccess(caseNo, object);
                }
            }

            @Override
            public void onFailure(int caseNo, Object object) {
                if (callback != null) {
                    callback.onFailure(caseNo, object);
                }

            }
        });


    }


    /**
     * Fire-and-forget: both outcomes are dropped, so the caller cannot learn whether the log was
     * recorded.
     */
    public void sendRequest(String behaviorCode) {
        httpClient.recordLog(behaviorCode, new ResponseCallback2() {
            @Override
            public void onSuccess(int caseNo, Object object) {

            }

            @Override
            public void onFailure(int caseNo, Object object) {

            }
        });

    }


    /**
     * Unlike sendRequestWithCallback, the callback goes straight to httpClient without a null
     * check.
     */
    public void fetchData(String behaviorCode, ResponseCallback2 stringHttpCallback) {

        httpClient.queryAppointmentPeriod(0, behaviorCode, stringHttpCallback);

    }


    public void updateUserInfo(UserInfoDto userInfoDto, String caseNo, ResponseCallback2 stringHttpCallback) {

        httpClient.reserveCall(100, userInfoDto, caseNo, stringHttpCallback);

    }




    /**
     * The image must have a non-null path, since new File(null) throws NullPointerException before
     * any request is sent.
     */
    public void uploadImage(Image image, ResponseCallback2 callback) {

        httpClient.uploadImage(0, image.getWidth(), image.getHeight(), new File(image.getPath()), image.getUploadType(), callback);
    }


}
