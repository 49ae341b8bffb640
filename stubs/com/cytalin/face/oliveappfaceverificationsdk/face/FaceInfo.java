// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// A face found in a frame: the frame's index and its image.
package com.cytalin.face.oliveappfaceverificationsdk.face;

public class FaceInfo {

    public int frameIndex = -1;
    public byte[] imageData;

    @Override
    public String toString() {
        return "FaceInfo{frameIndex=" + frameIndex + ", imageBytes=" + (imageData == null ? 0 : imageData.length) + "}";
    }
}
