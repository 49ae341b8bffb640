package com.minofen.appbasemodule;

/**
 * 应用偏好：与 AppSettings 共用同一个键值存储；global 是 AppConfig 的文件 "zaappdata"。
 */
public class AppPreferences {

    public static final AppSettings.Store instance = AppSettings.instance;
    public static final AppSettings.Store store = instance;
    public static final AppSettings.Store preferences = instance;
    public static final AppSettings.Store global = new AppSettings.Store("zaappdata");
    public static final AppSettings.Store sharedPrefs = instance;
    public static final AppSettings.Store sharedCache = instance;
    public static final AppSettings.Store defaultPreferences = instance;
}
