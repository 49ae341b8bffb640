/*
 * Exposes native functions to the page's JavaScript through an object bound to one WebActivity.
 * Bridge calls arrive on a WebView background thread, so most methods post a Runnable to the main
 * handler before touching the titlebar, dialogs or activity. The methods that return a value read
 * activity state directly on the calling thread. Share requests become a LocalShareData filled
 * with defaults, which is then either shown at once in a share dialog or handed to
 * WebBridgeHelper.applyShareData. Titlebar menu methods install click listeners that call back
 * into the page through callJsFunction, using the function name the page supplied.
 */
package com.minofen.user.webview.share;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.R;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.MarketUtils;
import com.minofen.base.utils.StatisticsUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.views.Titlebar;
import com.minofen.base.views.dialog.ListDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.webview.JsAlertInfo;
import com.minofen.user.webview.WebBridgeHelper;
import com.minofen.user.webview.PermissionBridge;
import com.minofen.user.webview.WebActivity;
import com.minofen.user.webview.WebMenu;
import com.minofen.user.webview.WebMenuAdapter;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

import java.util.ArrayList;
import java.util.Arrays;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

public class WebJsInterface {

    /**
     * Set once in the constructor and read by every bridge method, including from posted Runnables
     * that run after the bridge call has returned.
     */
    WebActivity activity;
    public WebJsInterface(WebActivity weexActivity) {
        this.activity = weexActivity;
    }


    /**
     * The share data is built inside the posted Runnable, so all eight strings are captured as
     * finals and the dialog opens on the main thread. fixWithDefaultValue runs only after every
     * field from the page, including the jifen title and description, has been assigned.
     */
    @JavascriptInterface
    public void appJifenShare(final String type, final String url, final String imageUrl, final String title, final String desc, final String jifenTitle, final String jifenDesc, final String callback) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LocalShareData localShareData = new LocalShareData();
                localShareData.type = type;
                localShareData.url = url;
                localShareData.imageUrl = imageUrl;
                localShareData.title = title;
                localShareData.desc = desc;
                localShareData.jifenTitle = jifenTitle;
                localShareData.jifenDesc = jifenDesc;
                localShareData.callback = callback;
                localShareData.fixWithDefaultValue();
                WebBridgeHelper.showShareDialog(activity, localShareData);
            }
        });

    }

    /**
     * Same flow as appJifenShare except for the jifen fields, which keep whatever the no-arg
     * constructor gave them before fixWithDefaultValue runs.
     */
    @JavascriptInterface
    public void appLocalShare(final String type, final String url, final String imageUrl, final String title, final String desc, final String callback) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LocalShareData localShareData = new LocalShareData();
                localShareData.type = type;
                localShareData.url = url;
                localShareData.imageUrl = imageUrl;
                localShareData.title = title;
                localShareData.desc = desc;
                localShareData.callback = callback;
                localShareData.fixWithDefaultValue();
                WebBridgeHelper.showShareDialog(activity, localShareData);
            }
        });

    }

    @JavascriptInterface
    public void appUserLogin(final String param) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // This is a static flag, so it is shared by every WebActivity. It is raised before
                // the login route is launched.
                WebActivity.needReload = true;
                LoginManager.launchRouteWithLoginGuard(activity, param, null, null, -1);
            }
        });
    }

    /**
     * Finishes the whole activity, not just the page. It goes through ThreadUtils.runOnMainThread
     * instead of posting to the main handler.
     */
    @JavascriptInterface
    public void closeWebView() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    /**
     * Runs directly on the bridge thread without posting. PermissionBridge receives the page's
     * function name unchanged.
     */
    @JavascriptInterface
    public void getAuthorizationStatus(final String function) {
        PermissionBridge.handlePermissionCheck(activity, function);
    }

    /**
     * Returns synchronously to JavaScript, so the display mode is computed on the bridge thread,
     * not the main thread.
     */
    @JavascriptInterface
    public int getCheckedCode() {
        return WebBridgeHelper.getDisplayMode(activity);
    }

    /**
     * Posts to the main thread, where LocationUtil delivers the location to the page through the
     * activity's webView under the callback name cb.
     */
    @JavascriptInterface
    public void getLocationInfo(final String cb) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LocationUtil.sendLocationToWebView(cb, activity.webView);
            }
        });

    }

    @JavascriptInterface
    public void gotoMarketScore(final String packageName) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                MarketUtils.openMarketChooser(activity);
            }
        });

    }

    /**
     * Answers synchronously with the activity's networkAvailable field, read on the bridge thread.
     */
    @JavascriptInterface
    public boolean isUsbConnected() {
        return activity.networkAvailable;
    }

    /**
     * Dispatches on type. Type "2" stores value in the cache under intent_key_biz_origin right on
     * the bridge thread. Type "1" posts a title change, since views may only be touched on the
     * main thread. A blank type, a blank value or any other type does nothing. Example: ("1",
     * "Orders") sets the titlebar text to "Orders".
     */
    @JavascriptInterface
    public void onJSInvokeResult(final String type, final String value) {
        if (StringUtils.isBlank(type)) {
            return;
        }
        if ("2".equals(type) && !StringUtils.isBlank(value)) {
            CacheUtils.putString("intent_key_biz_origin", value);
        } else if ("1".equals(type) && !StringUtils.isBlank(value)) {
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    activity.getTitlebar().getTitleView().setText(value);
                }
            });
        }
    }

    /**
     * Unlike appJifenShare, this opens no dialog. The data is built and defaulted on the bridge
     * thread, then handed to applyShareData on the main thread. The parameter order puts desc
     * before imageUrl, while the constructor takes imageUrl before desc.
     */
    @JavascriptInterface
    public void setAppJifenShareData(final String type, final String url, final String desc,
                                     final String imageUrl, final String title, final String jifenTitle,
                                     final String jifenDesc, final String mpDeskPath, final String callback) {
        final LocalShareData localShareData = new LocalShareData(type, url, imageUrl, title, desc, jifenTitle, jifenDesc, mpDeskPath);

        localShareData.callback = callback;
        // callback and shareButtonHidden are assigned before defaults run, so fixWithDefaultValue
        // sees them.
        localShareData.shareButtonHidden = 0;
        localShareData.fixWithDefaultValue();

        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.applyShareData(activity, localShareData);
            }
        });
    }

    @JavascriptInterface
    public void setAppLocalShareData(final String type, final String url, final String desc, final String imageUrl, final String title, final String callback) {
        // Same flow as setAppJifenShareData, without the jifen fields and the mini-program path.
        final LocalShareData localShareData = new LocalShareData(type, url, imageUrl, title, desc);

        // Here defaults run before callback and shareButtonHidden are assigned, so any value
        // fixWithDefaultValue gives those two fields is overwritten by the next two lines.
        localShareData.fixWithDefaultValue();
        localShareData.callback = callback;
        localShareData.shareButtonHidden = 0;
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.applyShareData(activity, localShareData);
            }
        });
    }

    /**
     * Only a case-insensitive "true" hides the titlebar; "false", null or any other string shows
     * it.
     */
    @JavascriptInterface
    public void setFullScreen(final String isfullScreen) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if ("true".equalsIgnoreCase(isfullScreen)) {
                    activity.getTitlebar().setVisibility(View.GONE);
                } else {
                    activity.getTitlebar().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Hands the raw string to setWindowBrightness on the main thread, where window attributes are
     * changed.
     */
    @JavascriptInterface
    public void setHighLight(final String value) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.setWindowBrightness(activity, value);
            }
        });
    }

    /**
     * The titlebar parses and applies the style string itself, on the main thread.
     */
    @JavascriptInterface
    public void setWebViewAppearance(final String style) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                activity.getTitlebar().applyStyle(activity, style);
            }
        });
    }

    /**
     * Parses a JSON array of WebMenu on the bridge thread. On the main thread it then installs a
     * three-dots icon tagged "__menu__tag", which opens a top-anchored ListDialog listing those
     * menus.
     */
    @JavascriptInterface
    public void setWebViewMenu(final String menus) {
        // Gson returns null for null or empty input, which ends the call. Malformed JSON throws
        // here, before anything is posted.
        WebMenu[] wes = GsonUtils.GSON.fromJson(menus, WebMenu[].class);
        if (wes == null) {
            return;
        }

        // The parsed array is copied into a new ArrayList, which is captured by the click listener
        // and reused by every dialog opened from this icon.
        final ArrayList<WebMenu> menuList = new ArrayList<WebMenu>();
        menuList.addAll(Arrays.asList(wes));

        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                activity.getTitlebar().setMenuIcon(activity.getResources().getDrawable(R.drawable.icon_three_points), "__menu__tag", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh dialog is made on each click and handed to WebMenuAdapter along
                        // with the menu list.
                        final ListDialog dialog = new ListDialog();

                        dialog.show(activity, new ListDialog.ViewBinder() {
                            @Override
                            public void bindClose(ImageView view) {
                                view.setVisibility(View.GONE);
                            }

                            @Override
                            public void bindRecyclerList(VerticalRecyclerView list) {
                                list.setDividerExceptLast(R.drawable.gray_divider);
                                list.setAdapter(new WebMenuAdapter(activity, menuList, dialog));
                                list.setBackgroundColor(activity.getResources().getColor(R.color.white));
                                list.setPadding(0, 0, 0, 0);
                            }

                            @Override
                            public void bindTitle(TextView title) {
                                // The title view is left unchanged. This hook is used only to give
                                // the dialog a top-gravity window style and to place it.
                                dialog.setWindowStyle(true, Gravity.TOP, true);
                                //宽度是整个屏幕的2/3
                                int screenWidth = ScreenUtils.getScreenWidth(activity);
                                // Example: on a 1080-pixel-wide screen, targetWidth is 720.
                                int targetWidth = screenWidth * 2 / 3;
                                // The second argument is 42 dp in pixels plus one; if dpToPx
                                // returns 126, it is 127.
                                dialog.setPosition(targetWidth, ScreenUtils.dpToPx(activity, 42.0F) + 1);
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * Parses the JSON on the main thread and passes the result straight to applyShareData, without
     * a null check here.
     */
    @JavascriptInterface
    public void shareSetting(final String jsonStr) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LocalShareData data = WebBridgeHelper.parseShareData(activity, jsonStr);
                WebBridgeHelper.applyShareData(activity, data);
            }
        });
    }

    /**
     * Takes the identical path to shareSetting.
     */
    @JavascriptInterface
    public void shareToChannel(final String jsonStr) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LocalShareData data = WebBridgeHelper.parseShareData(activity, jsonStr);
                WebBridgeHelper.applyShareData(activity, data);
            }
        });
    }

    @JavascriptInterface
    public void showAlert(final String param) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // When parseAlertInfo returns null, no alert is shown.
                JsAlertInfo info = WebBridgeHelper.parseAlertInfo(activity, param);
                if (info != null) {
                    PermissionBridge.showPermissionAlert(activity, info);
                }
            }
        });
    }

    /**
     * Receives a JavaScript boolean directly: true shows the activity's loading indicator and
     * false hides it.
     */
    @JavascriptInterface
    public void showAppLocalProgress(final boolean show) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    activity.showLoading();
                } else {
                    activity.hideLoading();
                }
            }
        });

    }

    @JavascriptInterface
    public void startFaceDetect() {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Uses no name and no ID number, with the same request code 0x1234 as
                // startFaceDetectService below.
                WebBridgeHelper.startFaceLiveness(activity, null, null, 0x1234);
            }
        });
    }


    @JavascriptInterface
    public void startFaceDetectService(final String name, final String idNumber) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.startFaceLiveness(activity, name, idNumber, 0x1234);
            }
        });
    }

    @JavascriptInterface
    public void startIDCardDetect(final int cardside) {
        // Recorded on the bridge thread before cardside is checked, so the event fires even for
        // values other than 0 and 1, which otherwise do nothing.
        StatisticsUtils.trackIdCardDetect();

        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (cardside == 0) {// 正面
                    // Both SDK calls use request code 0x1235 and differ only in the eighth
                    // argument: true for side 0, false for side 1.
                    ZAIDBankCardSDKManager.getInstance().verifyIDCard(activity, 0x1235, false, false, "YOUR_ID_CARD_CLIENT_ID", "YOUR_ID_CARD_CLIENT_SECRET", "client_credentials", true, false, true);
                } else if (cardside == 1) {// 反面
                    ZAIDBankCardSDKManager.getInstance().verifyIDCard(activity, 0x1235, false, false, "YOUR_ID_CARD_CLIENT_ID", "YOUR_ID_CARD_CLIENT_SECRET", "client_credentials", false, false, true);
                }
            }
        });
    }

    @JavascriptInterface
    public void startScreenBrokenInsurance(final String jsonStr) {

        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Passes the page's JSON unchanged to WebBridgeHelper.shareWithSign on the main
                // thread.
                WebBridgeHelper.shareWithSign(activity, jsonStr);
            }
        });


    }


    @JavascriptInterface
    public void startTelecomCheat(final String jsonStr) {

        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Passes the page's JSON unchanged to WebBridgeHelper.reportTelecomCheck on the
                // main thread.
                WebBridgeHelper.reportTelecomCheck(activity, jsonStr);
            }
        });


    }

    /**
     * Adds a right-hand titlebar entry tagged "__service__tag". Every form of the entry, when
     * clicked, calls the page's callback through callJsFunction with null.
     */
    @JavascriptInterface
    public void webViewRightButtonService(final String serviceType, final String callback) {

        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // A blank serviceType falls back to the built-in service_call drawable.
                if (StringUtils.isBlank(serviceType)) {
                    activity.getTitlebar().setMenuIcon(activity.getResources().getDrawable(R.drawable.service_call), "__service__tag", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebBridgeHelper.callJsFunction(activity, callback, null);
                        }
                    });
                } else {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebBridgeHelper.callJsFunction(activity, callback, null);
                        }
                    };

                    String serviceValue = serviceType;

                    if (serviceType.startsWith("//")) {
                        serviceValue = "http:" + serviceType;
                    }

                    // The prefix check matches both http and https URLs, which are loaded as a
                    // menu icon.
                    if (serviceValue.startsWith("http")) {
                        activity.getTitlebar().addMenuUrl(serviceValue, "__service__tag", listener);
                    } else {
                        // Everything in this branch is caught and dropped, leaving the titlebar
                        // with whatever was added before the failure. That covers a null menu from
                        // empty JSON, a JSON syntax error, a bad color string, or a null view from
                        // findChildByTag.
                        try {
                            // A value that is not URL-like is read as a single WebMenu JSON
                            // object. Text takes priority over iconUrl, and if both are blank
                            // nothing is added.
                            WebMenu menu = GsonUtils.GSON.fromJson(serviceValue, WebMenu.class);
                            Titlebar titlebar = activity.getTitlebar();
                            if (!StringUtils.isBlank(menu.menuText)) {
                                titlebar.addMenuText(menu.menuText, listener);
                                //update menu color
                                if (!StringUtils.isBlank(menu.menuTextColor)) {
                                    // Finds the text view by the service tag so it can be
                                    // recolored. Color.parseColor accepts forms such as "#RRGGBB"
                                    // and "#AARRGGBB".
                                    TextView menuTextView = (TextView) titlebar.findChildByTag(titlebar.menuArea, "__service__tag");
                                    menuTextView.setTextColor(Color.parseColor(menu.menuTextColor));
                                }
                            } else {
                                if (!StringUtils.isBlank(menu.iconUrl)) {
                                    activity.getTitlebar().addMenuUrl(menu.iconUrl, "__service__tag", listener);
                                }
                            }
                        } catch (Throwable t) {

                        }
                    }
                }
            }
        });
    }

}
