package com.minofen.camera.open;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Indicates the camera facing direction.
 *
 */
public enum CameraFacing {
    /* Facing away from the user. */
    BACK,
    /* Facing toward the user. */
    FRONT;
    
    /**
     * Constant order must match CameraInfo.facing, where BACK is 0 and FRONT is 1.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
