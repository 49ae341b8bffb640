/*
 * Client for the server's visual configuration API, built as a lazy singleton. queryVisualConf
 * posts a VisualData query as JSON on the calling thread, unwraps the reply's data field, and
 * records in hasValidConfig whether the configuration is usable. saveVisualData posts on a private
 * single-thread executor, so saves run one at a time in the order they were submitted, and the
 * caller does not wait for the network. The base address is chosen once from DebugConfig.debug,
 * when the instance is built.
 */
package com.za.perf;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.za.netlog.DebugConfig;
import com.za.netlog.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class VisualDataRepository {
    private static volatile VisualDataRepository instance;
    /**
     * Static, but set by the private constructor, so it holds a value as soon as getInstance has
     * returned an instance.
     */
    private static String serverUrl;

    private VisualDataRepository() {
        serverUrl = !DebugConfig.debug ? "https://api.example/" : "http://staging.example/";
        LogUtil.logInfo("VisualDataRepository", "SERVER:" + serverUrl);
    }

    /**
     * Double-checked locking on the volatile field builds only one instance, so the base address
     * is chosen once.
     */
    public static VisualDataRepository getInstance() {
        if (instance == null) {
            synchronized (VisualDataRepository.class) {
                if (instance == null) instance = new VisualDataRepository();
            }
        }
        return instance;
    }


    /**
     * A single worker thread, so queued saves are sent one after another.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Changed only by a query that gets a 200 reply with a non-null data object; failures keep the
     * previous value.
     */
    boolean hasValidConfig = false;
    private Gson gson = new Gson();

    /**
     * Reads to the end of the stream, decodes with the platform default charset, and closes the
     * input stream itself.
     */
    private String readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        inputStream.close();
        String resultStr = outputStream.toString();
        outputStream.close();
        return resultStr;
    }

    private HttpURLConnection openPostConnection(String API) throws Exception {
        URL url = new URL(API);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(5000);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.setDoInput(true);
        connection.setDoOutput(true);
        return connection;
    }

    public VisualData queryVisualConf(String deviceId, String appKey, String sessionId, String model) {
        // The model argument is stored in the ip field, so the server receives the device model
        // under the ip key.
        VisualData data = new VisualData(deviceId, appKey, sessionId, model);
        LogUtil.logInfo("VisualDataRepository", "queryVisualData~");
        String jsonStr = gson.toJson(data);
        LogUtil.logInfo("VisualDataRepository", "jsonStr:" + jsonStr);
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        VisualData result = null;
        try {
            connection = openPostConnection(serverUrl + "manager/queryVisualConf");
            outputStream = connection.getOutputStream();
            outputStream.write(jsonStr.getBytes("UTF-8"));
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                InputStream is = connection.getInputStream();
                String response = readStream(is);
                // The anonymous TypeToken keeps the generic argument, so Gson builds a VisualData
                // for data instead of a map.
                ResponseWrapper<VisualData> wrapper = gson.fromJson(response, new TypeToken<ResponseWrapper<VisualData>>() {
                }.getType());
                result = wrapper.getData();
                // The code "-1" marks no valid configuration; any other code, including null,
                // counts as valid.
                if ("-1".equals(result.getCode())) {
                    hasValidConfig = false;
                } else {
                    hasValidConfig = true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) outputStream.close();
                if (connection != null) connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns null on a failure or a non-200 status; a result with code -1 is still returned.
        return result;
    }

    public void saveVisualData(final VisualData data) {
        LogUtil.logInfo("VisualDataRepository", "saveVisualData~");
        // Serializes on the caller's thread, so later changes to data do not change what is sent.
        final String jsonStr = gson.toJson(data);
        LogUtil.logInfo("VisualDataRepository", "jsonStr:" + jsonStr);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = VisualDataRepository.this.openPostConnection(serverUrl + "manager/appvisualconf");
                    OutputStream outputStream = connection.getOutputStream();
                    outputStream.write(jsonStr.getBytes("UTF-8"));
                    outputStream.close();
                    int responseCode = connection.getResponseCode();
                    LogUtil.logInfo("VisualDataRepository", "code:" + responseCode);
                    // A second getResponseCode call returns the stored status without sending
                    // another request.
                    if (200 == connection.getResponseCode()) {
                        InputStream is = connection.getInputStream();
                        LogUtil.logInfo("VisualDataRepository", VisualDataRepository.this.readStream(is));
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * isTemp is not used; this behaves the same as the one-argument save.
     */
    public void saveVisualData(final VisualData data, boolean isTemp) {
        saveVisualData(data);
    }

}
