/*
 * Builds the record upload URL; each call resets the public baseUrl to its fixed value before
 * appending the path.
 */
package com.minofen.liveness.log;

public class ServerConfig {
    public static String baseUrl = "https://ocrsdk.vendor.example";

    private static String handlerBaseUrl() {
        baseUrl = "https://ocrsdk.vendor.example";
        return baseUrl;
    }

    public static String getRecordUrl(){
        return handlerBaseUrl()+"/za-ocr-sdk/v1/record";
    }
}
