/*
 * Checks each DetectionFrame against pose, integrity, brightness, size, blur and centring limits,
 * collecting one ErrorType per failed check. A clean frame only counts once it ends a run of more
 * than 3 clean frames in a row: the fourth such call returns null and resets the count. Calls in
 * between return just FRAME_HOD_LESS, and any error resets the count. The returned list is one
 * shared instance, cleared at the start of every call, so callers must copy it to keep it past the
 * next call.
 */
package com.minofen.liveness.util;

import android.graphics.RectF;

import com.megvii.livenessdetection.DetectionFrame;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FaceInfoChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These limits are public and can be changed between frames; yaw and pitch are compared by
     * absolute value, so a turn either way counts.
     */
    public float maxPoseOffsetY = 0.17f;
    public float maxPoseOffsetX = 0.17f;
    public float minIntegrity = 0.99f;
    public float minDarkThreshold = 60;
    public float maxBrightThreshold = 230;
    public float minFaceWidth = 150;
    public float maxBlur = 0.2f;
    public float maxBlurSecondary = 0.15f;

    /**
     * Compared with the centre of frame.getFacePos(), so these use that rectangle's coordinate
     * units.
     */
    public float centerX = .5f;
    public float centerY = .5f;

    private List<ErrorType> errors = new ArrayList<>();
    private int stableFrameCount = 0;
    private float referenceDistance;
    
    public FaceInfoChecker(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
        // sqrt(2) = 1.414 is cast to int before storing, so referenceDistance is always 1.0.
        referenceDistance = (int) Math.sqrt(Math.pow(1, 2) + Math.pow(1, 2));
    }

    public List<ErrorType> checkFrame(DetectionFrame frame) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 9122, new Class[]{DetectionFrame.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ErrorType>) proxyResult.result;
        }
        this.errors.clear();
        com.megvii.livenessdetection.bean.FaceInfo faceInfo = frame.getFaceInfo();
        if (faceInfo == null) {
            this.errors.add(ErrorType.FACE_NOT_FOUND);
        } else {
            RectF facePointRect = frame.getFacePos();
            float faceCenterX = facePointRect.centerX();
            float faceCenterY = facePointRect.centerY();
            float centerDistance = (float) Math.sqrt(Math.abs(Math.pow(faceCenterX - centerX, 2)) + Math.abs(Math.pow(faceCenterY - centerY, 2)));
            // Because referenceDistance is 1.0, the ratio is simply 1 / distance. A face centre at
            // (0.62, 0.5) against a centre of (0.5, 0.5) gives a distance of 0.12 and a ratio of
            // about 8.3. A face exactly on centre gives a distance of 0 and an infinite ratio.
            float referenceDistanceRatio = referenceDistance / centerDistance;//人脸中心点到画面中心的距离的比率，用来判断人脸完整性，该值越大人脸完整性越高
            if ((Math.abs(faceInfo.yaw) > maxPoseOffsetX || Math.abs(faceInfo.pitch) > maxPoseOffsetY)) {
                this.errors.add(ErrorType.FACE_POS_DEVIATED);
            }

            if (faceInfo.integrity < minIntegrity) {
                this.errors.add(ErrorType.FACE_NOINTEGRITY);
            }

            if (faceInfo.brightness < minDarkThreshold) {
                this.errors.add(ErrorType.FACE_TOO_DARK);
            }

            if (faceInfo.brightness > maxBrightThreshold) {
                this.errors.add(ErrorType.FACE_TOO_BRIGHT);
            }

            if (faceInfo.faceRect.width() < this.minFaceWidth) {
                this.errors.add(ErrorType.FACE_TOO_SMALL);
            }


            // Face width is measured in getFacePos units here. The small-face check above uses
            // faceInfo.faceRect instead.
            if (facePointRect != null && facePointRect.width() > 0.4) {
                this.errors.add(ErrorType.FACE_TOO_LARGE);
            }

            // Either blur measure over its own limit is enough to flag the frame.
            if (faceInfo.gaussianBlur > this.maxBlur || faceInfo.motionBlur > this.maxBlurSecondary) {
                this.errors.add(ErrorType.FACE_TOO_BLURRY);
            }

            // A ratio below 10 means the face centre is more than 0.1 from the set centre, so the
            // 0.12 example above is flagged.
            if (referenceDistanceRatio < 10) {
                this.errors.add(ErrorType.FACE_NONINTEGRITY);
            }
        }

        // Clean frames one to three each return a list holding only FRAME_HOD_LESS. The fourth
        // clean frame in a row resets the count and returns null.
        if (this.errors.size() == 0) {
            this.stableFrameCount++;
            if (this.stableFrameCount > 3) {
                this.stableFrameCount = 0;
                return null;
            } else {
                this.errors.add(ErrorType.FRAME_HOD_LESS);
            }
        } else {
            this.stableFrameCount = 0;
        }

        return this.errors;
    }

    /**
     * FACE_NOINTEGRITY comes from the integrity score, while FACE_NONINTEGRITY comes from the
     * centre-distance check. FRAME_HOD_LESS marks a clean frame that arrives before the run is
     * long enough.
     */
    public static enum ErrorType {
        FRAME_HOD_LESS,
        FACE_NOT_FOUND,
        FACE_POS_DEVIATED,
        FACE_NOINTEGRITY,
        FACE_TOO_DARK,
        FACE_TOO_BRIGHT,
        FACE_TOO_SMALL,
        FACE_TOO_LARGE,
        FACE_TOO_BLURRY,
        FACE_NONINTEGRITY;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
