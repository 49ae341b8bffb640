/*
 * Sends a blocking JSON POST and reports the outcome to an upload listener on the calling thread.
 * post writes params as UTF-8 and, on status 200, reads the whole body into a string and parses it
 * as a ServerResponse. It then calls onSucess or onFailure according to isSuccess. Any exception
 * also ends in onFailure with a null response. filePath is only passed through to the callbacks.
 */
package com.minofen.statisticslib.http;

import android.util.Log;

import com.alibaba.apmplus.agent.android.instrumentation.net.urlconnection.HttpURLConntectionInstrumentation;
import com.google.gson.Gson;
import com.minofen.statisticslib.core.upload.IUpLoadlistener;
import com.minofen.statisticslib.model.ServerResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求类
 */
public class HttpClient {

    /**
     * GET 请求
     */
    public static void get(String url, String params, IUpLoadlistener uploadlistener) {
    }

    /**
     * POST 请求
     */
    public static void post(String url, String params, String filePath, IUpLoadlistener uploadlistener) {
        // Declared outside try so that finally can close whatever was opened before an exception.
        HttpURLConnection connection = null;
        InputStream is = null;
        OutputStream os = null;
        ByteArrayOutputStream baos = null;
        Log.d("request URL:", url);
        Log.d("request params", params);
        try {
            URL url1 = new URL(url);
            // The connection from url1.openConnection is passed through the imported
            // instrumentation helper, and its result is cast back to HttpURLConnection.
            connection = (HttpURLConnection) HttpURLConntectionInstrumentation.openConnection(url1.openConnection());
            connection.setRequestMethod("POST");
            // 设置读取数据超时
            connection.setReadTimeout(5000);
            // Connecting and reading each give up after 5000 ms, and the resulting exception lands
            // in the catch below as onFailure.
            connection.setConnectTimeout(5000);
            // 设置传输数据
            connection.setDoOutput(true);

            connection.setDoInput(true);
            connection.setUseCaches(false);
            // 设置请求头属性
            connection.setRequestProperty("Content-Type", "application/Json; charset=" + "UTF-8");
            // 写入数据
            os = connection.getOutputStream();
            // getBytes with a named charset declares UnsupportedEncodingException; like any write
            // error, it is handled by the catch.
            os.write(params.getBytes("UTF-8"));
            os.flush();
            // Only status 200 reads a body; any other status reports onFailure with a null
            // response.
            if (connection.getResponseCode() == 200) {
                is = connection.getInputStream();
                baos = new ByteArrayOutputStream();
                byte[] buff = new byte[1024];
                int len = 0;
                // Copies the body 1024 bytes at a time until read returns -1 at end of stream.
                while ((len = is.read(buff)) != -1) {
                    baos.write(buff, 0, len);
                }
                is.close();
                baos.close();
                // Decodes with the platform default charset, not the UTF-8 named for the request
                // body.
                String response = new String(baos.toByteArray());
                Log.d("response:", response);
                // The body must be JSON for ServerResponse; a parse error, or the null Gson returns
                // for an empty body, raises an exception handled below.
                ServerResponse rHttpResponse = new Gson().fromJson(response, ServerResponse.class);
                if (rHttpResponse.isSuccess()) {
                    // If a listener callback throws, the catch below calls onFailure as well, so
                    // one request can reach a listener twice.
                    uploadlistener.onSucess(rHttpResponse, filePath);
                } else {
                    uploadlistener.onFailure(rHttpResponse, filePath);
                }
            } else {
                uploadlistener.onFailure(null, filePath);
            }

        } catch (Exception e) {
            e.printStackTrace();
            uploadlistener.onFailure(null, filePath);
        } finally {
            // The streams are closed again here only when both were created, which covers
            // exceptions thrown while reading the body.
            if (is != null && baos != null) {
                try {
                    is.close();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                // Runs on every path, success or failure, after the streams are closed.
                connection.disconnect();
            }
        }
    }


}
