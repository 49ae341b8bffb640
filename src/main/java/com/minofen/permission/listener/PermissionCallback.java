package com.minofen.permission.listener;

import com.minofen.permission.bean.PermissionBean;

/**
 * The answer to a request for one permission.
 */
public interface PermissionCallback {

    void onPermissionGranted(PermissionBean permissionBean);

    void onPermissionDenied(PermissionBean permissionBean);
}
