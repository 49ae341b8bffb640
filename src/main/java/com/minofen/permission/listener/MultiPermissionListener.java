package com.minofen.permission.listener;

import com.minofen.permission.bean.PermissionBean;

/**
 * The answer to a request for a group of permissions: all granted, or the ones denied.
 */
public interface MultiPermissionListener {

    void onAllPermissionGranted(PermissionBean[] permissionBeans);

    void onPermissionDenied(PermissionBean[] deniedPermissions);
}
