package com.minofen.waterproofsdk.config;

/**
 * 设备校验结果：result 为 pass / reject / review；review 时 type 1 为滑块、2 为点字，图片在 imageParams。
 */
public class DeviceData {
    public ImageParams imageParams;
    public int type;
    public int score;
    public String result;
}
