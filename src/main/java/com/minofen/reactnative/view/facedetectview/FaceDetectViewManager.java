package com.minofen.reactnative.view.facedetectview;

import com.facebook.react.uimanager.ViewManager;

/**
 * The face detection camera view that JS places on a page (人脸检测), registered by AppReactPackage.
 */
public class FaceDetectViewManager extends ViewManager {

    public FaceDetectViewManager() {
    }

    @Override
    public String getName() {
        return "ZAIFaceDetectView";
    }
}
