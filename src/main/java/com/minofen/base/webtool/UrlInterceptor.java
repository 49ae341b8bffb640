/*
 * Declares a URL hook: matchesUrl tests an address, handleUrl acts on it.
 */
package com.minofen.base.webtool;

public interface UrlInterceptor {
    boolean matchesUrl(String url);

    boolean handleUrl(String url);
}
