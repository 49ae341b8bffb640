/*
 * Checks whether a URL answers with a 2xx HTTP status, opening the connection through
 * HttpURLConntectionInstrumentation. A file: URL counts as reachable without any request, and any
 * exception on the way yields false.
 */
package com.minofen.finance.util;

import com.alibaba.apmplus.agent.android.instrumentation.net.urlconnection.HttpURLConntectionInstrumentation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtil {

    public static boolean getRespOk(String strUrl) {

        boolean bResultStatus = false;
        if (strUrl.startsWith("file:")) {
            bResultStatus = true;
            return bResultStatus;
        }
        URLConnection uc = null;
        try {
            // Using Instrumentation
            URL url = new URL(strUrl);
            uc = HttpURLConntectionInstrumentation.openConnection(url
                .openConnection());
            // Both timeouts are 300000 ms (five minutes), so each phase can block the calling
            // thread that long.
            uc.setConnectTimeout(300000);
            uc.setReadTimeout(300000);
            uc.connect();

            String respCode = new Integer(((HttpURLConnection) uc).getResponseCode()).toString();

            String message = ((HttpURLConnection) uc).getResponseMessage();

            System.out.println("getResponseCode code =" + respCode);
            System.out.println("getResponseMessage message =" + message);

            // Any status whose decimal text begins with 2 passes, e.g. 204 passes while 301 or 404
            // fail.
            bResultStatus = respCode.startsWith("2") ? true : false;

        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            // Disconnects even after a failure, as long as a connection object was created.
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }
        }
        return bResultStatus;
    }
}
