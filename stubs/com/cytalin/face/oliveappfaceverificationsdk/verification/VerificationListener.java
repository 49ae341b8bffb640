// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// What LivenessSdk reports to the screen that started a detection.
package com.cytalin.face.oliveappfaceverificationsdk.verification;

import java.util.List;

public interface VerificationListener {

    /** Why a verification failed: the SDK's failure code. */
    final class FailReason {

        private final int code;

        public FailReason(int code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "liveness verification failed (" + code + ")";
        }
    }

    void onVerificationFail(FailReason failReason, float score, String description, List<byte[]> imgDataList,
            String token);

    void onVerificationSuccess(float score, String description, List<byte[]> imgDataList, String token,
            String data);
}
