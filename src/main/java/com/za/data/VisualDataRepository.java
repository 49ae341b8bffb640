package com.za.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.za.log.Logger;
import com.za.log.StateFlags;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Reads and saves the tracking configuration of marked views on the statistics server, as JSON
 * posted to it. The debug switch selects the staging server.
 */
public class VisualDataRepository {
    private static final String TAG = "VisualDataRepository";
    private static volatile VisualDataRepository instance;

    private final String serverUrl;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Gson gson = new Gson();

    private VisualDataRepository() {
        serverUrl = !StateFlags.isDebug ? "https://api.example/" : "http://staging.example/";
    }

    public static VisualDataRepository getInstance() {
        if (instance == null) {
            synchronized (VisualDataRepository.class) {
                if (instance == null) instance = new VisualDataRepository();
            }
        }
        return instance;
    }

    /**
     * The configuration saved for the view at viewPath on the page, or null when there is none or
     * the server cannot be reached. Runs on the caller's thread.
     */
    public VisualConfig queryVisualData(String appKey, String appVersion, String osVersion, String viewPath) {
        VisualConfig query = new VisualConfig();
        query.setAppKey(appKey);
        query.setAppVersion(appVersion);
        query.setOsVersion(osVersion);
        query.setExtra(viewPath);
        try {
            String response = post(serverUrl + "manager/queryVisualConf", gson.toJson(query));
            if (response == null) {
                return null;
            }
            JsonElement data = JsonParser.parseString(response).getAsJsonObject().get("data");
            if (data == null || !data.isJsonObject()) {
                return null;
            }
            return gson.fromJson((JsonObject) data, VisualConfig.class);
        } catch (Exception e) {
            Logger.error(TAG, "queryVisualData:" + e.getMessage());
            return null;
        }
    }

    /**
     * Saves the configuration in the background.
     */
    public void saveVisualData(final VisualConfig data, boolean isTemp) {
        final String json = gson.toJson(data);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    post(serverUrl + "manager/appvisualconf", json);
                } catch (Exception e) {
                    Logger.error(TAG, "saveVisualData:" + e.getMessage());
                }
            }
        });
    }

    private String post(String address, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != 200) {
                Logger.info(TAG, "code:" + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
