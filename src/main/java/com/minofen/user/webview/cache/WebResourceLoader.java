/*
 * Turns a listed URL into a WebResourceResponse backed by the verified cache file, with a MIME
 * type guessed from the path and the platform default charset. It returns null when the URL is
 * unlisted, or when the file is missing or its MD5 does not match.
 */
package com.minofen.user.webview.cache;

import android.webkit.WebResourceResponse;

import com.minofen.base.utils.LogUtils;

import java.io.InputStream;

/**
 * 缓存资源载入器，负责加载缓存资源
 */
public class WebResourceLoader {

    private WebResourceFileStore fileStore;

    public WebResourceLoader() {
        fileStore = new WebResourceFileStore();
    }

    public WebResourceResponse loadResponse(String url){
        if(WebResourceListManager.getInstance().isCached(url)) {
            String mimeType = WebResourceMimeUtil.getMimeType(url);
            InputStream inStream = fileStore.openStream(url);
            if(inStream == null) {
                LogUtils.debug("WebResource Not Hit Cache:"+url);
                return null;
            }
            LogUtils.debug("WebResource Hit Cache:"+url);
            return new WebResourceResponse(mimeType, WebResourceMimeUtil.charsetName, inStream);
        }
        return null;
    }

}
