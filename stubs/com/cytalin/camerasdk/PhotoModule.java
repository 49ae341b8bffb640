// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The SDK's camera module, on Android's Camera API: while resumed it keeps the camera that the
// activity's intent names ("android.intent.extras.CAMERA_FACING", the camera index) open, and hands
// each preview frame, numbered, to the data callback on the callback's handler.
package com.cytalin.camerasdk;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

public class PhotoModule {

    private static final String TAG = "PhotoModule";

    private Activity activity;
    private View previewView;
    private Camera camera;
    private CameraManager.CameraPreviewDataCallback dataCallback;
    private Handler callbackHandler;
    private int frameNumber;

    public void init(Activity activity, View previewView) {
        this.activity = activity;
        this.previewView = previewView;
    }

    public void setPlaneMode(boolean horizontal, boolean vertical) {
    }

    public void onStart() {
    }

    public void onResume() {
        if (camera != null || activity == null) {
            return;
        }
        int cameraId = activity.getIntent().getIntExtra("android.intent.extras.CAMERA_FACING", 0);
        try {
            camera = Camera.open(cameraId);
            if (previewView instanceof SurfaceView) {
                camera.setPreviewDisplay(((SurfaceView) previewView).getHolder());
            }
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(final byte[] data, Camera cam) {
                    deliver(data, cam);
                }
            });
            camera.startPreview();
        } catch (RuntimeException | IOException e) {
            Log.e(TAG, "camera " + cameraId + " can't be opened", e);
            release();
        }
    }

    public void setPreviewDataCallback(CameraManager.CameraPreviewDataCallback callback, Handler handler) {
        this.dataCallback = callback;
        this.callbackHandler = handler;
    }

    public void onPause() {
        release();
    }

    public void onStop() {
        release();
    }

    private void deliver(final byte[] data, Camera cam) {
        final CameraManager.CameraPreviewDataCallback callback = dataCallback;
        if (callback == null) {
            return;
        }
        final CameraManager.CameraProxy proxy = new CameraManager.CameraProxy(cam);
        final int number = ++frameNumber;
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                callback.onPreviewFrame(data, proxy, number);
            }
        };
        if (callbackHandler != null) {
            callbackHandler.post(delivery);
        } else {
            delivery.run();
        }
    }

    private void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
