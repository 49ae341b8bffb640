/*
 * Runs the SDK's verification flow. init stores the server base address and a key. verify then
 * checks its inputs, fetches and caches a device id when none is saved, and asks the captcha
 * endpoint for a verdict. Results reach the caller as VerifyResult2 codes: 105 for bad arguments,
 * 104 for an unusable device id or verdict, 100 for pass and 101 for reject. A review verdict
 * opens a slide or word dialog instead. One shared instance holds the init flag and the debounce
 * time, so init must run before verify.
 */
package com.minofen.waterproofsdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.widget.Toast;

import com.minofen.waterproofsdk.listener.MessageListener;
import com.minofen.waterproofsdk.config.ApiConfig;
import com.minofen.waterproofsdk.config.Session;
import com.minofen.waterproofsdk.network.ApiClient;
import com.minofen.waterproofsdk.network.CryptoUtils;
import com.minofen.waterproofsdk.network.DensityUtils;
import com.minofen.waterproofsdk.network.TokenGenerator;
import com.minofen.waterproofsdk.dialog.ValidationDialogHelper;

public class WaterproofManager {

    boolean initialized = false;
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static WaterproofManager instance = new WaterproofManager();
    /**
     * Time in milliseconds of the last verify call, used to drop calls under 500 ms apart.
     */
    private long lastCallTime = 0;

    private WaterproofManager() {

    }

    public static WaterproofManager getInstance() {
        return instance;
    }

    /**
     * Passes the status straight to ApiClient.setType; notifyResult also sets it to 1 or 2 when it
     * opens a dialog.
     */
    public void setStatus(int status){
        ApiClient.setType(status);
    }

    /**
     * Uninitialized or offline calls only show a toast, while failed argument checks report code
     * 105 through the callback.
     */
    public void verify(final Context context, String key, String secret, String token, final ResultCallback callback) {
        long nowTime = System.currentTimeMillis();
        //防止用户快速重复点击
        if (nowTime - lastCallTime < 500) {
            // The time is refreshed even on a dropped call, so the window slides: taps 300 ms
            // apart are all ignored after the first.
            lastCallTime = nowTime;
            return;
        }
        lastCallTime = nowTime;
        //没有初始化SDK
        if (!initialized) {
            Toast toast = Toast.makeText(context, "init sdk first", Toast.LENGTH_SHORT);
            toast.setText("init sdk first");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        final VerifyResult2 verifyResult = new VerifyResult2();
        //当前界面未传回调函数，调用失败
        if (callback == null) {
            return;
        }
        //上下文为空，参数错误
        if (context == null) {
            verifyResult.code = 105;
            callback.onResult(verifyResult);
            return;
        }
        //分别判断输入的是否为空
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret) || TextUtils.isEmpty(token)) {
            verifyResult.code = 105;
            callback.onResult(verifyResult);
            return;
        }
        //判断是否联网
        if (!DensityUtils.isNetworkAvailable(context)) {
            Toast toast = Toast.makeText(context, "network error,please check", Toast.LENGTH_SHORT);
            toast.setText("network error,please check");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // Stored as one string joined by '#', so key k, secret s and token t give k#s#t.
        DensityUtils.setCredentials(key + "#" + secret + "#" + token);
        DensityUtils.setAppKey(key);
        // The device id request is made only when no id is saved for this context, so later calls
        // skip it.
        if (TextUtils.isEmpty(DensityUtils.getSavedDid(context))) {
            ApiClient.postJson(ApiConfig.didUrl, ApiClient.buildDeviceJson(context), new StringCallback() {
                @Override
                public void onResult(String response) {

                    //解析提取did
                    String did = ApiClient.parseDid(response);
                    //得到正确的did，发起业务验证逻辑
                    if (!TextUtils.isEmpty(did)) {
                        DensityUtils.saveDid(context, did);
                        notifyResult(context, callback);
                    }
                    //有可能配置信息错误
                    else {
                        // Code 104 also carries the last generated token and whatever getDid
                        // returns.
                        verifyResult.code = 104;
                        verifyResult.token = TokenGenerator.getInstance().getLastToken();
                        verifyResult.did = DensityUtils.getDid(context);
                        callback.onResult(verifyResult);
                    }
                }
            });
        } else {
            notifyResult(context, callback);
        }

    }

    //进行业务逻辑验证
    private void notifyResult(final Context context, final ResultCallback callback) {

        // 发起业务验证逻辑
        ApiClient.getWithParams(ApiConfig.captchaUrl, ApiClient.buildRequestParams(context), new MessageListener() {
            // Maps the parsed session onto a result code, checking for a null session and device
            // before reading the verdict string.
            @Override
            public void onMessage(String bodyValue) {

                //判断VerifyResult的值是否为正常状态
                Session session = ApiClient.parseVerifyResult(bodyValue);
                VerifyResult2 verifyResult = new VerifyResult2();
                if (session == null) {
                    verifyResult.code = 104;
                } else if (session.device == null) {
                    verifyResult.code = 104;
                } else if ("pass".equals(session.device.result)) {
                    verifyResult.code = 100;
                } else if ("reject".equals(session.device.result)) {
                    verifyResult.code = 101;
                }
                //页面返回空值（在!pass，!reject的状态下进行分析页面）
                else if (session.device.imageParams == null) {
                    verifyResult.code = 104;
                }

                //验证具体逻辑
                else {
                    // Only review opens a dialog: type 1 is a slide puzzle and type 2 is a word
                    // captcha; other results and types stop at the return below.
                    if ("review".equals(session.device.result)) {
                        if (session.device.type == 1) {
                            ApiClient.setType(1);
                            // For type 1, bimg and fimg are Base64 images, and num is passed to
                            // the dialog as the slide position.
                            String bgBase64 = session.device.imageParams.bimg;
                            String slideBase64 = session.device.imageParams.fimg;

                            byte[] bgBytes = Base64.decode(bgBase64, Base64.DEFAULT);
                            byte[] slideBytes = Base64.decode(slideBase64, Base64.DEFAULT);

                            int slidePos = session.device.imageParams.num;

                            BitmapDrawable bgDrawable = new BitmapDrawable(context.getResources(),
                                    BitmapFactory.decodeByteArray(bgBytes, 0, bgBytes.length));
                            BitmapDrawable slideDrawable = new BitmapDrawable(context.getResources(),
                                    BitmapFactory.decodeByteArray(slideBytes, 0, slideBytes.length));

                            //弹出滑动验证对话框
                            ValidationDialogHelper.getInstance().showSlideValidation(context, bgDrawable, slideDrawable, slidePos, session.captcha, callback);

                        } else if (session.device.type == 2) {
                            ApiClient.setType(2);
                            // For type 2, bimg is decoded to raw bytes handed to the dialog, fimg
                            // is the picture and num is the length.
                            byte[] code = Base64.decode(session.device.imageParams.bimg, Base64.DEFAULT);
                            byte[] captchaBytes = Base64.decode(session.device.imageParams.fimg, Base64.DEFAULT);
                            int captchaLength = session.device.imageParams.num;
                            Bitmap bitmap = BitmapFactory.decodeByteArray(captchaBytes, 0, captchaBytes.length);
                            BitmapDrawable captchaImage = new BitmapDrawable(context.getResources(), bitmap);
                            //弹出文字验证对话框
                            ValidationDialogHelper.getInstance().showWordValidation(context, captchaLength, captchaImage, code, callback, session.captcha);
                        }
                    }
                    // Returning skips the shared callback below, because in the dialog paths the
                    // callback goes to ValidationDialogHelper.
                    return;
                }
                // Each non-review outcome reports its code together with the last token and the
                // stored device id.
                verifyResult.token = TokenGenerator.getInstance().getLastToken();
                verifyResult.did = DensityUtils.getDid(context);
                callback.onResult(verifyResult);
            }
        });
    }

    /**
     * 初始化
     */
    public void init(final String env, final String key) {
        //判断传入的参数是否合格
        if (TextUtils.isEmpty(env) || TextUtils.isEmpty(key)) {
            // An empty env or key turns the flag off, so a failed re-init blocks verify even after
            // an earlier success.
            initialized = false;
            return;
        }
        initialized = true;
        ApiConfig.setBaseUrl(env);
        CryptoUtils.setKey(key);
        return;
    }

}
