package com.minofen.waterproofsdk.config;

/**
 * 验证图片：bimg 背景图、fimg 前景（滑块或文字）图，均为 Base64；num 为滑块纵向位置或需点的字数。
 */
public class ImageParams {
    public String bimg;
    public String fimg;
    public int num;
}
