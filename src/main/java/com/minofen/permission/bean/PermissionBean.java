package com.minofen.permission.bean;

/**
 * One runtime permission by its manifest name, with whether it was granted when last checked or
 * requested.
 */
public class PermissionBean {

    public String name;

    public boolean granted;

    /** Whether the system would still explain a denied permission (it was not denied for good). */
    public boolean shouldShowRationale;

    public PermissionBean(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    public boolean isDenied() {
        return !granted;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean shouldShowRationale() {
        return shouldShowRationale;
    }
}
