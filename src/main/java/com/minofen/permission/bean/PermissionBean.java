package com.minofen.permission.bean;

/**
 * One runtime permission by its manifest name, with whether it was granted when last checked or
 * requested.
 */
public class PermissionBean {

    public String name;

    public boolean granted;

    public PermissionBean(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
