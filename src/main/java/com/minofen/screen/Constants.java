/*
 * Holds three fixed product-info page addresses as public static strings, one each for the test,
 * preview and release hosts.
 */
package com.minofen.screen;

/**
 * 定义一些常量
 */

public class Constants {
    public static final String HOST_TEST_URL = "http://203.0.113.34:6080/h5/zalabs/productInfo.htm";
    public static final String HOST_PREVIEW_URL = "http://203.0.113.5:7080/h5/zalabs/productInfo.htm";
    public static final String HOST_RELEASE_URL = "http://digital.example/h5/zalabs/productInfo.htm";

}
