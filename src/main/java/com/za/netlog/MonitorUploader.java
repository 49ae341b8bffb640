/*
 * Posts a JSON object, gzip-compressed, to a fixed HTTPS endpoint through one shared instance.
 * upload compresses the JSON text first. openConnection then stores a fresh POST connection in the
 * connection field. upload writes the body, reads the status and, on 200, logs every response
 * line. The connection and stream fields are replaced on each call, and the finally block resets
 * the streams to null.
 */
package com.za.netlog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class MonitorUploader {
    private static MonitorUploader instance;
    private HttpURLConnection connection = null;
    private HttpURLConnection spareConnection = null;
    /**
     * Holds only the path until the constructor runs, after which it holds the full URL.
     */
    public static String endpoint = "manager/appparameter";
    private URL url = null;
    private URL spareUrl = null;
    private OutputStream requestStream = null;
    private InputStream responseStream = null;

    public MonitorUploader() {
        // Both branches of the test-environment choice are empty, so endpoint becomes the fixed
        // host followed by manager/appparameter either way; each construction prefixes the current
        // value again, and getInstance constructs only while instance is null.
        endpoint = (!DebugConfig.isTestEnv ? "" : "") + "https://antifraud.sdk-vendor.example/" + endpoint;
    }

    public static MonitorUploader getInstance() {
        if (instance == null) {
            instance = new MonitorUploader();
        }
        return instance;
    }

    /**
     * Returns null for null or empty input. The gzip stream is closed before toByteArray so its
     * trailer is written; if a write throws, whatever bytes reached the buffer are returned.
     */
    private byte[] gzip(String data) {
        if ((data == null) || (0 == data.length())) {
            LogUtil.logError("HttpConnUtil", "(data == null) || (0 == data.length())");
            return null;
        }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream);
            gzipStream.write(data.getBytes("UTF-8"));
            gzipStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] result = byteStream.toByteArray();

        return result;
    }

    /**
     * json must be non-null. Content-Length is set from the compressed size before
     * getOutputStream, because request headers cannot change once the body stream is opened.
     */
    public void upload(JSONObject json) {
        LogUtil.logInfo("HttpConnUtil", "net monitor object:" + json.toString());
        byte[] body = gzip(json.toString());
        this.openConnection();
        this.connection.setRequestProperty("Content-Length", String.valueOf(body.length));
        try {
            requestStream = this.connection.getOutputStream();
            requestStream.write(body);
            int code = this.connection.getResponseCode();
            // A non-200 status logs the server message and then falls through; the response body
            // is read only on 200.
            if (200 != code) {
                LogUtil.logError("HttpConnUtil", "getResponseMessage:" + this.connection.getResponseMessage());
            }
            LogUtil.logInfo("HttpConnUtil", "ResponseCode:" + code + "---is test environment:" + DebugConfig.isTestEnv);
            if (200 == code) {
                this.responseStream = this.connection.getInputStream();

                BufferedReader reader = new BufferedReader(new InputStreamReader(this.responseStream));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    LogUtil.logError("HttpConnUtil", "line:" + line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (requestStream != null) {
                    requestStream.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
            try {
                if (this.responseStream != null) {
                    this.responseStream.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
            requestStream = null;
            this.responseStream = null;
            this.connection.disconnect();
        }
    }


    /**
     * Builds a new connection from endpoint on each call: a POST with input and output enabled,
     * caching off and a 3000 ms connect timeout. On an IOException it only prints the trace and
     * leaves connection as it was.
     */
    public void openConnection() {
        try {
            this.url = new URL(endpoint);
            LogUtil.logInfo("HttpConnUtil", "url:" + this.url);
            this.connection = ((HttpURLConnection) this.url.openConnection());
            this.connection.setConnectTimeout(3000);
            this.connection.setDoInput(true);
            this.connection.setDoOutput(true);
            this.connection.setRequestMethod("POST");
            this.connection.setUseCaches(false);
            this.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            this.connection.setRequestProperty("Charset", "UTF-8");
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
