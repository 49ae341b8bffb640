/*
 * Uploads tracking events to a backend by HTTPS POST on one background thread, then reports each
 * outcome to the handlers registered in SdkConfig. enqueue wraps an event in an UploadTask. The
 * task picks an endpoint from the event type and form-encodes tid, sdkversion, tick and the
 * event's params as JSON. It retries up to SdkConfig.maxRetries extra times with a 3 second pause.
 * On an HTTP 200 reply it reads a JSON "command" and stores flags in shared preferences that
 * TrackingCore reads back. When the attempts end, notifySuccess or notifyError rebuilds the
 * event's message, with its tick added and internal fields stripped, and passes it to the handler
 * for the event's type.
 */
package com.dalnevel.android.tracking.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.Pair;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUploader {

    /**
     * Created on the first enqueue by ensureExecutor; with a single thread, tasks run one at a
     * time in the order they were submitted.
     */
    private ExecutorService executor;
    private final String baseUrl;
    private final Context context;
    /**
     * Set by the constructor; the first task to run clears it and waits one second before its
     * first post.
     */
    private boolean firstRun;

    /**
     * One event's upload with retries; it keeps the base URL it was given by enqueue.
     */
    @NBSInstrumented
    private class UploadTask implements Runnable {

        private final TrackingEvent event;
        private final String baseUrl;

        private UploadTask(TrackingEvent event, String url) {
            this.event = event;
            baseUrl = url;
        }

        private String buildUrl() {
            if (event.getType().equals("0")) {
                return baseUrl + "/act";
            } else if (event.getType().equals("1")
                    || event.getType().equals("2")) {
                return baseUrl + "/event";
            } else if (event.getType().equals("99")) {
                return baseUrl + "/event";
            } else if (SdkConfig.ngEventNames.contains(event.getType())) {
                return baseUrl + "/ngevent";
            }
            return baseUrl + "/event";
        }

        /**
         * Reads the whole body into one string with line breaks dropped and parses it as JSON.
         * getString throws JSONException when "command" is absent, which run catches and counts as
         * a failed attempt.
         */
        private void readResponse(HttpsURLConnection connection) throws IOException, JSONException {
            InputStream inputStream = connection.getInputStream();
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(streamReader);
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                response.append(line);
            }
            bufferedReader.close();

            JSONObject json = NBSJSONObjectInstrumentation.init(response.toString());

            String cmd = json.getString("command");
            Log.e("acmetrack", "receive " + (json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(json) : json.toString()));

            // Same preferences file and keys that TrackingCore.isPostbackEnabled and
            // getAppVersionStatus read.
            SharedPreferences trackingPref = context.getSharedPreferences("MAXENT_TRACKING", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = trackingPref.edit();
            // "slience" sets POSTBACKSETTING, after which TrackingCore.track drops every new
            // event. A command other than these two changes nothing, though apply still runs.
            if (cmd.equals("slience")) {
                editor.putBoolean("POSTBACKSETTING", true);
            } else if (cmd.equals("record")) {
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(
                            context.getPackageName(), 0);
                    String appversion = info.versionName + "." + String.valueOf(info.versionCode);
                    editor.putString("APPVERSION", appversion);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("acmetrack", "receive " + "NameNotFoundException " + e.toString());
                }
            }
            editor.apply();
        }

        /**
         * Opens the connection with 10 second connect and read timeouts and writes the form body;
         * the caller reads the response code, which completes the request.
         */
        private HttpsURLConnection postEvent() throws IOException {
            URL url = new URL(buildUrl());
            HttpsURLConnection connection = (HttpsURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.connect();

            OutputStream os = connection.getOutputStream();
            List<Pair<String, String>> fields = new ArrayList<>();
            fields.add(new Pair<>("tid", event.getTid()));
            fields.add(new Pair<>("sdkversion", event.getSdkVersion()));
            fields.add(new Pair<>("tick", event.getTick()));
            // Rewrites the message's __timestamp just before the params are serialized, so each
            // retry carries the time of that attempt.
            event.stampTimestamp();
            JSONObject params = new JSONObject(event.getParams());
            // mxpara is the whole params map as JSON: the "message" text plus the fixed fields and
            // the collected params.
            fields.add(new Pair<>("mxpara", (params instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(params) : params.toString())));

            Log.e("acmetrack", "send event.");

            // Each pair is prefixed with "&" and the first "&" is removed afterwards, giving
            // "tid=..&sdkversion=..&tick=..&mxpara=..".
            StringBuilder data = new StringBuilder();
            for (Pair<String, String> field : fields) {
                data.append("&");
                data.append(URLEncoder.encode(field.first, "UTF-8"));
                data.append("=");
                data.append(URLEncoder.encode(field.second, "UTF-8"));
            }
            data.replace(0, 1, "");

            // URL-encoded text is ASCII, so the default charset used by getBytes does not change
            // the bytes sent.
            os.write(data.toString().getBytes());
            os.flush();
            os.close();
            return connection;
        }

        @Override
        public void run() {
            if (firstRun) {
                firstRun = false;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Log.e("acmetrack", e.toString());
                }
            }
            Exception ex = null;
            String errDescription = null;
            boolean success = false;
            HttpsURLConnection connection = null;
            // Runs maxRetries + 1 attempts; with the default 3 that is four posts and at most
            // three 3-second pauses.
            for (int i = 0; i <= SdkConfig.maxRetries; i++) {
                try {
                    // Drops the previous attempt's connection before a new one is opened.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    connection = postEvent();
                    // Only 200 counts as success. Any other code is recorded as "code:message",
                    // e.g. "500:Internal Server Error", and the loop retries.
                    if (connection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                        readResponse(connection);
                        success = true;
                        break;
                    } else {
                        errDescription = connection.getResponseCode() + ":" + connection.getResponseMessage();
                    }
                } catch (Exception e) {
                    // ex and errDescription keep the latest value of each across attempts, so a
                    // failure report can carry an earlier status together with a later exception.
                    ex = e;
                    Log.e("acmetrack", ex.toString());
                }
                // No pause after the last attempt.
                if (i < SdkConfig.maxRetries) {
                    try {
                        Thread.sleep(3000L);
                    } catch (InterruptedException e) {
                        Log.e("acmetrack", e.toString());
                    }
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            // Each event gets exactly one callback path: success or error.
            if (success) {
                notifySuccess(event);
            } else {
                notifyError(event, errDescription, ex);
            }
        }
    }

    private void ensureExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * errorMessage joins the status text and the exception text with a space, e.g. "500:Server
     * Error java.io.IOException: ...".
     */
    private void notifyError(TrackingEvent event, String errDescription, Exception ex) {
        String errorMessage = "";
        if (errDescription != null) {
            errorMessage += errDescription + " ";
        }
        if (ex != null) {
            errorMessage += ex;
        }
        String originMessage = event.getParams().get("message");
        // Replaces the message's opening brace with a tick field, so tick "t1" and message {"a":1}
        // give {"tick":"t1","a":1}; the message must start with "{".
        originMessage = "{\"tick\":\"" + event.getTick() + "\"," + originMessage.substring(1, originMessage.length());
        originMessage = stripInternalFields(originMessage);

        // The handler is chosen by the type set in the TrackingEvent constructor; a null handler
        // means no callback, and "all" is never set on an event.
        switch (event.getErrorEventType()) {
            case activation:
                if (SdkConfig.activationErrorHandler != null) {
                    SdkConfig.activationErrorHandler.getNetworkFeedback(
                            NetworkErrorHandler.ErrorEventType.activation,
                            event.getSessionKey(),
                            errorMessage,
                            originMessage);
                }
                break;
            case createAccount:
                if (SdkConfig.createAccountErrorHandler != null) {
                    SdkConfig.createAccountErrorHandler.getNetworkFeedback(
                            NetworkErrorHandler.ErrorEventType.createAccount,
                            event.getSessionKey(),
                            errorMessage,
                            originMessage);
                }
                break;
            case login:
                if (SdkConfig.loginErrorHandler != null) {
                    SdkConfig.loginErrorHandler.getNetworkFeedback(
                            NetworkErrorHandler.ErrorEventType.login,
                            event.getSessionKey(),
                            errorMessage,
                            originMessage);
                }
                break;
            case transaction:
                if (SdkConfig.transactionErrorHandler != null) {
                    SdkConfig.transactionErrorHandler.getNetworkFeedback(
                            NetworkErrorHandler.ErrorEventType.transaction,
                            event.getSessionKey(),
                            errorMessage,
                            originMessage);
                }
                break;
            case updateAccount:
                if (SdkConfig.updateAccountErrorHandler != null) {
                    SdkConfig.updateAccountErrorHandler.getNetworkFeedback(
                            NetworkErrorHandler.ErrorEventType.updateAccount,
                            event.getSessionKey(),
                            errorMessage,
                            originMessage);
                }
                break;
            case logout:
                if (SdkConfig.logoutErrorHandler != null) {
                    SdkConfig.logoutErrorHandler.getNetworkFeedback(
                            NetworkErrorHandler.ErrorEventType.logout,
                            event.getSessionKey(),
                            errorMessage,
                            originMessage);
                }
                break;
            case customizeEvent:
                if (SdkConfig.customizeErrorHandler != null) {
                    SdkConfig.customizeErrorHandler.getNetworkFeedback(
                            NetworkErrorHandler.ErrorEventType.customizeEvent,
                            event.getSessionKey(),
                            errorMessage,
                            originMessage);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the same tick-prefixed, stripped message as notifyError and calls the success handler
     * for the event's type, if one is set.
     */
    private void notifySuccess(TrackingEvent event) {
        String originMessage = event.getParams().get("message");
        originMessage = "{\"tick\":\"" + event.getTick() + "\"," + originMessage.substring(1, originMessage.length());
        originMessage = stripInternalFields(originMessage);

        switch (event.getSuccessEventType()) {
            case activation:
                if (SdkConfig.activationSuccessHandler != null) {
                    SdkConfig.activationSuccessHandler.getNetworkFeedback(
                            NetworkSuccessHandler.SuccessEventType.activation,
                            event.getSessionKey(),
                            originMessage);
                }
                break;
            case createAccount:
                if (SdkConfig.createAccountSuccessHandler != null) {
                    SdkConfig.createAccountSuccessHandler.getNetworkFeedback(
                            NetworkSuccessHandler.SuccessEventType.createAccount,
                            event.getSessionKey(),
                            originMessage);
                }
                break;
            case login:
                if (SdkConfig.loginSuccessHandler != null) {
                    SdkConfig.loginSuccessHandler.getNetworkFeedback(
                            NetworkSuccessHandler.SuccessEventType.login,
                            event.getSessionKey(),
                            originMessage);
                }
                break;
            case transaction:
                if (SdkConfig.transactionSuccessHandler != null) {
                    SdkConfig.transactionSuccessHandler.getNetworkFeedback(
                            NetworkSuccessHandler.SuccessEventType.transaction,
                            event.getSessionKey(),
                            originMessage);
                }
                break;
            case updateAccount:
                if (SdkConfig.updateAccountSuccessHandler != null) {
                    SdkConfig.updateAccountSuccessHandler.getNetworkFeedback(
                            NetworkSuccessHandler.SuccessEventType.updateAccount,
                            event.getSessionKey(),
                            originMessage);
                }
                break;
            case logout:
                if (SdkConfig.logoutSuccessHandler != null) {
                    SdkConfig.logoutSuccessHandler.getNetworkFeedback(
                            NetworkSuccessHandler.SuccessEventType.logout,
                            event.getSessionKey(),
                            originMessage);
                }
                break;
            case customizeEvent:
                if (SdkConfig.customizeSuccessHandler != null) {
                    SdkConfig.customizeSuccessHandler.getNetworkFeedback(
                            NetworkSuccessHandler.SuccessEventType.customizeEvent,
                            event.getSessionKey(),
                            originMessage);
                }
                break;
            default:
                break;
        }
    }

    // Removes the __privileged and __risk_alist1 fields from the JSON message text.
    String stripInternalFields(String message) {
        // Assumes the key is quoted and follows a comma; the cut starts at its opening quote and
        // ends after the next comma, or keeps only the closing brace when no comma follows, e.g.
        // {"a":1,"__privileged":true,"b":2} becomes {"a":1,"b":2}.
        if (message.contains("__privileged")) {
            int startIndex = message.indexOf("__privileged");
            int startPos = message.indexOf(",", startIndex - 1);
            message = message.substring(0, startIndex - 1) + (startPos < 0 ? "}" : message.substring(startPos + 1));
        }
        // Assumes an array value; the cut runs from the key's quote through the next "]", so
        // {"a":1,"__risk_alist1":[1,2],"b":2} first becomes {"a":1,,"b":2}.
        if (message.contains("__risk_alist1")) {
            int startIndex = message.indexOf("__risk_alist1");
            int startPos = message.indexOf("]", startIndex - 1);
            message = message.substring(0, startIndex - 1) + message.substring(startPos + 1);
        }
        // Collapses the double comma left by a cut, giving {"a":1,"b":2} in the example above.
        message = message.replace(",,", ",");
        // When the stripped field was last, e.g. {"a":1,} is left, this drops the trailing comma
        // to give {"a":1}.
        if (message.endsWith(",}")) {
            message = message.substring(0, message.length() - 2) + "}";
        }
        return message;
    }

    /**
     * Returns at once; the upload happens later on the executor thread.
     */
    void enqueue(TrackingEvent event) {
        UploadTask task = new UploadTask(event, baseUrl);
        ensureExecutor();
        executor.submit(task);
    }

    /**
     * No thread or network is used until the first enqueue.
     */
    EventUploader(String backendUrl, Context context) {
        baseUrl = backendUrl;
        this.context = context;
        firstRun = true;
    }
}
