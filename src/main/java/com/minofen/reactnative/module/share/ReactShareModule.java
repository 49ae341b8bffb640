/*
 * Exposes sharing to JavaScript as a React Native module whose methods return promises. Each
 * method reads fields from a bridge map and passes them to QqShareHelper or WeChatShareHelper.
 * Each share call creates a fresh QqShareListener or WxShareListener wrapping the caller's
 * Promise. That listener settles the promise when the helper calls back: it resolves with the
 * success code or rejects with the failed or canceled code. The three codes are also published
 * through getConstants so JS can compare against them. Picture shares accept either Base64 image
 * data, decoded by base64ToBitmap, or an image URL, as selected by the imageType field.
 */
package com.minofen.reactnative.module.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.minofen.reactnative.module.ReactBaseModule;
import com.minofen.user.webview.share.WeChatShareHelper;

import java.util.Map;

@ReactModule(name = "ZAIShareModule")
@NBSInstrumented
public class ReactShareModule extends ReactBaseModule {
    /**
     * JS receives "0" as the resolved value on success, and "1" or "2" as the rejection code on
     * failure or cancel. These are strings so they match the values exposed by getConstants.
     */
    private static final String RESULT_SHARE_CANCELED = "2";
    private static final String RESULT_SHARE_FAILED = "1";
    private static final String RESULT_SHARE_SUCCESS = "0";
    /**
     * Passed to each PatchProxy.proxy call in the outer class. When a patch reports isSupported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapts the QQ SDK's IUiListener callbacks to a single Promise. A new instance is built for
     * every share call, so each promise is settled only by the result of its own share.
     */
    class QqShareListener implements IUiListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Every callback checks this for null before use, so a listener built without a promise
         * ignores all results.
         */
        private Promise promise;

        public QqShareListener(Promise promise) {
            this.promise = promise;
        }

        @Override // com.tencent.tauth.IUiListener
        public void onComplete(Object response) {
            // Any completion counts as success, and the response object is not inspected.
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14982, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            Promise promise2 = this.promise;
            if (promise2 != null) {
                promise2.resolve(ReactShareModule.RESULT_SHARE_SUCCESS);
            }
        }

        @Override // com.tencent.tauth.IUiListener
        public void onError(UiError uiError) {
            if (PatchProxy.proxy(new Object[]{uiError}, this, changeQuickRedirect, false, 14983, new Class[]{UiError.class}, Void.TYPE).isSupported) {
                return;
            }
            Promise promise2 = this.promise;
            if (promise2 != null) {
                // This default text is used when the SDK passes no UiError; otherwise the SDK's
                // errorMessage is passed to JS as is.
                String message = "share failed";
                if (uiError != null) {
                    message = uiError.errorMessage;
                }
                promise2.reject(ReactShareModule.RESULT_SHARE_FAILED, message);
            }
        }

        @Override // com.tencent.tauth.IUiListener
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14984, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Promise promise2 = this.promise;
            if (promise2 != null) {
                promise2.reject(ReactShareModule.RESULT_SHARE_CANCELED, "share canceled");
            }
        }
    }

    /**
     * Does for WeChatShareHelper.ShareCallback what QqShareListener does for QQ: onSuccess
     * resolves "0", onFailure rejects "1" and onCancel rejects "2". The BaseResp payload is never
     * read.
     */
    class WxShareListener implements WeChatShareHelper.ShareCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Promise promise;

        public WxShareListener(Promise promise) {
            this.promise = promise;
        }

        @Override // com.minofen.user.webview.share.WeChatShareHelper.ShareCallback
        public void onSuccess(BaseResp baseResp) {
            if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 14985, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                return;
            }
            Promise promise2 = this.promise;
            if (promise2 != null) {
                promise2.resolve(ReactShareModule.RESULT_SHARE_SUCCESS);
            }
        }

        @Override // com.minofen.user.webview.share.WeChatShareHelper.ShareCallback
        public void onFailure(BaseResp baseResp) {
            if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 14986, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                return;
            }
            Promise promise2 = this.promise;
            if (promise2 != null) {
                // The message is fixed, so no detail from BaseResp reaches JS.
                promise2.reject(ReactShareModule.RESULT_SHARE_FAILED, "share failured");
            }
        }

        @Override // com.minofen.user.webview.share.WeChatShareHelper.ShareCallback
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14987, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Promise promise2 = this.promise;
            if (promise2 != null) {
                promise2.reject(ReactShareModule.RESULT_SHARE_CANCELED, "share canceled");
            }
        }
    }

    @Override
    public String getName() {
        return "ZAIShareModule";
    }

    public ReactShareModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    /**
     * These entries appear as properties on the JS module object; for example,
     * ZAIShareModule.shareFailedCode equals "1" and can be compared with a rejection's code.
     */
    @Override
    public Map<String, Object> getConstants() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14969, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Map<String, Object> newHashMap = MapBuilder.newHashMap();
        newHashMap.put("shareSuccessCode", RESULT_SHARE_SUCCESS);
        newHashMap.put("shareFailedCode", RESULT_SHARE_FAILED);
        newHashMap.put("shareCanceledCode", RESULT_SHARE_CANCELED);
        return newHashMap;
    }

    @ReactMethod
    public void isWxInstalled(Promise promise) {
        if (PatchProxy.proxy(new Object[]{promise}, this, changeQuickRedirect, false, 14970, new Class[]{Promise.class}, Void.TYPE).isSupported) {
            return;
        }
        // The boxed Boolean arrives in JS as true or false. Installation is checked through the
        // WeChat helper singleton on every call.
        promise.resolve(Boolean.valueOf(WeChatShareHelper.getInstance().isWxAppInstalled()));
    }

    @ReactMethod
    public void isQQInstalled(Promise promise) {
        if (PatchProxy.proxy(new Object[]{promise}, this, changeQuickRedirect, false, 14971, new Class[]{Promise.class}, Void.TYPE).isSupported) {
            return;
        }
        // Works like isWxInstalled but asks the QQ helper singleton.
        promise.resolve(Boolean.valueOf(QqShareHelper.getInstance().isQqInstalled()));
    }

    @ReactMethod
    public void sharePictureToQQ(ReadableMap readableMap, Promise promise) {
        if (PatchProxy.proxy(new Object[]{readableMap, promise}, this, changeQuickRedirect, false, 14972, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Activity from cast is obtained before the map is checked and is later handed to the
        // QQ helper for the share.
        Activity activity = cast(Activity.class);
        // The cast requires the bridge's native map class. If imageType is missing, or is anything
        // other than "0" or "1", nothing is shared and the promise is rejected with the failed code.
        if (readableMap != null && ((ReadableNativeMap) readableMap).hasKey("imageType")) {
            // imageType is compared as text, so JS has to send "0" or "1" as strings.
            String imageType = readableMap.getString("imageType");
            // When imageType is "0", this field holds Base64 image data rather than a URL.
            String imageUrl = readableMap.getString("imageUrl");
            if ("0".equals(imageType)) {
                // base64ToBitmap returns null if decoding throws, and that null is what gets
                // passed to the helper as the bitmap.
                Bitmap bitmap = base64ToBitmap(imageUrl);
                // The promise is not settled when this call returns; it is settled later, when the
                // helper calls back through QqShareListener.
                QqShareHelper.getInstance().shareBitmapToQq(activity, new QqShareListener(promise), bitmap, "");
            } else if ("1".equals(imageType)) {
                // imageUrl is read again here; it is the same value as above and is used directly
                // as the image location.
                QqShareHelper.getInstance().shareImageUrlToQq(activity, new QqShareListener(promise), readableMap.getString("imageUrl"), "");
            } else {
                promise.reject(RESULT_SHARE_FAILED, "unsupported imageType");
            }
        } else {
            promise.reject(RESULT_SHARE_FAILED, "imageType missing");
        }
    }

    @ReactMethod
    public void sharePictureToQZone(ReadableMap readableMap, Promise promise) {
        if (PatchProxy.proxy(new Object[]{readableMap, promise}, this, changeQuickRedirect, false, 14973, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = cast(Activity.class);
        // Uses the same validation and imageType branching as sharePictureToQQ, but calls the
        // QZone helper methods.
        if (readableMap != null && ((ReadableNativeMap) readableMap).hasKey("imageType")) {
            String imageType = readableMap.getString("imageType");
            String imageUrl = readableMap.getString("imageUrl");
            if ("0".equals(imageType)) {
                Bitmap bitmap = base64ToBitmap(imageUrl);
                QqShareHelper.getInstance().shareBitmapToQzone(activity, new QqShareListener(promise), bitmap, "");
            } else if ("1".equals(imageType)) {
                QqShareHelper.getInstance().shareImageUrlToQzone(activity, new QqShareListener(promise), readableMap.getString("imageUrl"), "");
            } else {
                promise.reject(RESULT_SHARE_FAILED, "unsupported imageType");
            }
        } else {
            promise.reject(RESULT_SHARE_FAILED, "imageType missing");
        }
    }

    @ReactMethod
    public void sharePictureToWexin(ReadableMap readableMap, Promise promise) {
        if (PatchProxy.proxy(new Object[]{readableMap, promise}, this, changeQuickRedirect, false, 14974, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = cast(Activity.class);
        // Uses the same imageType handling as the QQ variants. The first argument to the WeChat
        // helper is 0 here and 1 in sharePictureToMoment, and that is the only difference between
        // the two methods.
        if (readableMap != null && ((ReadableNativeMap) readableMap).hasKey("imageType")) {
            String imageType = readableMap.getString("imageType");
            String imageUrl = readableMap.getString("imageUrl");
            if ("0".equals(imageType)) {
                Bitmap bitmap = base64ToBitmap(imageUrl);
                WeChatShareHelper.getInstance().shareImage(0, bitmap, new WxShareListener(promise));
            } else if ("1".equals(imageType)) {
                WeChatShareHelper.getInstance().shareImageByUrl(0, readableMap.getString("imageUrl"), new WxShareListener(promise));
            } else {
                promise.reject(RESULT_SHARE_FAILED, "unsupported imageType");
            }
        } else {
            promise.reject(RESULT_SHARE_FAILED, "imageType missing");
        }
    }

    @ReactMethod
    public void sharePictureToMoment(ReadableMap readableMap, Promise promise) {
        if (PatchProxy.proxy(new Object[]{readableMap, promise}, this, changeQuickRedirect, false, 14975, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = cast(Activity.class);
        if (readableMap != null && ((ReadableNativeMap) readableMap).hasKey("imageType")) {
            String imageType = readableMap.getString("imageType");
            String imageUrl = readableMap.getString("imageUrl");
            if ("0".equals(imageType)) {
                Bitmap bitmap = base64ToBitmap(imageUrl);
                // The scene argument is 1 here instead of the 0 used in sharePictureToWexin;
                // bitmap decoding and promise handling are the same.
                WeChatShareHelper.getInstance().shareImage(1, bitmap, new WxShareListener(promise));
            } else if ("1".equals(imageType)) {
                WeChatShareHelper.getInstance().shareImageByUrl(1, readableMap.getString("imageUrl"), new WxShareListener(promise));
            } else {
                promise.reject(RESULT_SHARE_FAILED, "unsupported imageType");
            }
        } else {
            promise.reject(RESULT_SHARE_FAILED, "imageType missing");
        }
    }

    @ReactMethod
    public void shareWebPageToQQ(ReadableMap readableMap, Promise promise) {
        if (PatchProxy.proxy(new Object[]{readableMap, promise}, this, changeQuickRedirect, false, 14976, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the picture shares, no field is checked here. title, description, pageUrl and
        // thumbUrl are read and passed through in that order, and missing keys are not defaulted.
        QqShareHelper.getInstance().shareToQq(cast(Activity.class), new QqShareListener(promise), readableMap.getString("title"), readableMap.getString("description"), readableMap.getString("pageUrl"), readableMap.getString("thumbUrl"));
    }

    @ReactMethod
    public void shareWebPageToQZone(ReadableMap readableMap, Promise promise) {
        if (PatchProxy.proxy(new Object[]{readableMap, promise}, this, changeQuickRedirect, false, 14977, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same as shareWebPageToQQ, with the same four fields in the same order, but sent through
        // the QZone helper method.
        QqShareHelper.getInstance().shareToQzone(cast(Activity.class), new QqShareListener(promise), readableMap.getString("title"), readableMap.getString("description"), readableMap.getString("pageUrl"), readableMap.getString("thumbUrl"));
    }

    @ReactMethod
    public void shareWebPageToWexin(ReadableMap readableMap, Promise promise) {
        if (PatchProxy.proxy(new Object[]{readableMap, promise}, this, changeQuickRedirect, false, 14978, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = cast(Activity.class);
        // The helper is given no Activity. shareWebPageToMoment differs only in calling
        // shareWebpageToTimeline with the same four fields.
        WeChatShareHelper.getInstance().shareWebpageToSession(new WxShareListener(promise), readableMap.getString("title"), readableMap.getString("description"), readableMap.getString("pageUrl"), readableMap.getString("thumbUrl"));
    }

    @ReactMethod
    public void shareWebPageToMoment(ReadableMap readableMap, Promise promise) {
        if (PatchProxy.proxy(new Object[]{readableMap, promise}, this, changeQuickRedirect, false, 14979, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = cast(Activity.class);
        WeChatShareHelper.getInstance().shareWebpageToTimeline(new WxShareListener(promise), readableMap.getString("title"), readableMap.getString("description"), readableMap.getString("pageUrl"), readableMap.getString("thumbUrl"));
    }

    @ReactMethod
    public void shareAppletToWexin(ReadableMap readableMap, Promise promise) {
        if (PatchProxy.proxy(new Object[]{readableMap, promise}, this, changeQuickRedirect, false, 14980, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = cast(Activity.class);
        // Seven fields are passed in this order: appletId, appletPath, title, description,
        // pageUrl, thumbUrl, miniProgramType. miniProgramType is passed through as a string
        // without being interpreted here.
        WeChatShareHelper.getInstance().shareMiniProgram(new WxShareListener(promise), readableMap.getString("appletId"), readableMap.getString("appletPath"), readableMap.getString("title"), readableMap.getString("description"), readableMap.getString("pageUrl"), readableMap.getString("thumbUrl"), readableMap.getString("miniProgramType"));
    }

    /**
     * Decodes Base64 text using the default flags and turns the bytes into a Bitmap. Any
     * exception, such as one from malformed input, is caught and null is returned, so callers get
     * null rather than an error.
     */
    public static Bitmap base64ToBitmap(String base64) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{base64}, null, changeQuickRedirect, true, 14981, new Class[]{String.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        try {
            // The string must hold only the encoded payload, because no prefix is stripped before
            // decoding.
            byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
            return NBSBitmapFactoryInstrumentation.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch (Exception unused) {
            return null;
        }
    }
}
