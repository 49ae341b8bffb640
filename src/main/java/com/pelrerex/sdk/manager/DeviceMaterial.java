package com.pelrerex.sdk.manager;

/**
 * The material variants a device model is made in. Every model comes in the default material 0;
 * a variant is a positive number.
 */
public class DeviceMaterial {

    public static boolean checkDeviceMaterial(short type, int material) {
        return material >= 0;
    }
}
