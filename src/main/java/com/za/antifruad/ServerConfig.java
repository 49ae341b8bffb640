/*
 * Static constants for the SDK version, the app credentials, and a primary and a backup server
 * base address, each address ending in a slash.
 */
package com.za.antifruad;

/**
 * 服务端配置。
 */
public class ServerConfig {
    /**
     * 版本
     */
    public static final String version = "1.0.1";

    public static final String appKey = "";

    public static final String secret = "";

    /**
     * 主域名地址。
     */
    public static final String serverUrl = "http://203.0.113.10/";
    /**
     * 备域名地址。
     */
    public static final String backupServerUrl = "http://203.0.113.11/";
}
