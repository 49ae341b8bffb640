/*
 * Mutable holder for share content: five public string fields, no logic.
 */
package com.minofen.screen;

/**
 * 分享的内容
 */

public class ShareBean {
    public String title;
    public String desc;
    public String imageUrl;
    public String url;
    public String type;

}
