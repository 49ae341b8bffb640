/*
 * Makes one blocking HTTP connection per call and disconnects it in finally; the status code and
 * message, or the error message, are printed to standard output.
 */
package com.minofen.finance.util;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查URL是否可访问：本地文件或返回2xx、3xx状态码视为可访问
 */
public class UrlChecker {

    public static boolean isUrlReachable(String urls) {
        // The input must be non-null, since this prefix check runs outside the try.
        if (urls.startsWith("file:")) {
            return true;
        }

        HttpURLConnection url = null;
        try {
            // A URL whose connection is not an HttpURLConnection fails this cast and, like any
            // other error, returns false.
            url = (HttpURLConnection) new URL(urls).openConnection();
            // Both timeouts are 300000 ms, five minutes each, so a single call can block for a
            // long time.
            url.setConnectTimeout(1000 * 60 * 5);//设置连接超时
            url.setReadTimeout(1000 * 60 * 5);//设置读取超时
            url.connect();
            String code = String.valueOf(url.getResponseCode());
            String message = url.getResponseMessage();
            System.out.println("getResponseCode code =" + code);
            System.out.println("getResponseMessage message =" + message);

            //如果是重定向，或者是连接成功，就认为是可以访问的
            if (code.startsWith("2") || code.startsWith("3")) {
                return true;
            }

            return false;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return false;
        } finally {
            if (url != null) {
                url.disconnect();
            }
        }
    }
}
