/*
 * Immutable holder that pairs an opened Camera with the ID, facing and orientation CameraOpener
 * read from its CameraInfo; it only hands these values back and has no method that releases the
 * camera.
 */
package com.minofen.camera.open;

import android.hardware.Camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * An opened camera and some metadata about it.
 *
 */
public final class OpenedCamera {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int cameraId;
    private final Camera camera;
    private final CameraFacing facing;
    /**
     * Mounting rotation copied from CameraInfo.orientation, one of 0, 90, 180 or 270 degrees.
     */
    private final int orientation;

    public OpenedCamera(int cameraId, Camera camera, CameraFacing facing, int orientation) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.facing = facing;
        this.orientation = orientation;
    }

    public Camera getCamera() {
        return camera;
    }

    public CameraFacing getFacing() {
        return facing;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1839, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // For example, camera 1 facing front at 270 degrees prints "Camera #1 : FRONT,270".
        return "Camera #" + cameraId + " : " + facing + ',' + orientation;
    }
}
