/*
 * Decides whether the app passes the auth check, either by reusing a token kept in preferences or
 * by fetching a new one over HTTP. start stores the activity and listener on the shared instance;
 * the later steps read them, so start must run first. With no cached token, it checks connectivity
 * and then posts to the token URL on a worker thread. Results reach the listener through
 * dispatchResult, which maps internal codes to listener strings. Parsed responses are reported on
 * the UI thread, while exception and null-response results are reported on the worker thread.
 */
package com.minofen.sdkauthcheck.oauth;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.minofen.sdkauthcheck.AuthCheck;
import com.minofen.sdkauthcheck.model.HttpReponse;
import com.minofen.sdkauthcheck.storage.AuthConfig;
import com.minofen.sdkauthcheck.storage.PrefsStore;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class TokenRequester {
    /**
     * Single shared instance; each start call overwrites its activity and listener, so overlapping
     * checks share them.
     */
    private static TokenRequester instance;

    public static TokenRequester getInstance() {
        if (instance == null) {
            synchronized (TokenRequester.class) {
                instance = new TokenRequester();
            }
        }
        return instance;
    }

    private Activity activity;
    private AuthResultListener listener;

    public void start(Activity activity,AuthResultListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The empty default means no token is saved yet; any non-empty saved token passes at once,
        // without contacting the server.
        String token = PrefsStore.getStringPref(activity,"KEY_TOKEN","");
        if (token.isEmpty()) {
            startRequest();
        } else {
            reportResult(0,"");
        }
    }
    /**
     * Called from both the worker thread and the UI thread, so the listener may run on either.
     */
    private  void reportResult(int check_result,String msg) {
        dispatchResult(check_result,msg);
    }

    private  void handleResponse(HttpReponse response) {
        // A null response is reported as the network code 4, on the worker thread that called
        // this.
        if(response == null) {
            reportResult(4,"");
        } else {
            // Saving and reporting are posted to the activity's UI thread, so parsed results reach
            // the listener there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response.isSuccess()) {
                        // The token is stored before the listener is told, so a later start finds
                        // it and skips the request.
                        saveToken(response.getAccessToken());
                        reportResult(0,response.getError_description());
                    } else {
                        reportResult(AuthCheck.ERROR_AUTH_FAILED,response.getError_description());
                    }
                }
            });
        }
    }

    private void saveToken(String token) {
        PrefsStore.putPref(activity,"KEY_TOKEN",token);
    }

    public static boolean isNetworkAvailable(Context context) {
        // On API 23 and later, a missing ACCESS_NETWORK_STATE permission counts as no network, so
        // the check ends with code "4" without trying a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            // No active network yields false.
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isConnected();
            }
        }
        return false;
    }
    private  void requestToken() {
        // Network work runs on a new background thread, since Android rejects network calls on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The credentials travel as query parameters taken from AuthConfig, and the POST
                // body stays empty.
                String requestUrl = AuthConfig.getTokenUrl();
                String charset = "UTF-8";
                String contentType = "application/Json; charset=" + charset;
                BufferedReader reader = null;
                try {
                    URL url = new URL(requestUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    // Only the connect step has a 3-second limit; reading uses the default
                    // timeout.
                    connection.setConnectTimeout(3000);
                    connection.setRequestProperty("Content-Type", contentType);

                    // Opening and then closing the output stream sends the empty body before the
                    // response is read.
                    OutputStream os = connection.getOutputStream();
                    os.flush();
                    os.close();
                    Log.d("ZALivenessSDKRemotedata", "response code :" + connection.getResponseCode());
                    String result = "";
                    HttpReponse httpReponse = new HttpReponse();
                    // For 4xx and 5xx statuses, HttpURLConnection throws here, so a server-side
                    // rejection lands in the generic catch as code 2, which the listener receives
                    // as "1".
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without separators, which is enough for a JSON body.
                        result += line;
                    }
                    reader.close();
                    // the body carries the access token, so only its size is logged
                    Log.d("ZALivenessSDKRemotedata", "response length :" + result.length());

                    httpReponse = httpReponse.jsonToObj(result);
                    handleResponse(httpReponse);
                } catch (UnknownHostException e) {
                    reportResult(4,"");
                } catch (Exception e) {
                    // Any other failure, including parse errors, is reported as 2.
                    reportResult(2,"");
                    Log.e(getClass().getName(), e.getMessage());
                } finally {
                    // Covers exceptions thrown before the explicit close; closing a BufferedReader
                    // a second time does nothing.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }).start();
    }

    // 0 reports "0", 1 to 3 report "1", anything else reports the network error code
    private void dispatchResult(int check_result,String msg) {
        // The default "1" serves cases 1 to 3; for example, ERROR_EXCEPTION (2) reaches the
        // listener as "1".
        String code = "1";
        switch (check_result) {
            case 0:
                code = "0";
                listener.onGetCheckResult(code,msg);
                break;
            case 1:
            case 2:
            case 3:
                listener.onGetCheckResult(code,msg);
                break;
            default:
                // The message is dropped here; for example, 4 reaches the listener as ("4", "").
                listener.onGetCheckResult(String.valueOf(AuthCheck.ERROR_NETWORK),"");
                break;
        }
    }

    private void startRequest() {
        // This is reached only when no token is cached; without a network, the listener gets "4"
        // at once on the caller's thread.
        boolean isNetworkAvailable = isNetworkAvailable(activity);
        if (isNetworkAvailable) {
            requestToken();
        } else {
            dispatchResult(AuthCheck.ERROR_NETWORK,"");
        }
    }
}
