package com.minofen.user.webview.share;

/**
 * 分享结果，以 JSON 交给网页的分享回调。
 */
public class ShareResult {
    public String result;

    public ShareResult(String result) {
        this.result = result;
    }
}
