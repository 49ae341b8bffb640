// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The SDK's entry point for a liveness detection screen: initialize keeps the user session and the
// app credentials and then tells the screen it may go on; createFragment makes the detection
// fragment (the camera preview and the action prompts); startDetection starts it; the fragment's
// outcome, with the frames it kept, is handed to the verification listener. With no detection
// engine here (see VerificationManager) a started detection reaches no outcome.
package com.cytalin.face.oliveappfaceverificationsdk.liveness;

import android.app.Activity;
import android.app.Fragment;

import com.cytalin.face.oliveappfaceverificationsdk.backend.FacePairVerifierClient;
import com.cytalin.face.oliveappfaceverificationsdk.config.ClientConfig;
import com.cytalin.face.oliveappfaceverificationsdk.datatype.DetectionFrame;
import com.cytalin.face.oliveappfaceverificationsdk.datatype.LivenessDetectionParameter;
import com.cytalin.face.oliveappfaceverificationsdk.detection.DetectionOptions;
import com.cytalin.face.oliveappfaceverificationsdk.auth.UserSession;
import com.cytalin.face.oliveappfaceverificationsdk.fragment.LivenessDetectionFragment;
import com.cytalin.face.oliveappfaceverificationsdk.handler.LivenessVerificationHandlerIf;
import com.cytalin.face.oliveappfaceverificationsdk.model.SessionInfo;
import com.cytalin.face.oliveappfaceverificationsdk.model.UserInfo;
import com.cytalin.face.oliveappfaceverificationsdk.verification.VerificationListener;

import java.util.ArrayList;
import java.util.List;

public class LivenessSdk {

    /** The preview the camera module is asked for: at most 1280 wide, 4:3. */
    private static final int MAX_PREVIEW_WIDTH = 1280;
    private static final float PREVIEW_RATIO = 4f / 3f;
    /** One facial action must pass; one failed action ends the detection. */
    private static final int MIN_PASS = 1;
    private static final int MAX_FAIL = 1;

    private static LivenessSdk instance;

    private VerificationListener verificationListener;
    private boolean faceFound;
    private DetectionOptions detectionOptions = new DetectionOptions(0);
    private UserSession session;
    private LivenessDetectionFragment fragment;

    public static synchronized LivenessSdk getInstance() {
        if (instance == null) {
            instance = new LivenessSdk();
        }
        return instance;
    }

    public void setVerificationListener(VerificationListener listener) {
        this.verificationListener = listener;
    }

    public void setFaceFound(boolean faceFound) {
        this.faceFound = faceFound;
    }

    public void setDetectionOptions(DetectionOptions options) {
        this.detectionOptions = options;
    }

    public void initialize(Activity activity, UserSession session, final FinishListener listener,
            boolean viewsInitialized) {
        if (session == null || session.getCredentials() == null) {
            listener.onFail(new IllegalArgumentException("no user session"));
            return;
        }
        this.session = session;
        ClientConfig.setCredentials(session.getCredentials().getAppId(), session.getCredentials().getApiKey());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onFinish();
            }
        });
    }

    public LivenessDetectionFragment createFragment(Activity activity) {
        SessionInfo sessionInfo = new SessionInfo(ClientConfig.getAppId());
        UserInfo userInfo = new UserInfo(session.getUid(), null, null, sessionInfo);
        LivenessDetectionParameter parameter = new LivenessDetectionParameter(false, MAX_PREVIEW_WIDTH,
                PREVIEW_RATIO, false, false, 0, detectionOptions.getDetectionType(), MIN_PASS, MAX_FAIL);
        fragment = LivenessDetectionFragment.newInstance(activity, userInfo, parameter,
                new ResultForwarder(verificationListener), new FacePairVerifierClient(), false);
        return fragment;
    }

    public void startDetection() {
        if (fragment != null) {
            fragment.start();
        }
    }

    public void detachFragment(Fragment detached, Activity activity) {
        activity.getFragmentManager().beginTransaction().remove(detached).commitAllowingStateLoss();
        if (detached == fragment) {
            fragment = null;
        }
    }

    public void release() {
        synchronized (LivenessSdk.class) {
            if (instance == this) {
                instance = null;
            }
        }
        fragment = null;
        verificationListener = null;
        session = null;
    }

    /**
     * The fragment reports the outcome first and the kept frames after it; the listener gets both
     * at once, the frames as image data.
     */
    private static class ResultForwarder implements LivenessVerificationHandlerIf {

        private final VerificationListener listener;
        private boolean success;
        private int errorCode;
        private float score;
        private String explanation;

        ResultForwarder(VerificationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onVerificationSuccess(float score, String explanation) {
            this.success = true;
            this.score = score;
            this.explanation = explanation;
        }

        @Override
        public void onVerificationFail(int errorCode, float score, String explanation) {
            this.success = false;
            this.errorCode = errorCode;
            this.score = score;
            this.explanation = explanation;
        }

        @Override
        public void onPairVerificationImg(List<DetectionFrame> detectionFrames, String sessionId, String signature) {
            if (listener == null) {
                return;
            }
            List<byte[]> images = new ArrayList<>();
            if (detectionFrames != null) {
                for (DetectionFrame frame : detectionFrames) {
                    images.add(frame.getImageData());
                }
            }
            if (success) {
                listener.onVerificationSuccess(score, explanation, images, sessionId, signature);
            } else {
                listener.onVerificationFail(new VerificationListener.FailReason(errorCode), score, explanation,
                        images, sessionId);
            }
        }
    }
}
