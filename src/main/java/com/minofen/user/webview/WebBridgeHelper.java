/*
 * Static helpers that serve requests from web pages shown in WebActivity. They send results back
 * as javascript: URLs, turn JSON bridge payloads into beans, and start face liveness, signed
 * product screens and payments. Sharing runs in a chain. parseShareData feeds applyShareData,
 * which keeps the latest data in lastShareData, sets the title-bar buttons and calls
 * dispatchShare. dispatchShare either shares at once through shareToPlatform or opens a dialog
 * that leads there. Every platform listener sends its outcome into sendShareResult, which replies
 * to a page callback or to a bridge listener. Most methods first give a loaded Robust patch the
 * chance to replace their body.
 */
package com.minofen.user.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.UiError;
import com.minofen.base.manager.UriParamParser;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.liveness.LivenessManager;
import com.minofen.screen.ProductInfoLauncher;
import com.minofen.screen.ResultCallback;
import com.minofen.user.R;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.PayManager;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;
import com.minofen.user.webview.jsbridge.bean.common.JsServiceListener;
import com.minofen.user.webview.jsbridge.bean.response.JsPayBean;
import com.minofen.user.webview.jsbridge.bean.response.JsShowClickBean;
import com.minofen.user.webview.share.ShareCallback;
import com.minofen.user.webview.share.ShareDialog;
import com.minofen.user.webview.share.ShareHelper;
import com.minofen.user.webview.share.ShareResult;
import com.minofen.user.webview.share.WeChatShareHelper;
import com.minofen.user.webview.share.WebViewJsBridge;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * webview(包括androidWebview和跨平台webview)和js交互Util
 */
@NBSInstrumented
public class WebBridgeHelper {
    /**
     * The most recent non-null share data given to applyShareData. shareToPlatform writes the
     * chosen platform code into it, and sendShareResult reads that code when handed the same
     * object.
     */
    private static LocalShareData lastShareData;
    /**
     * Set by startFaceLiveness from its time argument and kept after the call returns. Each call
     * overwrites the value left by the previous one.
     */
    public static String livenessScene;
    /**
     * The token passed to the last startFaceLiveness call, kept alongside livenessScene and
     * overwritten in the same way.
     */
    public static String livenessToken;
    /**
     * Redirect slot used by the Robust patch library. When a patch for a method is loaded,
     * PatchProxy.proxy reports isSupported and the patched code runs in place of the body below
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Opens a signed product screen. It reads the sign value and the server URL from params, asks
     * ProductInfoLauncher to fetch and launch, and hands the result to the page as a local share.
     */
    public static void shareWithSign(final WebActivity activity, String params) {
        // If a patch covers this method, it has already run and the body is skipped. The same
        // check opens nearly every method and callback below.
        if (PatchProxy.proxy(new Object[]{activity, params}, null, changeQuickRedirect, true, 19896, new Class[]{WebActivity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        int serverType;
        if ("".equals(AppEnv.channel)) {
            serverType = 0;
        } else if ("".equals(AppEnv.channel)) {
            ProductInfoLauncher.setServerUrl(1, "http://203.0.113.5/h5/labs/productInfo.htm");
            serverType = 1;
        } else {
            serverType = 2;
        }
        // Both sign and url come from this bundle. If the params string cannot be parsed, nothing
        // is launched and the activity stays open.
        Bundle bundle = UriParamParser.parseUri(params);
        if (bundle == null) {
            return;
        }

        String signInfo = bundle.getString("sign");
        String signUrl = bundle.getString("url");
        ProductInfoLauncher.setServerUrl(serverType, signUrl);
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("sign", signInfo);
        // The sign is sent under the key "sign". The callback receives the share fields of the
        // launched screen.
        ProductInfoLauncher.requestAndLaunch(activity, params1, new ResultCallback() {
            @Override
            public void onResult(int actionType, String url, String imageUrl, String title, String desc) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(actionType), url, imageUrl, title, desc}, this, changeQuickRedirect, false, 19917, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The result fields are copied into a LocalShareData only to pass them on to
                // appLocalShare together, with "1" as its first argument and no listener.
                LocalShareData data = new LocalShareData();
                data.url = url;
                data.imageUrl = imageUrl;
                data.title = title;
                data.desc = desc;
                new WebViewJsBridge(activity)
                        .appLocalShare("1", data.url, data.imageUrl, data.title, data.desc,
                                null);
                activity.finish();
            }
        });
        // Runs as soon as the request has been queued, without waiting for onResult.
        activity.finish();
    }

    /**
     * Starts the liveness check for the current account. A missing user is sent as an empty tenant
     * ID rather than blocking the start.
     */
    public static void startFaceLiveness(Activity activity, String time, String token, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, time, token, Integer.valueOf(requestCode)}, null, changeQuickRedirect, true, 19897, new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        livenessScene = time;
        livenessToken = token;
        UserData userData = UserManager.getInstance().getUserData();
        String tenantId = "";
        if (userData != null) {
            tenantId = userData.getAccountId();
        }
        // requestCode is passed through unchanged, so the caller's result handler can recognise
        // this check.
        LivenessManager.getInstance().start(activity, null, tenantId, requestCode);
    }

    /**
     * Builds a javascript: URL that calls retStartFaceDetect with a single quoted string holding
     * an object made of single-quoted fields. For example, result "1" and detect "abc" give
     * javascript:retStartFaceDetect("{\n'result':'1',\n'img':'abc'\n}").
     */
    public static String buildFaceDetectScript(String result, String detect) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, detect}, null, changeQuickRedirect, true, 19898, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The arguments are inserted as given, with no escaping, so the text must not contain
        // quotes or it will change the script.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\"{").append("\n");
        stringBuilder.append("'result'").append(":").append("'").append(result).append("'").append(",").append("\n");
        stringBuilder.append("'img'").append(":").append("'").append(detect).append("'").append("\n").append("}\"");
        return "javascript:retStartFaceDetect(" + stringBuilder.toString() + ")";
    }

    /**
     * Works like buildFaceDetectScript but calls retStartIDCardDetect. The object has three
     * fields: result, then imgPortrait from imgDetect, then img from detect.
     */
    public static String buildIdCardDetectScript(String result, String detect, String imgDetect) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, detect, imgDetect}, null, changeQuickRedirect, true, 19899, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\"{").append("\n");
        stringBuilder.append("'result'").append(":").append("'").append(result).append("'").append(",").append("\n");
        // Field order is result, imgPortrait, img. Every field except the last ends with a comma.
        stringBuilder.append("'imgPortrait'").append(":").append("'").append(imgDetect).append("'").append(",").append("\n");
        stringBuilder.append("'img'").append(":").append("'").append(detect).append("'").append("\n").append("}\"");
        return "javascript:retStartIDCardDetect(" + stringBuilder.toString() + ")";
    }

    /**
     * Returns 1 for a rooted device, otherwise 2 if the activity has marked the network as
     * available, otherwise 0. Root is checked first, so a rooted device online still gets 1.
     */
    public static int getDisplayMode(WebActivity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 19900, new Class[]{WebActivity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (DeviceUtils.isRooted()) {
            return 1;
        }
        if (activity.networkAvailable) {
            return 2;
        }
        return 0;
    }

    /**
     * Handles the page's brightness switch. The match is case-insensitive: "false" restores the
     * saved level and "true" sets the maximum.
     */
    public static void setWindowBrightness(WebActivity activity, String brightness) {
        if (PatchProxy.proxy(new Object[]{activity, brightness}, null, changeQuickRedirect, true, 19901, new Class[]{WebActivity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Receivers are registered on every call, even when brightness is neither "true" nor
        // "false" and the brightness is left unchanged.
        activity.registerReceivers();
        if ("false".equalsIgnoreCase(brightness)) {
            // originalFlags holds the value restored here when the page turns full brightness off.
            DeviceUtils.setBrightness(activity, activity.originalFlags);
        } else {
            if ("true".equalsIgnoreCase(brightness)) {
                // 255 is the top of the 0–255 brightness scale.
                DeviceUtils.setBrightness(activity, 255.0f);
            }
        }
    }

    /**
     * Calls a page function with raw argument text. For example, functionName "onDone" with args
     * {"a":1} runs javascript:onDone({"a":1}), and blank args give onDone().
     */
    public static void callJsFunction(final WebActivity activity, String functionName, String args) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, args}, null, changeQuickRedirect, true, 19902, new Class[]{WebActivity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A blank function name means the page asked for no reply, so no script is run.
        if (!StringUtils.isBlank(functionName)) {
            final String script = "javascript:" + functionName + "(" + (StringUtils.isBlank(args) ? "" : args) + ")";
            // Execution is posted to the main thread because WebView methods must be called on the
            // UI thread. This lets share and payment callbacks call in from any thread.
            ThreadUtils.runOnMainThread(() -> evalJs(activity, script));
        }
    }

    private static void evalJs(WebActivity activity, String script) {
        if (PatchProxy.proxy(new Object[]{activity, script}, null, changeQuickRedirect, true, 19916, new Class[]{WebActivity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loading a javascript: URL runs the script in the page that is already loaded, without
        // navigating away.
        activity.webView.loadUrl(script);
    }

    /**
     * Answers the page's telecom fraud check: no check runs on the device, so the callback hears
     * result "1" with no channel.
     */
    public static void reportTelecomCheck(WebActivity activity, String callback) {
        TelecomCheatResult result = new TelecomCheatResult();
        result.channel = "";
        result.result = "1";
        // Goes through callJsFunction, so a blank callback gets no reply and the script runs on
        // the main thread.
        callJsFunction(activity, callback, JsonUtils.gson.toJson(result));
    }

    /**
     * Parses the page's alert request and returns the bean. A type "1" alert is also shown at once
     * through WebBridgeHelper2.
     */
    public static JsAlertInfo parseAlertInfo(WebActivity activity, String param) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, param}, null, changeQuickRedirect, true, 19903, new Class[]{WebActivity.class, String.class}, JsAlertInfo.class);
        if (proxyResult.isSupported) {
            return (JsAlertInfo) proxyResult.result;
        }
        JsAlertInfo info = null;
        try {
            // Malformed JSON is caught below and yields null. Gson also returns null for a null or
            // empty string.
            info = (JsAlertInfo) NBSGsonInstrumentation.fromJson(JsonUtils.gson, param, JsAlertInfo.class);
            if (info != null && "1".equals(info.type)) {
                WebBridgeHelper2.showJsAlert(activity, info);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // The bean is returned whether or not an alert was shown, so callers can act on other
        // types themselves.
        return info;
    }

    /**
     * The page's question whether a permission is granted (type "1": notifications), answered to
     * its callback in webView, as the web screens' getAuthorizationStatus does.
     */
    public static void handleAuthorizationRequest(Context context, String param, WebView webView) {
        SystemPermissionInfo info = null;
        try {
            // Only JsonSyntaxException is caught. Any other failure from Gson reaches the caller.
            info = JsonUtils.gson.fromJson(param, SystemPermissionInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // An unparseable payload gets no reply at all, because without it there is no callback
        // name to call.
        if (info == null) return;
        if ("1".equals(info.type)) {
            // Only type "1" is answered. For other types the request is sent back with returnCode
            // as the page sent it.
            info.returnCode = NotificationManagerCompat.from(context).areNotificationsEnabled() ? "1" : "0";
        }
        // Loads the script on webView straight away rather than posting it, so this method must
        // already be running on the UI thread.
        webView.loadUrl("javascript:" + info.callback + "(" + JsonUtils.gson.toJson(info) + ")");
    }

    /**
     * Turns the page's share JSON into a LocalShareData. Malformed JSON is logged and gives null.
     */
    public static LocalShareData parseShareData(ActivityBase activity, String shareData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, shareData}, null, changeQuickRedirect, true, 19904, new Class[]{ActivityBase.class, String.class}, LocalShareData.class);
        if (proxyResult.isSupported) {
            return (LocalShareData) proxyResult.result;
        }
        LocalShareData shareData1 = null;
        try {
            shareData1 = (LocalShareData) NBSGsonInstrumentation.fromJson(JsonUtils.gson, shareData, LocalShareData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return shareData1;
    }

    /**
     * Entry point for a share request that has already been parsed. The data is remembered, the
     * title-bar buttons are updated, and then the share runs if the page asked for one straight
     * away.
     */
    public static void applyShareData(ActivityBase activity, LocalShareData shareData) {
        if (PatchProxy.proxy(new Object[]{activity, shareData}, null, changeQuickRedirect, true, 19905, new Class[]{ActivityBase.class, LocalShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null value never replaces the remembered data, so lastShareData keeps the previous
        // share.
        if (shareData != null) {
            lastShareData = shareData;
        }
        addShareButtons(activity, shareData);
        dispatchShare(activity, shareData);
    }

    /**
     * Decides how the share starts. shareMode "1" or actionMode "1" share at once to the first
     * entry in typeSet. actionMode "2" opens the platform dialog. Any other value only leaves the
     * title-bar buttons.
     */
    public static void dispatchShare(ActivityBase activity, LocalShareData shareData) {
        if (PatchProxy.proxy(new Object[]{activity, shareData}, null, changeQuickRedirect, true, 19906, new Class[]{ActivityBase.class, LocalShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without typeSet there is no platform to use, so nothing happens even when actionMode
        // asks for the dialog.
        if (shareData == null || shareData.typeSet == null) {
            return;
        }
        if ("1".equals(shareData.shareMode)) {
            // typeSet holds platform codes from 2 to 6, the ones shareToPlatform switches on.
            // shareMode takes priority over actionMode.
            shareToPlatform(shareData.typeSet[0], activity, shareData);
            return;
        }
        if ("1".equals(shareData.actionMode)) {
            shareToPlatform(shareData.typeSet[0], activity, shareData);
        } else if ("2".equals(shareData.actionMode)) {
            showShareDialog((Activity) activity, shareData);
        }
    }

    /**
     * Maps a platform code to a zero-based index. For example, 3 gives 1, 4 gives 2 and 5 gives 3.
     * Code 2 and any unlisted code give 0.
     */
    public static int toPlatformIndex(int shareType) {
        switch (shareType) {
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Maps the page's share type string to a platform code for shareToPlatform. For example, "0"
     * gives 2, session, and "3" gives 5, Qzone. A null argument throws NullPointerException, as a
     * switch on a String does.
     */
    public static int toPlatformCode(String shareType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareType}, null, changeQuickRedirect, true, 19907, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        switch (shareType) {
            case "0":
                return 2;
            case "1":
                return 3;
            case "2":
                return 4;
            case "3":
                return 5;
            case "4":
                return 6;
            // Unknown strings fall back to 2, the same code as "0".
            default:
                return 2;
        }
    }

    /**
     * Sends the share to one platform code. 2 is a session, 3 the timeline, 4 QQ, 5 Qzone and 6 a
     * mini program. Other codes do nothing and no listener is created, so sendShareResult is never
     * reached.
     */
    private static void shareToPlatform(int which, Activity activity, LocalShareData shareData) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(which), activity, shareData}, null, changeQuickRedirect, true, 19908, new Class[]{Integer.TYPE, Activity.class, LocalShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The choice is recorded on lastShareData, not on the shareData argument. sendShareResult
        // sees it only when both are the same object.
        if (lastShareData != null) {
            lastShareData.mSelectPlatform = which;
        }
        if (which == 2) {
            // isSharePicture "1" shares just the image at imageUrl. Anything else shares the full
            // card of link, title and description. The first argument of shareImageByUrl is 0 in
            // the session branch.
            if ("1".equals(shareData.isSharePicture)) {
                WeChatShareHelper.getInstance()
                        .shareImageByUrl(0, shareData.imageUrl,
                                createPlatformShareListener(activity, shareData));
            } else {
                WeChatShareHelper.getInstance()
                        .shareLocalDataToSession(
                                createPlatformShareListener(activity, shareData), shareData);
            }

        } else if (which == 3) {
            // Same split as code 2, with scene argument 1 for the timeline image case.
            if ("1".equals(shareData.isSharePicture)) {
                WeChatShareHelper.getInstance()
                        .shareImageByUrl(1, shareData.imageUrl,
                                createPlatformShareListener(activity, shareData));
            } else {
                WeChatShareHelper.getInstance()
                        .shareLocalDataToTimeline(
                                createPlatformShareListener(activity, shareData), shareData);
            }

        } else if (which == 4) {
            // The QQ branches use the QQ listener, whose callbacks differ from the one used for
            // codes 2, 3 and 6.
            if ("1".equals(shareData.isSharePicture)) {
                ShareHelper.getInstance()
                        .shareLocalImageToQQ(activity,
                                createQqShareListener(activity, shareData), shareData);
            } else {
                ShareHelper.getInstance()
                        .shareWebToQQ(activity, createQqShareListener(activity, shareData),
                                shareData);
            }

        } else if (which == 5) {
            if ("1".equals(shareData.isSharePicture)) {
                ShareHelper.getInstance()
                        .publishImageToQzone(activity, createQqShareListener(activity, shareData),
                                shareData);
            } else {
                ShareHelper.getInstance()
                        .shareWebToQzone(activity, createQqShareListener(activity, shareData),
                                shareData);
            }

        } else if (which == 6) {
            // Mini-program shares have no image-only option, so isSharePicture is not checked
            // here.
            WeChatShareHelper.getInstance()
                    .shareMiniProgramData(activity, createPlatformShareListener(activity, shareData),
                            shareData);
        }
    }

    /**
     * Updates the title-bar share menu from shareData. A nonzero shareButtonHidden removes both
     * tagged items. A non-blank jifenTitle adds the "__jifen__tag" item. Otherwise the plain
     * "__share__tag" icon is added.
     */
    private static void addShareButtons(final ActivityBase activity, final LocalShareData shareData) {
        if (PatchProxy.proxy(new Object[]{activity, shareData}, null, changeQuickRedirect, true, 19909, new Class[]{ActivityBase.class, LocalShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shareData.shareButtonHidden != 0) {
            activity.getTitlebar().removeMenuItem("__share__tag");
            activity.getTitlebar().removeMenuItem("__jifen__tag");
        } else if (!StringUtils.isBlank(shareData.jifenTitle)) {
            // A blank jifenIconUrl falls back to the bundled share_jifen drawable. Otherwise the
            // icon is loaded from that URL.
            if (StringUtils.isBlank(shareData.jifenIconUrl)) {
                activity.getTitlebar().setMenuIcon(activity.getResources().getDrawable(R.drawable.share_jifen),
                        "__jifen__tag", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19925, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The instrumentation calls bracket the click so monitoring can
                                // time it. The handler always opens the share dialog for the
                                // shareData captured when the button was added.
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                WebBridgeHelper.showShareDialog((Activity) activity, shareData);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
            } else {

                activity.getTitlebar().addMenuUrl(shareData.jifenIconUrl, "__jifen__tag", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19926, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        WebBridgeHelper.showShareDialog((Activity) activity, shareData);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } else {
            // Each call adds the button again under the same tag, with a listener bound to the new
            // shareData.
            activity.getTitlebar().setMenuIcon(activity.getResources().getDrawable(R.drawable.icon_share),
                    "__share__tag", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19927, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            WebBridgeHelper.showShareDialog((Activity) activity, shareData);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
        }
    }

    /**
     * Shows the platforms listed in shareData.type. The picked item's which value is passed
     * straight to shareToPlatform as the platform code. Cancelling only closes the dialog.
     */
    public static void showShareDialog(final Activity activity, final LocalShareData shareData) {
        if (PatchProxy.proxy(new Object[]{activity, shareData}, null, changeQuickRedirect, true, 19910, new Class[]{Activity.class, LocalShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shareData == null) {
            return;
        }
        // The share URL is given to the dialog as its share ID.
        new ShareDialog.Builder(activity).setShareId(shareData.shareUrl)
                .setPlatforms(LocalShareData.getTypes(shareData.type), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 19929, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The dialog is dismissed before sharing starts, so it is already closed
                        // when the platform screen opens.
                        dialog.dismiss();
                        WebBridgeHelper.shareToPlatform(which, activity, shareData);
                    }
                }).setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 19928, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        }).build()
                .show();
    }

    /**
     * Like showShareDialog, but nothing is shared here. The picked which value goes to
     * listener.onSuccess and a cancel goes to listener.onCancel(-1), leaving the caller to act.
     * The dialog also gets family mode, content, tips icon, tips text and gradient colours from
     * shareData.
     */
    public static void showShareDialogWithListener(final Activity activity, final LocalShareData shareData,
                                                   final ShareCallback listener) {
        if (PatchProxy.proxy(new Object[]{activity, shareData, listener}, null, changeQuickRedirect, true, 19911, new Class[]{Activity.class, LocalShareData.class, ShareCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shareData == null) {
            return;
        }
        // listener is only used inside the dialog callbacks, so a null listener fails only when
        // the user taps or cancels.
        new ShareDialog.Builder(activity).setShareId(shareData.shareUrl)
                .setFamilyMode(shareData.dataType)
                .setPlatforms(LocalShareData.getTypes(shareData.type), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 19931, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                        listener.onSuccess(which);
                    }
                })
                .setContent(shareData.dataAnalysisCode)
                .setIconUrl(shareData.shareTipsIcon)
                .setTipsText(shareData.shareTipsText)
                .setGradientStart(
                        shareData.shareTipsGradientStartColor)
                .setGradientEnd(
                        shareData.shareTipsGradientEndColor)
                .setCancelListener(new DialogInterface.OnCancelListener() {
                                       @Override
                                       public void onCancel(DialogInterface dialog) {
                                           if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 19930, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                               return;
                                           }
                                           dialog.dismiss();
                                           listener.onCancel(-1);
                                       }
                                   }).build()
                .show();
    }

    /**
     * Reports a finished share. If the page gave a callback and context is a WebActivity, it runs
     * callback(ShareResult JSON). Otherwise it reports to the bridge listener, but only after a
     * platform has been recorded on this object.
     */
    public static void sendShareResult(Context context, LocalShareData shareData, String result) {
        if (PatchProxy.proxy(new Object[]{context, shareData, result}, null, changeQuickRedirect, true, 19912, new Class[]{Context.class, LocalShareData.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing share gives no report.
        if (shareData == null) {
            return;
        }
        if (!StringUtils.isBlank(shareData.callback) && context instanceof WebActivity) {
            callJsFunction((WebActivity) context, shareData.callback,
                    NBSGsonInstrumentation.toJson(new Gson(), new ShareResult(result)));
        } else if (shareData.mSelectPlatform != 0 && shareData.mJsBridgeCallback != null) {
            // actionMode "1" reports result "1" as done(true) and "0" as done(false). Any other
            // result sends nothing.
            if ("1".equals(shareData.actionMode)) {
                if ("1".equals(result)) {
                    shareData.mJsBridgeCallback.onServiceDone(true);
                } else if ("0".equals(result)) {
                    shareData.mJsBridgeCallback.onServiceDone(false);
                }
            } else {
                // Other action modes always report success, together with the platform code as a
                // string. For example, mSelectPlatform 3 gives shareType "3".
                JsShowClickBean jsShowClickBean = new JsShowClickBean();
                jsShowClickBean.shareType = shareData.mSelectPlatform + "";
                shareData.mJsBridgeCallback.onServiceDone(true, jsShowClickBean);
            }
        }
    }

    /**
     * Listener for the session, timeline and mini-program shares. Success, failure and cancel each
     * call the base behaviour and then report through sendShareResult with the same result
     * argument.
     */
    private static WeChatShareHelper.ShareCallback createPlatformShareListener(final Context context,
                                                                               final LocalShareData shareData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, shareData}, null, changeQuickRedirect, true, 19913, new Class[]{Context.class, LocalShareData.class}, WeChatShareHelper.ShareCallback.class);
        if (proxyResult.isSupported) {
            return (WeChatShareHelper.ShareCallback) proxyResult.result;
        }
        return new WeChatShareHelper.WxShareCallbackAdapter() {
            @Override
            public void onSuccess(BaseResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 19932, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The super call comes first so the adapter's own handling finishes before the
                // page is told.
                super.onSuccess(resp);
                WebBridgeHelper.sendShareResult(context, shareData, "");
            }

            @Override
            public void onFailure(BaseResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 19933, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFailure(resp);
                WebBridgeHelper.sendShareResult(context, shareData, "");
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19934, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
                WebBridgeHelper.sendShareResult(context, shareData, "");
            }
        };
    }

    /**
     * QQ and Qzone listener. Like the platform listener, it sends completion, error and cancel to
     * sendShareResult in the same way.
     */
    private static ShareHelper.ShareResultListener createQqShareListener(final Context context,
                                                                         final LocalShareData shareData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, shareData}, null, changeQuickRedirect, true, 19914, new Class[]{Context.class, LocalShareData.class}, ShareHelper.ShareResultListener.class);
        if (proxyResult.isSupported) {
            return (ShareHelper.ShareResultListener) proxyResult.result;
        }
        return new ShareHelper.ShareResultListener() {
            @Override
            public void onComplete(Object arg0) {
                if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 19918, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onComplete(arg0);
                WebBridgeHelper.sendShareResult(context, shareData, "");
            }

            @Override
            public void onError(UiError arg0) {
                if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 19919, new Class[]{UiError.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(arg0);
                WebBridgeHelper.sendShareResult(context, shareData, "");
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19920, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onCancel();
                WebBridgeHelper.sendShareResult(context, shareData, "");
            }
        };
    }

    /**
     * Starts a payment for the page. An "alipay…" URI is opened directly as an intent. Any other
     * string is sent to the order-to-pay endpoint, and the reply starts PayManager.pay, whose
     * outcome goes to listener.
     */
    public static void handlePayUrl(final Activity activity, String encodeData, final JsServiceListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, encodeData, listener}, null, changeQuickRedirect, true, 19915, new Class[]{Activity.class, String.class, JsServiceListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        // The check is a case-sensitive prefix test on the raw string. The alipay branch never
        // calls listener.
        if (encodeData.startsWith("alipay")) {
            try {
                Intent intent = Intent.parseUri(encodeData, Intent.URI_INTENT_SCHEME);
                // Adding BROWSABLE and clearing the component and selector means only activities
                // that accept browsable intents can match the parsed URI. The flag mask below
                // removes any URI permission grants it asked for.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                activity.startActivity(intent);
            } catch (URISyntaxException e) {
                // A malformed URI is only logged. Nothing is launched and the page gets no reply.
                e.printStackTrace();
            }
        } else {
            OkHttpClient client = NBSOkHttp3Instrumentation.builderInit(new OkHttpClient.Builder());
            // encodeData is added to the query as given. The POST body is an empty JSON-typed
            // body, and the user's access key goes in the accessKey header.
            Request request = new Request.Builder().url(UrlConfig.getOrderToPayUrl() + "?encryptData=" + encodeData)
                    .post(RequestBody.create(MediaType.parse("application/json"), ""))
                    .header("accessKey", UserManager.getInstance().getUserData().getAccessKey())
                    .build();
            // enqueue runs asynchronously, and OkHttp calls back on a background thread, not the
            // UI thread.
            client.newCall(request).enqueue(new Callback() {
                // A network failure is ignored, so the page is not told in that case.
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 19921, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        // The body must be a JSON object. An unreadable or non-JSON reply is
                        // caught below and only logged, and the listener is not called.
                        String repo = response.body().string();
                        // PayManager.pay is called from OkHttp's callback thread. Each outcome is
                        // sent to listener with ok true and an empty message.
                        PayManager.pay(activity, NBSJSONObjectInstrumentation.init(repo), new PayManager.PayCallback() {
                            @Override
                            public void onSuccess(String result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19922, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                JsPayBean jsPayBean = new JsPayBean();
                                jsPayBean.message = "";
                                // payStatus 0 means paid. Cancel sends 1 and failure sends 2, so
                                // the page tells outcomes apart by payStatus, not by the boolean.
                                jsPayBean.payStatus = 0;
                                listener.onServiceDone(true, jsPayBean);
                            }

                            @Override
                            public void onFailure(String message) {
                                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 19923, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                JsPayBean jsPayBean = new JsPayBean();
                                jsPayBean.message = "";
                                jsPayBean.payStatus = 2;
                                listener.onServiceDone(true, jsPayBean);
                            }

                            @Override
                            public void onCancel(String message) {
                                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 19924, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                JsPayBean jsPayBean = new JsPayBean();
                                jsPayBean.message = "";
                                jsPayBean.payStatus = 1;
                                listener.onServiceDone(true, jsPayBean);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
