package com.minofen.user.webview.cache;

/**
 * 离线资源清单中的一条：文件的 md5 与类型（mime 的判断依据）
 */
public class WebResourceInfo {
    private final String md5;
    private final String type;

    public WebResourceInfo(String md5, String type) {
        this.md5 = md5;
        this.type = type;
    }

    public String getMd5() {
        return md5;
    }
}
