/*
 * Sends an OCR verification request as a multipart form POST to one gateway URL and reports the
 * outcome through an OCRCallBack. OCRVerify stores the activity and callback on the shared
 * singleton, sets the URL and calls auth. auth captures the callback, builds the form on a new
 * thread, checks connectivity and enqueues the call on an OkHttp client with 10-second timeouts.
 * The reply's bizContent string is parsed into ResponseResult. A "200" errCode goes to
 * onOCRSuccess, and the failures the code checks go to onOCRFailuer with a code and message.
 * Callbacks run on background threads.
 */
package minofen.com.idbankcard.zaidcard.network;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import minofen.com.idbankcard.ZaOcrApplications;
import minofen.com.idbankcard.log.FileLogger;
import minofen.com.idbankcard.log.core.NetworkChecker;
import minofen.com.idbankcard.zaidcard.model.ResponseResult;

public class OCRHelper {
    public static final int http_code_200 = 200;
    public static final int http_code_400 = 400;
    public static final int http_code_401 = 401;
    public static final int http_code_405 = 405;
    public static final int http_code_500 = 500;

    /**
     * Every request posts here; OCRVerify copies it into requestUrl before auth runs.
     */
    public final static String host = "https://opengw.example/Gateway.do";

    /**
     * Created lazily on the first getInstance call and shared by all callers.
     */
    private static OCRHelper instance;
    private Activity activity;
    private String requestUrl;
    /**
     * Holds the callback from the latest OCRVerify; auth reads it once, so it must be set before
     * auth is called.
     */
    private OCRCallBack callback;

    public static OCRHelper getInstance() {
        if (instance == null) {
            synchronized (OCRHelper.class) {
                instance = new OCRHelper();
            }
        }
        return instance;
    }

    /**
     * Activity and callback are fields of the shared instance, so an overlapping call replaces the
     * fields; each request still reports to the callback it was started with.
     */
    public void OCRVerify(Activity context, Map<String, Object> paramsMap, OCRCallBack callBack) {
        this.activity = context;
        this.callback = callBack;
        // Set before auth because the worker thread and the OkHttp callbacks read requestUrl both
        // for the request and for log lines.
        requestUrl = host;
        auth(paramsMap);
    }

    public void auth(Map<String, Object> paramsMap) {
        // Read on the caller's thread before the worker starts, so what happens to the field
        // afterwards does not affect this request.
        final OCRCallBack requestCallback = callback;

        new Thread(new Runnable() {
            /**
             * Failure paths report an HTTP status, 1, 2 or a numeric errCode.
             */
            private void callback(int errorCode, String data) {
                requestCallback.onOCRFailuer(errorCode, data);
            }

            // Reached only when the parsed errCode equals "200".
            private void handleVerifyResult(ResponseResult responseResult) {
                requestCallback.onOCRSuccess(responseResult);
            }

            @Override
            public void run() {
                //将参数组装为表单，文件作为附件上传
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // FORM produces a multipart/form-data body.
                builder.setType(MultipartBody.FORM);
                for (String key : paramsMap.keySet()){
                    Object object = paramsMap.get(key);
                    // File values become file parts named by file.getName() with no media type.
                    // Every other value is sent as its toString text; for example, an Integer 3
                    // becomes "3".
                    if (!(object instanceof File)) {
                        builder.addFormDataPart(key, object.toString());
                    } else {
                        File file = (File) object;
                        builder.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
                    }
                }

                //表单数据
                RequestBody requestBody = builder.build();
                //请求
                Request request = new Request.Builder().url(requestUrl).post(requestBody).build();
                FileLogger.writeLog("请求URL", requestUrl);

                // When offline this reports code 2 and returns.
                if (!NetworkChecker.isConnected(ZaOcrApplications.context())) {
                    callback(2, "网络未连接");
                    return;
                }
                //获取okhttpclient 设置超时时间
                OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient
                        .Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                        .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间
                        .writeTimeout(10, TimeUnit.SECONDS)//设置写入超时时间
                        .retryOnConnectionFailure(true);

                // A new client is built from this builder for every request.
                OkHttpClient okHttpClient = NBSOkHttp3Instrumentation.builderInit(okHttpClientBuilder);
                //异步请求
                okHttpClient.newCall(request).enqueue(new Callback() {
                    //请求失败
                    @Override
                    public void onFailure(Call call, IOException e) {
                        FileLogger.writeLog("response for:", requestUrl + " :" + e.getMessage());
                        // Transport errors such as timeouts or an unreachable host land here. They
                        // share code 2 with the offline case, and the exception message is
                        // appended.
                        callback(2, "SDK 内部错误" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The outer catch reports any exception that escapes this block, including
                        // an IOException from reading the body, as code 2.
                        try {

                            String result = "";
                            //服务器返回结果为字符串
                            result = response.body().string();
                            FileLogger.writeLog("response for:", requestUrl + " :" + result + "response.isSuccessful()==" + response.isSuccessful() + "responseCode==" + response.code());
                            // An empty body is reported with the HTTP code.
                            if (TextUtils.isEmpty(result)) {
                                callback(response.code(), "服务器错误");
                                return;
                            }
                            // Only a 2xx status with a non-empty body is parsed. Any other status
                            // is reported with its HTTP code; for example, 500 gives 500 with
                            // "服务器错误".
                            if (response.isSuccessful()) {
                                try {
                                    JSONObject resultJson = NBSJSONObjectInstrumentation.init(result);
                                    Gson gson = new Gson();
                                    // The outer JSON must hold a bizContent string. If it is
                                    // missing, getString throws and the inner catch reports the
                                    // HTTP code, such as 200, with the exception text appended.
                                    String jsonResult = resultJson.getString("bizContent");
                                    ResponseResult responseResult = NBSGsonInstrumentation.fromJson(gson,jsonResult, ResponseResult.class);
                                    if (null != responseResult) {
                                        if (null != responseResult && responseResult.isSuccess()) {
                                            handleVerifyResult(responseResult);
                                        } else {
                                            // A non-"200" errCode becomes the numeric failure
                                            // code, with errorDesc's text as the message; for
                                            // example, "201" yields 201 with the cache-miss text.
                                            callback(Integer.valueOf(responseResult.getErrCode()), responseResult.errorDesc());
                                        }
                                    } else {
                                        // Gson yields null when bizContent is empty or the JSON
                                        // literal null; that case is reported as code 1.
                                        callback(1, "识别失败");
                                    }
                                } catch (Exception e) {
                                    callback(response.code(), "服务器错误"  + e.getMessage());
                                    FileLogger.writeLog("======", "服务器错误" + e.getMessage());
                                }
                            } else {
                                callback(response.code(), "服务器错误");
                            }
                        } catch (Exception e) {
                            callback(2, "服务器返回结果错误");
                        }

                    }

                });
            }
        }).start();
    }


}
