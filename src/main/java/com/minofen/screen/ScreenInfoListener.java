package com.minofen.screen;

/**
 * 在此处理需要屏幕主页面处理的数据
 */

public interface ScreenInfoListener {
    /**
     * 开启分享;
     */
    void onLocalShare(int shareTo, String title, String content, String imgUrl, String url);
}
