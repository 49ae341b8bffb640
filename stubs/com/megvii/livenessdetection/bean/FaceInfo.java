// Stand-in for the Megvii (Face++) ID-card quality, liveness and license SDKs, which no registry serves.
// There is no detection model or license server here: no license is ever cached, a detector does not
// initialise, and a frame checked anyway is not an ID card / has no face.
package com.megvii.livenessdetection.bean;

import android.graphics.RectF;

/** What the detector measured of a face: its rectangle in pixels and in parts of the frame, pose, blur, light and how much of it is in view. */
public class FaceInfo {

    public RectF faceRect;
    public RectF position;
    public float yaw;
    public float pitch;
    public float motionBlur;
    public float gaussianBlur;
    public float brightness;
    public float integrity;
}
