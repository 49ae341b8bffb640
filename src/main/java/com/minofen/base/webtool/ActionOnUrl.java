/*
 * Pairs a URL match test with the action a WebView handler runs for matching URLs.
 */
package com.minofen.base.webtool;

import android.webkit.WebView;

public interface ActionOnUrl {

    /**
     * 对当前处理的url的处理方法
     */
    boolean onActionPerform(WebView view, String url);

    /**
     * WebView在收到url后，比较是否要处理当前url，如果处理返回true
     */
    boolean onCompare(WebView view, String url);

}
