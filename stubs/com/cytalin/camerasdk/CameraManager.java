// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The camera module's preview callback and the camera handle it passes with each frame.
package com.cytalin.camerasdk;

import android.hardware.Camera;

public class CameraManager {

    public interface CameraPreviewDataCallback {
        void onPreviewFrame(byte[] frame, CameraProxy proxy, int number);
    }

    /** The open camera a frame came from. */
    public static class CameraProxy {

        private final Camera camera;

        public CameraProxy(Camera camera) {
            this.camera = camera;
        }

        public Camera.Parameters getParameters() {
            return camera.getParameters();
        }
    }
}
