package com.minofen.waterproofsdk.config;

/**
 * 验证码界面的文案（服务端 "label" 下发）：滑块用 buttHint/topHint/cr 与成功失败提示，
 * 点字用 topHint2/cr2 与成功失败提示。
 */
public class CaptchaData {
    public String cr;
    public String buttHint;
    public String topHint;
    public String sliderSuccess;
    public String sliderFail;
    public String topHint2;
    public String cr2;
    public String clickSuccess;
    public String clickFail;
}
