/*
 * Sends a JSON object to a fixed endpoint as a gzip-compressed POST body and logs the request and
 * any response. One shared instance comes from getInstance. upload builds the body with compress,
 * opens a new connection through openConnection, writes the body and reads the status. The
 * connection and stream fields are set during upload and are cleared or disconnected in its
 * finally block, so each upload works on its own connection.
 */
package com.za.log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

@NBSInstrumented
public class NetMonitorClient {
    public static String endpoint = "manager/appparameter";
    private HttpURLConnection connection = null;
    private HttpURLConnection spareConnection = null;
    private URL url = null;
    private URL spareUrl = null;
    private OutputStream outputStream = null;
    private InputStream inputStream = null;
    private static NetMonitorClient instance = null;

    /**
     * Lazy creation without locking; the first call constructs the instance and runs the
     * constructor's endpoint setup.
     */
    public static NetMonitorClient getInstance() {
        if (null == instance) {
            instance = new NetMonitorClient();
        }
        return instance;
    }

    /**
     * Prefixes the static endpoint path with the server address; both branches use the same
     * prefix.
     */
    public NetMonitorClient() {
        if (!EventUtil.logEnabled) {
            endpoint = "https://antifraud.sdk.example/" + endpoint;
        } else {
            endpoint = "https://antifraud.sdk.example/" + endpoint;
        }
    }

    public void openConnection() {
        try {
            url = new URL(endpoint);
            Logger.info("HttpConnUtil", "url:" + url);
            connection = (HttpURLConnection)NBSInstrumentation.openConnection(url.openConnection());
            // Only a 3000 ms connect timeout is set; reading the status then waits as long as the
            // platform default read timeout allows.
            connection.setConnectTimeout(3000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            // The declared type is form-encoded, while the body that upload writes is the gzip
            // data from compress.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Charset", "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void upload(JSONObject object) {
        Logger.info("HttpConnUtil", "net monitor object:" + NBSJSONObjectInstrumentation.toString(object));
        byte[] clientInfo = compress(NBSJSONObjectInstrumentation.toString(object));
        openConnection();
        // Content-Length is the compressed size: 1200 bytes of JSON that compress to 300 bytes
        // give "300".
        connection.setRequestProperty("Content-Length", String.valueOf(clientInfo.length));
        try {
            outputStream = connection.getOutputStream();
            outputStream.write(clientInfo);
            // getResponseCode completes sending the written body and blocks until the status line
            // arrives.
            int responseCode = connection.getResponseCode();
            if (200 != responseCode) {
                Logger.error("HttpConnUtil", "getResponseMessage:" + connection.getResponseMessage());
            }
            Logger.info("HttpConnUtil", "ResponseCode:" + responseCode + "---is test environment:" + EventUtil.logEnabled);
            // Only a 200 response body is read, and each of its lines is logged at error level.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    Logger.error("HttpConnUtil", "line:" + line);
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // Streams are closed and the fields cleared even after an IOException, so the next
            // upload starts with no leftover streams.
            closeQuietly(outputStream);
            outputStream = null;
            closeQuietly(inputStream);
            inputStream = null;
            connection.disconnect();
        }
    }

    /**
     * Closes the stream if it is non-null, printing and swallowing an IOException so the cleanup
     * of later resources continues.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 对待发送到服务器的数据进行GZIP压缩
     */
    private byte[] compress(String data) {

        // Returns null for null or empty input instead of an empty archive.
        if ((null == data) || (0 == data.length())) {
            Logger.error("HttpConnUtil", "(data == null) || (0 == data.length())");
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data.getBytes("UTF-8"));
            // close finishes the deflate stream and writes the gzip trailer; reading bos before
            // this would give a truncated archive.
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If writing fails, whatever bytes already reached bos are still returned.
        return bos.toByteArray();
    }
}
