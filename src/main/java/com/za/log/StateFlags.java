/*
 * Process-wide public static flags for uploading, debug, connection and visual modes, plus a
 * device id.
 */
package com.za.log;

/**
 * 状态变量
 */
public class StateFlags {
    public static boolean isUploading = false;
    public static boolean isDebug = false;
    public static boolean isConnected = false;
    public static boolean isVisual = false;
    public static String deviceId;
}
