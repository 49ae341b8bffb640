// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// One camera frame kept for the face comparison (the image data).
package com.cytalin.face.oliveappfaceverificationsdk.datatype;

public class DetectionFrame {

    private final byte[] imageData;

    public DetectionFrame(byte[] imageData) {
        this.imageData = imageData;
    }

    public byte[] getImageData() {
        return imageData;
    }
}
