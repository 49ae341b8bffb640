package com.minofen.appbasemodule.webview;

/**
 * 分享结果，转成 JSON 交给页面的分享回调：channel 为分享渠道（或回调名），result 为结果。
 */
public class ShareDataResult {
    public String channel;
    public String result;
}
