// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The verification engine: it takes the camera frames and runs the facial action detector and the
// face comparison over them. Neither can run here (the detector is native, the comparison is on the
// vendor's server), so a started session receives frames and reaches no result.
package com.cytalin.face.oliveappfaceverificationsdk.verification;

import android.widget.TextView;

import com.cytalin.camerasdk.CameraManager;
import com.cytalin.face.oliveappfaceverificationsdk.backend.FacePairVerifierClientIf;
import com.cytalin.face.oliveappfaceverificationsdk.callback.UiCallback;
import com.cytalin.face.oliveappfaceverificationsdk.callback.VerificationCallback;
import com.cytalin.face.oliveappfaceverificationsdk.detection.FacialActionHandler;
import com.cytalin.face.oliveappfaceverificationsdk.model.UserInfo;

public class VerificationManager implements CameraManager.CameraPreviewDataCallback {

    private final UiCallback uiCallback;
    private final FacialActionHandler facialActionHandler;
    private final FacePairVerifierClientIf pairVerifierClient;
    private VerificationCallback callback;
    private UserInfo userInfo;
    private TextView debugTextView;
    private volatile boolean running;

    public VerificationManager(UiCallback uiCallback, FacialActionHandler facialActionHandler,
            FacePairVerifierClientIf pairVerifierClient, boolean useBackCamera, int pairVerificationMode,
            boolean livenessDetection, int minPass, int maxFail) {
        this.uiCallback = uiCallback;
        this.facialActionHandler = facialActionHandler;
        this.pairVerifierClient = pairVerifierClient;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setDebugTextView(TextView debugTextView) {
        this.debugTextView = debugTextView;
    }

    public void setCallback(VerificationCallback callback) {
        this.callback = callback;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void onPreviewFrame(byte[] frame, CameraManager.CameraProxy proxy, int number) {
        // no detector: the frame is not examined
    }
}
