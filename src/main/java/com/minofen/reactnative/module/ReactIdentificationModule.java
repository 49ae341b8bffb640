/*
 * Bridges two JavaScript calls to native screens, an ID card side recognition through the bank
 * card SDK manager and a liveness face scan, and settles one promise per call. Each call stores
 * its promise in callBackMap under the call's millisecond timestamp, then registers an
 * ActivityResultDispatcher bound to that key and to the request code it launched with. When a
 * matching activity result arrives, the dispatcher hands it to onIdCardResult or onScanFaceResult,
 * which resolve with a map or reject. It then drops the entry and unregisters itself.
 */
package com.minofen.reactnative.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.liveness.LivenessManager;
import com.minofen.liveness.model.LivenessBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

import minofen.com.idbankcard.zaidcard.model.VerifyResult;
import minofen.com.sdkManager.ZAIDBankCardSDKManager;

/**
 * 身份认证入口
 */

@ReactModule(name = "ZAIIdentificationModule")
public class ReactIdentificationModule extends ReactBaseModule {

    /**
     * Held so each call can add and later remove its own activity event listener.
     */
    ReactApplicationContext reactContext;

    public ReactIdentificationModule(ReactApplicationContext reactContext) {

        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * Pending promises keyed by the timestamp of the call that stored them; an entry lives until
     * its dispatcher handles a matching result or the call rejects at once.
     */
    HashMap<Long, Promise> callBackMap = new HashMap<Long, Promise>();

    @ReactMethod
    public void idCardDistinguish(ReadableMap readableMap, final Promise promise) {

        // The call time doubles as the request id shared by the map entry and the dispatcher.
        long long_time = System.currentTimeMillis();
        callBackMap.put(long_time, promise);
        // The same code is passed to the SDK and expected by the dispatcher, so the result can be
        // matched to this call.
        int mode = RN_IDCARD_REQUEST_CODE;
        // Every call registers its own listener, which settles only its own promise for its own
        // request code and is removed once it has done so, so a promise is settled at most once.
        ActivityResultDispatcher dispatcher = new ActivityResultDispatcher(long_time);
        dispatcher.expectedRequestCode = mode;
        reactContext.addActivityEventListener(dispatcher);

        Activity activity = cast(Activity.class);

        String mobileNo = DeviceUtils.getDeviceIdentifier();
        String userId = UserManager.getInstance().getAccountId();

        if (!TextUtils.isEmpty(mobileNo) && mobileNo.length() > 2) {
        } else {
        }

        // isFront must be the string "true" or "1" for the front side, or "false" or "0" for the
        // back; only the fourth boolean argument differs between the two SDK calls.
        if ("true".equals(readableMap.getString("isFront")) || "1".equals(readableMap.getString("isFront"))) {

            ZAIDBankCardSDKManager.getInstance()
                    .verifyIDCard(activity, mode, false, true, true, true,
                            "YOUR_APP_KEY", "zhiyin", userId);
        } else if ("false".equals(readableMap.getString("isFront")) || "0".equals(readableMap.getString("isFront"))) {

            ZAIDBankCardSDKManager.getInstance()
                    .verifyIDCard(activity, mode, false, false, true, true,
                            "YOUR_APP_KEY", "zhiyin", userId);
        } else {

            // The entry and the listener registered above are dropped.
            promise.reject("-202", "正反面参数错误");
            callBackMap.remove(long_time);
            reactContext.removeActivityEventListener(dispatcher);
        }
    }

    @ReactMethod
    public void scanFace(ReadableMap readableMap, final Promise promise) {

        // Mirrors idCardDistinguish, but with the face scan request code both registered on the
        // listener and passed to LivenessManager.start.
        long long_time = System.currentTimeMillis();
        callBackMap.put(long_time, promise);
        ActivityResultDispatcher dispatcher = new ActivityResultDispatcher(long_time);
        dispatcher.expectedRequestCode = RN_SCANFACE_REQUEST_CODE;
        reactContext.addActivityEventListener(dispatcher);

        Activity activity = cast(Activity.class);
        LivenessBean livenessBean = parseScanFaceParams(readableMap);
        UserData userData = UserManager.getInstance().getUserData();
        // Used as the account only when no user data is available; otherwise the account id
        // replaces it.
        String account = "zhiyin";
        if (userData != null) {
            account = userData.getAccountId();
        }
        LivenessManager.getInstance().start(activity, livenessBean, account, RN_SCANFACE_REQUEST_CODE);
    }

    /**
     * 人脸识别入参
     */
    private LivenessBean parseScanFaceParams(ReadableMap readableMap) {
        // Fields keep the values set by LivenessBean's own construction unless a parsed value
        // overwrites them.
        LivenessBean livenessBean = new LivenessBean();
        if (readableMap != null) {
            try {
                // Values arrive as strings, e.g. times "3" becomes 3; with times "3" and duration
                // "x", times is set before the parse error, which is swallowed, so duration keeps
                // its default.
                if (!TextUtils.isEmpty(readableMap.getString("times"))) {
                    livenessBean.times = Integer.valueOf(readableMap.getString("times"));
                }
                if (!TextUtils.isEmpty(readableMap.getString("duration"))) {
                    livenessBean.duration = Integer.valueOf(readableMap.getString("duration"));
                }
            } catch (Throwable e) {
                // 参数无效时使用默认值
            }
        }
        return livenessBean;
    }

    @Override
    public String getName() {

        // Must match the name in the ReactModule annotation, since JavaScript looks the module up
        // by it.
        return "ZAIIdentificationModule";
    }

    /**
     * One instance per pending call; it reacts only to the request code it was created with.
     */
    class ActivityResultDispatcher extends BaseActivityEventListener {
        long requestId;
        int expectedRequestCode;

        public ActivityResultDispatcher(long requestId) {
            this.requestId = requestId;
        }

        @Override
        public void onActivityResult(final Activity activity, final int requestCode, final int resultCode,
                final Intent data) {
            super.onActivityResult(activity, requestCode, resultCode, data);

            // Results for other request codes return early and leave the listener registered, so a
            // face scan listener outlives an ID card result that arrives first.
            Promise promise = callBackMap.get(requestId);
            if (promise == null || requestCode != expectedRequestCode) {
                return;
            }

            // Only the request code picks the handler; each handler resolves or rejects the
            // promise passed in.
            if (requestCode == RN_OCR_REQUEST_CODE) {
                onOcrResult(activity, requestCode, resultCode, data, promise);
            } else if (requestCode == RN_IDCARD_REQUEST_CODE) {
                onIdCardResult(activity, requestCode, resultCode, data, promise);
            } else if (requestCode == RN_SCANFACE_REQUEST_CODE) {
                onScanFaceResult(activity, requestCode, resultCode, data, promise);
            }
            // Removing the entry and unregistering this listener ends this request.
            callBackMap.remove(requestId);
            reactContext.removeActivityEventListener(this);
        }
    }

    /**
     * 人脸识别结果
     */
    private void onScanFaceResult(Activity activity, int requestCode, int resultCode, Intent data,
            Promise promise) {
        // Success needs both RESULT_OK and a bean whose result equals CODE_ZERO; any other bean
        // result is rejected with that code as a string, e.g. 5 becomes "5".
        if (Activity.RESULT_OK == resultCode) {
            LivenessBean livenessBean = data.getParcelableExtra("key_bean");
            if (livenessBean != null) {
                if (livenessBean.result == LivenessManager.CODE_ZERO) {
                    WritableNativeMap map = new WritableNativeMap();
                    map.putString("imageBase64", livenessBean.bestImage);
                    promise.resolve(map);
                } else {
                    promise.reject("" + livenessBean.result, livenessBean.resultMsg);
                }
            } else {
                promise.reject("-1", "获取人脸识别失败");
            }
        } else {
            promise.reject("-1", "获取人脸识别失败");
        }
    }

    /**
     * 识别正反面结果
     */
    private void onIdCardResult(Activity activity, int requestCode, int resultCode, Intent data,
            Promise promise) {

        // The ID card screen reports success with result code 9; any other code, RESULT_OK
        // included, is rejected with the code itself as the error code, e.g. 0 becomes "0".
        if (resultCode == 9) {
            int side = data.getIntExtra("side", 0);
            String id_card_image = data.getStringExtra("idcardImg");
            VerifyResult verifyResult = (VerifyResult) data.getSerializableExtra("KEY_VERIFY_RESULT");

            if (verifyResult != null && id_card_image != null) {

                // The head image field is always filled with an empty string here.
                promise.resolve(verifyResultToJsonObject(verifyResult, id_card_image, ""));
            } else {

                promise.reject("-42", "图片未被解析");
            }

        } else {

            promise.reject("" + resultCode, "失败");
        }
    }

    /**
     * 识别正反面 入参
     */
    private IdCardParams getIdCardDistinguishParams(ReadableMap readableMap) {
        // Returns the default appKey unless the map supplies a non-empty one; a null map yields
        // the defaults.
        IdCardParams params = new IdCardParams();
        String appChannel = AppInfoUtils.getChannel();

        if (readableMap == null) {
            return params;
        }

        if (!TextUtils.isEmpty(readableMap.getString("appKey"))) {
            params.appKey = readableMap.getString("appKey");
        }
        return params;
    }

    class IdCardParams {
        String appKey = "YOUR_APP_KEY";
    }

    private void onOcrResult(final Activity activity, final int requestCode, final int resultCode, final Intent data,
            Promise promise) {
    }

    /**
     * 将识别正反面的识别结果转换为json对象
     *
     * @param result 识别结果对象
     * @param idImage 身份证照片
     * @param idHeadImage 身份证头像
     * @return json对象
     */
    private WritableNativeMap verifyResultToJsonObject(VerifyResult result, String idImage, String idHeadImage) {
        // Fields are added in order, so if a step throws, the map keeps only the fields set before
        // it and the error is swallowed.
        WritableNativeMap nativeMap = new WritableNativeMap();

        try {
            nativeMap.putString("certiName", result.getName());
            nativeMap.putString("address", result.getAddress());
            // Parts are joined as returned with no padding, e.g. 1990, 5, 3 gives "1990-5-3".
            nativeMap.putString("birthday",
                    result.getYear() + "-" + result.getMonth() + "-" + result.getDay());
            nativeMap.putString("gender", result.getGender());

            nativeMap.putString("certiNo", result.getNumber());
            nativeMap.putString("nation", result.getNation());

            nativeMap.putString("issuedBy", result.getAuthority());
            if (result.getTimelimit() != null && !TextUtils.isEmpty(result.getTimelimit())) {
                // The validity string is split at its first hyphen, e.g. "20100101-20300101" gives
                // begin "20100101" and end "20300101"; with no hyphen indexOf returns -1,
                // substring throws, and both image fields are left out.
                int flagIndex = result.getTimelimit().indexOf("-");
                nativeMap.putString("validPeriodBegin", result.getTimelimit().substring(0, flagIndex));
                nativeMap.putString("validPeriodEnd",
                        result.getTimelimit().substring(flagIndex + 1, result.getTimelimit().length()));
            }
            nativeMap.putString("idImage", idImage);
            nativeMap.putString("idHeadImage", idHeadImage);
        } catch (Exception e) {
            //          解析失败
        }
        return nativeMap;
    }
}
