// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The action detector (native library actiondetector): no face detection runs here, so no frame
// ever holds a face. Once started, each frame is reported with the time left, and the first frame
// after the time limit ends the detection with DetectionErrors.TIMEOUT. Reports go through the
// handler given.
package com.cytalin.face.oliveappfaceverificationsdk.action;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.cytalin.face.oliveappfaceverificationsdk.face.DetectionErrors;
import com.cytalin.face.oliveappfaceverificationsdk.face.FaceInfo;

import java.io.IOException;

public class ActionDetector {

    private Handler handler;
    private DetectionListener listener;
    private long timeout;
    private long startTime = -1;
    private boolean finished;

    /** @throws IOException when the detector's model can't be read (there is none to read here). */
    public ActionDetector(Context context, Handler handler) throws IOException {
        this.handler = handler;
    }

    public void setListener(DetectionListener listener) {
        this.listener = listener;
    }

    public void setTimeout(long timeoutMilliSecond) {
        this.timeout = timeoutMilliSecond;
    }

    public void startDetection(int maxFrames) {
        startTime = SystemClock.uptimeMillis();
        finished = false;
    }

    public void processFrame(byte[] frame, int width, int height) {
        if (startTime < 0 || finished || handler == null) {
            return;
        }
        final DetectionListener l = listener;
        if (l == null) {
            return;
        }
        final long left = timeout - (SystemClock.uptimeMillis() - startTime);
        if (left <= 0) {
            finished = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onDetectionFailed(DetectionErrors.TIMEOUT);
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onFrameDetected(left, new FaceInfo());
                }
            });
        }
    }

    public void release() {
        finished = true;
        listener = null;
        handler = null;
    }
}
