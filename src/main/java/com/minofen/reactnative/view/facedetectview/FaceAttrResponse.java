package com.minofen.reactnative.view.facedetectview;

import com.minofen.base.network.ResponseBase;

/**
 * Reply of the face attribute detection request (FaceApi.detectFace).
 */
public class FaceAttrResponse extends ResponseBase {

    public FaceAttrResponse() {
    }
}
