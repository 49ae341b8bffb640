/*
 * Sends an ID-card OCR request and reports the parsed outcome through a callback. A caller takes
 * the shared instance and calls start, which stores the activity and callback, builds the request
 * URL from a build-type-dependent base plus a token read from preferences, and starts a background
 * thread. That thread posts request parameters as JSON, parses a 200 body into a VerifyResult, and
 * calls the success or failure callback. Other status codes and exceptions become failure codes,
 * and every callback runs on that worker thread.
 */
package minofen.com.idbankcard.idcard;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.minofen.idbankcard.BuildConfig;
import com.minofen.sdkauthcheck.storage.PrefsStore;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

import minofen.com.idbankcard.LogUtils;
import minofen.com.idbankcard.idcard.model.VerifyResult;

public class OcrClient {
    private static OcrClient instance = null;

    private Activity context;

    /**
     * Base used only for release builds; it is public and non-final, so other code can replace it
     * before start is called.
     */
    public static String apiUrl = "https://api.ocr-test.example/labs/ocr/v1/id_card?token=";

    /**
     * Full URL including the token; set by start and read once by the worker thread when it
     * begins.
     */
    private String requestUrl;

    private OCRCallBack callback;

    /**
     * There is one shared instance, and each start replaces its context, callback and requestUrl.
     */
    public static OcrClient getInstance() {
        if (instance == null) {
            synchronized (OcrClient.class) {
                instance = new OcrClient();
            }
        }

        return instance;
    }

    /**
     * Relies on start having set callback first.
     */
    private void notifyFailure(int errorCode, String errorMessage) {
        callback.onOCRFailuer(errorCode, errorMessage);
    }

    private void notifySuccess(VerifyResult verifyResult) {
        callback.onOCRSuccess(verifyResult);
    }

    public void start(Activity context, OCRCallBack callBack) {
        this.context = context;
        this.callback = callBack;
        String domain = apiUrl;
        // Any build type other than release switches to the alternate base.
        if (!"release".equals(BuildConfig.BUILD_TYPE)) {
            domain="https://api.ocr.example/labs/ocr/v1/id_card?token=";
        }
        // With no stored token the URL simply ends in the empty token parameter.
        requestUrl = domain + PrefsStore.getStringPref(context, "KEY_TOKEN", "");
        sendRequest();
    }

    private void sendRequest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader buffReader = null;
                HttpURLConnection http = null;
                try {
                    Gson gson = new Gson();
                    // The request body is whatever LogUtils.getRequestParams returns, serialized
                    // by Gson.
                    String payload = gson.toJson(LogUtils.getRequestParams());
                    Log.d("SDKRemotedata", "request params:" + payload);
                    String encoding = "UTF-8";
                    String url = requestUrl;
                    // 不输出 token
                    Log.d("SDKRemotedata", "request url:" + url.split("\\?")[0]);
                    byte[] data = payload.getBytes(encoding);
                    URL mURL = new URL(url);
                    http = (HttpURLConnection) mURL.openConnection();

                    http.setRequestMethod("POST");
                    http.setDoOutput(true);
                    http.setDoInput(true);
                    // A connect timeout after 10 s or a read timeout after 30 s is not an
                    // UnknownHostException, so it reports code 2.
                    http.setConnectTimeout(10000);
                    http.setReadTimeout(30000);

                    http.setRequestProperty("Content-Type", "application/json; charset=" + encoding);
                    OutputStream outputStream = http.getOutputStream();
                    outputStream.write(data);
                    outputStream.flush();
                    outputStream.close();

                    int response = http.getResponseCode();
                    Log.d("SDKRemotedata", "response code :" + response);
                    // A non-200 status is passed on as the error code itself, so a 500 reaches the
                    // callback as 500.
                    if (response == 200) {
                        String result = "";
                        String line = null;
                        buffReader = new BufferedReader(new InputStreamReader(http.getInputStream()));
                        // Lines are joined without separators, which drops newlines but keeps JSON
                        // parseable.
                        while ((line = buffReader.readLine()) != null) {
                            result += line;
                        }
                        buffReader.close();
                        Log.d("SDKRemotedata", result + "");
                        // Gson yields null for an empty body, which leads to the code 1 branch.
                        VerifyResult verifyResult = new Gson().fromJson(result, VerifyResult.class);
                        if (verifyResult != null) {
                            if (verifyResult != null && verifyResult.isSuccess()) {
                                notifySuccess(verifyResult);
                            } else {
                                // A non-numeric result code makes Integer.valueOf throw, which the
                                // generic catch reports as code 2.
                                notifyFailure(Integer.valueOf(verifyResult.getResultCode()), verifyResult.errorDesc());
                            }
                        } else {
                            notifyFailure(1, "识别失败");
                        }
                    } else {
                        // 服务器问题
                        notifyFailure(response, "服务器错误");
                    }
                } catch (UnknownHostException ex) {
                    // This catch must come before the Exception catch, since Java rejects a
                    // subclass catch placed after its superclass; DNS failures report code 4.
                    Log.e(getClass().getName(), ex.getMessage());
                    // 网络问题
                    notifyFailure(4, "网络连接错误");
                } catch (Exception e) {
                    // This also catches exceptions thrown by the success callback, so a failure
                    // callback can follow a success callback.
                    notifyFailure(2, "SDK 内部错误");
                    Log.e(getClass().getName(), e.getMessage());
                } finally {
                    // The reader may already be closed on the success path; closing it again here
                    // covers early exits, and errors from that close are ignored.
                    if (buffReader != null) {
                        try {
                            buffReader.close();
                        } catch (Exception e) {

                        }
                    }
                    if (http != null) {
                        http.disconnect();
                    }
                }
            }
        }

        ).start();
    }
}
