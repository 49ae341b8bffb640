/*
 * Public static values: three int codes and two string keys, all reassignable because none is
 * final.
 */
package com.minofen.base.utils;

public class ChannelConstants {
    public static int codeOne = 200;

    public static int codeTwo = 201;

    public static int codeThree = 202;

    public static String channelIdKey = "back_channel_id";

    public static String serviceNameKey = "back_service_name";

}
