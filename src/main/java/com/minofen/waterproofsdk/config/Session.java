/*
 * Groups device data, captcha data, a numeric code and a string value.
 */
package com.minofen.waterproofsdk.config;

public class Session {
    public DeviceData device;
    public CaptchaData captcha;
    public int code;
    public String value;
}
