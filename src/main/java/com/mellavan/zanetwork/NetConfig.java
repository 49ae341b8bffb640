package com.mellavan.zanetwork;

/**
 * 请求公共参数：imei 为设备标识，由 NetCaller.init 写入。
 */
public class NetConfig {
    public static String imei = "";
}
