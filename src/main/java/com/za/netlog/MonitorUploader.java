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

/**
 * Posts a gzip-compressed JSON monitoring record as a POST body, using one shared instance
 * obtained through getInstance.
 */
public class MonitorUploader {
    private static MonitorUploader instance;
    private HttpURLConnection connection = null;
    private HttpURLConnection spareConnection = null;
    public static String endpoint = "manager/appparameter";
    private URL url = null;
    private URL spareUrl = null;
    private OutputStream requestStream = null;
    private InputStream responseStream = null;

    /**
     * endpoint is static and is rewritten in place, so openConnection and every other reader see
     * the absolute URL built here.
     */
    public MonitorUploader() {
        endpoint = (!DebugConfig.isTestEnv ? "" : "") + "https://antifraud.sdk-vendor.example/" + endpoint;
    }

    /**
     * Creates the shared instance lazily on the first call, without locking.
     */
    public static MonitorUploader getInstance() {
        if (instance == null) {
            instance = new MonitorUploader();
        }
        return instance;
    }

    /**
     * Returns null for null or empty input. Otherwise returns the UTF-8 bytes, gzip-compressed.
     */
    private byte[] gzip(String paramString) {
        if ((paramString == null) || (0 == paramString.length())) {
            LogUtil.logError("HttpConnUtil", "(data == null) || (0 == data.length())");
            return null;
        }
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        try {
            GZIPOutputStream localGZIPOutputStream = new GZIPOutputStream(localByteArrayOutputStream);
            localGZIPOutputStream.write(paramString.getBytes("UTF-8"));
            // close() writes the gzip trailer, so the buffer must be read only after it. Reading
            // earlier would give a truncated stream.
            localGZIPOutputStream.close();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
        byte[] result = localByteArrayOutputStream.toByteArray();

        return result;
    }

    /**
     * Opens a fresh connection on every call. The body is the compressed JSON, and Content-Length
     * is its compressed size. On status 200 the response lines are only logged. IOExceptions are
     * printed and not rethrown.
     */
    public void upload(JSONObject paramObject) {
        LogUtil.logInfo("HttpConnUtil", "net monitor object:" + paramObject.toString());
        byte[] localObject = gzip(paramObject.toString());
        this.openConnection();
        // Headers must be set before getOutputStream, because that call commits the request
        // headers.
        this.connection.setRequestProperty("Content-Length", String.valueOf(localObject.length));
        try {
            requestStream = this.connection.getOutputStream();
            requestStream.write(localObject);
            // This call sends the request and blocks until the status line arrives.
            int code = this.connection.getResponseCode();
            if (200 != code) {
                LogUtil.logError("HttpConnUtil", "getResponseMessage:" + this.connection.getResponseMessage());
            }
            LogUtil.logInfo("HttpConnUtil", "ResponseCode:" + code + "---is test environment:" + DebugConfig.isTestEnv);
            if (200 == code) {
                this.responseStream = this.connection.getInputStream();

                BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(this.responseStream));
                while (true) {
                    String str = localBufferedReader.readLine();
                    if (str == null) {
                        break;
                    }
                    LogUtil.logError("HttpConnUtil", "line:" + str);
                }
            }
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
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
     * Replaces connection with a new POST connection to endpoint. The connect timeout is 3000 ms,
     * and no read timeout is set. If the URL or connection cannot be created, the previous
     * connection stays in the field.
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
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
    }


}
